package com.zenrelix.logistics.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.logistics.entity.BasSpaceEntity;
import com.zenrelix.logistics.model.basspace.BasSpaceCrForm;
import com.zenrelix.logistics.model.basspace.BasSpacePagination;

import java.util.List;
import java.util.Map;

/**
 * Spaces form a hierarchy through parent IDs and can be looked up by organisation.
 */
public interface BasSpaceService extends IService<BasSpaceEntity> {

    /**
     * Space rows filtered by the pagination criteria.
     */
    List<BasSpaceEntity> getList(BasSpacePagination pagination);

    /**
     * All spaces that belong to the given organisation.
     */
    List<BasSpaceEntity> getListByOrg(String orgId);

    /**
     * Returns each space together with its parent spaces.
     */
    List<BasSpaceCrForm> getSpaceAndParentListByOrg(String orgId);

    /**
     * The same as the organisation version, but starting from an array of IDs.
     */
    List<BasSpaceCrForm> getSpaceAndParentListByIds(String[] ids);


    /**
     * dataType picks which list variant comes back.
     */
    List<BasSpaceEntity> getTypeList(BasSpacePagination pagination, String dataType);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    BasSpaceEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(BasSpaceEntity entity);

    /**
     * Count keyed by a space ID, for example child spaces before a delete.
     */
    long selectSpaceCount(String spaceId);


    /**
     * 创建
     *
     * @param entity
     */
    void create(BasSpaceEntity entity);

    /**
     * 更新
     *
     * @param id
     * @param entity
     * @return
     */
    boolean update(String id, BasSpaceEntity entity);

    /**
     * Builds the tree for a system ID.
     */
    List<BasSpaceCrForm> getListTree(String sysid) ;

    /**
     * Builds the subtree under one parent.
     */
    List<BasSpaceCrForm> getChildListTree(String parentId);


    /**
     * Direct children only.
     */
    List<BasSpaceEntity> getListByParentId(String parentId);

    /**
     * Returns nothing, so results are written into the given forms.
     */
    void selectValues(List<BasSpaceCrForm> list);

    /**
     * Returns string key-value pairs for one space ID.
     */
    Map<String, String> getBasSpaceCache(String id);



}

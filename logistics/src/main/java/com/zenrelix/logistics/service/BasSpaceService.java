package com.zenrelix.logistics.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.logistics.entity.BasSpaceEntity;
import com.zenrelix.logistics.model.basspace.BasSpaceCrForm;
import com.zenrelix.logistics.model.basspace.BasSpaceInfoVO;
import com.zenrelix.logistics.model.basspace.BasSpacePagination;
import com.zenrelix.logistics.model.basspace.BasSpaceUpForm;

import java.util.List;
import java.util.Map;

/**
 * 空间标识表
 */
public interface BasSpaceService extends IService<BasSpaceEntity>{

    /**
     * 列表
     * @param basSpacePagination 分页模型
     * @return 返回数据
     */
    List<BasSpaceEntity> getList(BasSpacePagination basSpacePagination);

    /**
     * 列表（所有）
     * @return 返回数据
     */
    List<BasSpaceEntity> getListAll();

    /**
     * 列表（所有数据,数据量太大）
     * @return 返回数据
     */
    List<BasSpaceEntity> getListAll(BasSpacePagination basSpacePagination);

    /**
     * 根据id查询列表
     * @param ids id列表
     * @return 返回数据
     */
    List<BasSpaceInfoVO> getSpaceListByIds(String[] ids);

    /**
     * 根据id查询列表
     * @param ids id列表
     * @return 返回数据
     */
    List<String> getSpaceNameByIds(String[] ids);

    /**
     * 查询列表
     * @param orgId 所属组织id
     * @return 返回数据
     */
    List<BasSpaceEntity> getListByOrg(String orgId);

    /**
     * 查询列表（带父节点）
     * @param orgId 所属组织id
     * @return 返回数据
     */
    List<BasSpaceInfoVO> getSpaceAndParentListByOrg(String orgId);

    /**
     * 查询列表（带父节点）
     * @param ids id列表
     * @return 返回数据
     */
    List<BasSpaceInfoVO> getSpaceAndParentListByIds(String[] ids);

    /**
     * 获取空间标识表(下拉框)
     * @param basSpacePagination 分页模型
     * @param dataType 参数（0分页1不分页）
     * @return 返回数据
     */
    List<BasSpaceEntity> getTypeList(BasSpacePagination basSpacePagination, String dataType);

    /**
     * 查询详情
     * @param id 主键id
     * @return 返回数据
     */
    BasSpaceEntity getInfo(String id);

    /**
     * 查询详情
     * @param id 主键id
     * @param menuId 菜单id
     * @return 返回数据
     */
    BasSpaceEntity getInfo(String id, String menuId);


    /**
     * 根据父id查询子数量
     * @param spaceId 空间id
     * @return
     */
    long selectSpaceCount(String spaceId);

    /**
     * 新增数据
     * @param entity 模型
     */
    void create(BasSpaceCrForm entity);

    /**
     * 更新数据
     * @param id 主键id
     * @param entity 模型
     * @return 返回数据
     */
    boolean update(String id, BasSpaceUpForm entity);

    /**
     * 删除数据
     * @param entity 模型
     */
    void delete(BasSpaceEntity entity);

    /**
     * 获取下级所有节点id
     *
     * @param spaceId
     * @return
     */
    List<String> getChildIdByParentId(String spaceId);

    /**
     * 获取树形数据
     * @param parentId
     * @return
     */
    List<BasSpaceInfoVO> getListTree(String parentId);

    /**
     * 获取树形数据
     * @param parentId 父节点id
     * @param menuId 菜单id
     * @return
     */
    List<BasSpaceInfoVO> getListTree(String parentId, String menuId);

    /**
     * 获取树形数据
     * @param parentId
     * @return
     */
    List<BasSpaceInfoVO> getChildListTree(String parentId);

    /**
     * Returns the spaces whose parent node is the given id. Unlike the overload below, it takes no
     * menu id, so no menu's data permissions limit it. Which rows count as children, and
     * whether deleted or disabled rows are included, is decided by the implementation.
     */
    List<BasSpaceEntity> getListByParentId(String parentId);

    /**
     * 根据父id查询列表
     * @param parentId 父节点id
     * @param menuId 菜单id
     * @return 返回数据
     */
    List<BasSpaceEntity> getListByParentId(String parentId, String menuId);

    /**
     * 空间缓存（所有）
     * @return 返回值
     */
    Map<String, String> getBasSpaceCache(String parentId);

    /**
     * 空间缓存（所有）
     * @return 返回值
     */
    Map<String, String> getBasSpaceCache(String parentId, String menuId);

}

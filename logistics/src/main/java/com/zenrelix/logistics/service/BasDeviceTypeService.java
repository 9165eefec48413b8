/*
 * Declares the service contract for BasDeviceTypeEntity on top of MyBatis-Plus IService, adding
 * paged and typed listing, single-entity lookup, create, update and delete. It also offers three
 * parent-id queries that read the type hierarchy.
 */
package com.zenrelix.logistics.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.logistics.entity.BasDeviceTypeEntity;
import com.zenrelix.logistics.model.basdevicetype.BasDeviceTypeCrForm;
import com.zenrelix.logistics.model.basdevicetype.BasDeviceTypePagination;

import java.util.List;

public interface BasDeviceTypeService extends IService<BasDeviceTypeEntity> {

    List<BasDeviceTypeEntity> getList(BasDeviceTypePagination pagination);

    /**
     * Given a parent id, this method returns form objects, getListTreeId returns bare id strings,
     * and getListByParentId returns entities.
     */
    List<BasDeviceTypeCrForm> getListTree(String parentId);

    List<String> getListTreeId(String parentId);

    List<BasDeviceTypeEntity> getListByParentId(String parentId);

    /**
     * Takes the pagination object plus a dataType string that the implementation interprets.
     */
    List<BasDeviceTypeEntity> getTypeList(BasDeviceTypePagination pagination, String dataType);


    /**
     * 信息
     *
     * @param id
     * @return
     */
    BasDeviceTypeEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(BasDeviceTypeEntity entity);

    /**
     * 创建
     *
     * @param entity
     */
    void create(BasDeviceTypeEntity entity);

    /**
     * 更新
     *
     * @param id
     * @param entity
     * @return
     */
    boolean update(String id, BasDeviceTypeEntity entity);




}

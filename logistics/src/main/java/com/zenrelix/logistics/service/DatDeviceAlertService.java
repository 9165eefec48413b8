/*
 * Declares the service contract for DatDeviceAlertEntity on top of MyBatis-Plus IService. It adds
 * paged and typed listing, lookup by id, and single-entity create, update and delete alongside the
 * inherited generic CRUD.
 */
package com.zenrelix.logistics.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.logistics.entity.DatDeviceAlertEntity;
import com.zenrelix.logistics.model.datdevicealert.DatDeviceAlertPagination;

import java.util.List;

public interface DatDeviceAlertService extends IService<DatDeviceAlertEntity> {

    List<DatDeviceAlertEntity> getList(DatDeviceAlertPagination pagination);


    /**
     * Same pagination as getList, plus a dataType string whose values the implementation defines.
     */
    List<DatDeviceAlertEntity> getTypeList(DatDeviceAlertPagination pagination, String dataType);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    DatDeviceAlertEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(DatDeviceAlertEntity entity);

    /**
     * 创建
     *
     * @param entity
     */
    void create(DatDeviceAlertEntity entity);

    /**
     * 更新
     *
     * @param id
     * @param entity
     * @return
     */
    boolean update(String id, DatDeviceAlertEntity entity);




}

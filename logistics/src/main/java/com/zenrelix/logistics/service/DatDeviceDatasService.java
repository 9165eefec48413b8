/*
 * Declares the service contract for DatDeviceDatasEntity on top of MyBatis-Plus IService. It adds
 * paged and typed listing, lookup by id, and single-entity create, update and delete alongside the
 * inherited generic CRUD.
 */
package com.zenrelix.logistics.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.logistics.entity.DatDeviceDatasEntity;
import com.zenrelix.logistics.model.datdevicedatas.DatDeviceDatasPagination;

import java.util.List;

public interface DatDeviceDatasService extends IService<DatDeviceDatasEntity> {

    List<DatDeviceDatasEntity> getList(DatDeviceDatasPagination pagination);


    /**
     * Takes the getList pagination plus a dataType string that the implementation interprets.
     */
    List<DatDeviceDatasEntity> getTypeList(DatDeviceDatasPagination pagination, String dataType);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    DatDeviceDatasEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(DatDeviceDatasEntity entity);

    /**
     * 创建
     *
     * @param entity
     */
    void create(DatDeviceDatasEntity entity);

    /**
     * 更新
     *
     * @param id
     * @param entity
     * @return
     */
    boolean update(String id, DatDeviceDatasEntity entity);




}

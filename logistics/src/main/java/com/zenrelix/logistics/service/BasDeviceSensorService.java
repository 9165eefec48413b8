/*
 * Declares the service contract for BasDeviceSensorEntity on top of MyBatis-Plus IService, which
 * already supplies generic save, remove, update and query methods. The declared methods add paged
 * and typed listing, lookup by id, device id or sensor id, and create, update and delete of single
 * entities.
 */
package com.zenrelix.logistics.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.logistics.entity.BasDeviceSensorEntity;
import com.zenrelix.logistics.model.basdevicesensor.BasDeviceSensorCrForm;
import com.zenrelix.logistics.model.basdevicesensor.BasDeviceSensorPagination;

import java.util.List;

public interface BasDeviceSensorService extends IService<BasDeviceSensorEntity> {

    List<BasDeviceSensorEntity> getList(BasDeviceSensorPagination pagination);


    /**
     * Takes the same query object as getList, plus a dataType string whose accepted values the
     * implementation defines.
     */
    List<BasDeviceSensorEntity> getTypeList(BasDeviceSensorPagination pagination, String dataType);

    /**
     * 选择框
     *
     * @param poList
     */
    void selectValues(List<BasDeviceSensorCrForm> poList);


    /**
     * 信息
     *
     * @param id
     * @return
     */
    BasDeviceSensorEntity getInfo(String id);

    /**
     * This lookup and getBySensorId both return lists, so one id can match zero, one or several
     * rows.
     */
    List<BasDeviceSensorEntity> getByDeviceId(String deviceId);

    List<BasDeviceSensorEntity> getBySensorId(String sensorId);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(BasDeviceSensorEntity entity);

    /**
     * 创建
     *
     * @param entity
     */
    void create(BasDeviceSensorEntity entity);

    /**
     * 更新
     *
     * @param id
     * @param entity
     * @return
     */
    boolean update(String id, BasDeviceSensorEntity entity);




}

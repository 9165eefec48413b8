/*
 * Declares the service contract for BasSensorEntity on top of MyBatis-Plus IService, adding paged
 * and typed listing, lookup by id, and single-entity create, update and delete. selectValues takes
 * a list of BasSensorCrForm.
 */
package com.zenrelix.logistics.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.logistics.entity.BasSensorEntity;
import com.zenrelix.logistics.model.bassensor.BasSensorCrForm;
import com.zenrelix.logistics.model.bassensor.BasSensorPagination;

import java.util.List;

public interface BasSensorService extends IService<BasSensorEntity> {

    List<BasSensorEntity> getList(BasSensorPagination pagination);


    /**
     * Uses the same pagination as getList, plus a dataType string whose meaning the implementation
     * sets.
     */
    List<BasSensorEntity> getTypeList(BasSensorPagination pagination, String dataType);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    BasSensorEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(BasSensorEntity entity);

    /**
     * 创建
     *
     * @param entity
     */
    void create(BasSensorEntity entity);

    /**
     * 更新
     *
     * @param id
     * @param entity
     * @return
     */
    boolean update(String id, BasSensorEntity entity);


    /**
     * Returns nothing and takes forms rather than entities.
     */
    void selectValues(List<BasSensorCrForm> list);
}

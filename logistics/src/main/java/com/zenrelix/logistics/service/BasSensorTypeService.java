/*
 * Declares the service contract for BasSensorTypeEntity on top of MyBatis-Plus IService, which
 * already gives generic CRUD. It adds paged and typed listing, lookup by id, and create, update
 * and delete of single entities.
 */
package com.zenrelix.logistics.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.logistics.entity.BasSensorTypeEntity;
import com.zenrelix.logistics.model.bassensortype.BasSensorTypePagination;

import java.util.List;

public interface BasSensorTypeService extends IService<BasSensorTypeEntity> {

    List<BasSensorTypeEntity> getList(BasSensorTypePagination pagination);


    /**
     * Takes the getList pagination plus a dataType string that the implementation interprets.
     */
    List<BasSensorTypeEntity> getTypeList(BasSensorTypePagination pagination, String dataType);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    BasSensorTypeEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(BasSensorTypeEntity entity);

    /**
     * 创建
     *
     * @param entity
     */
    void create(BasSensorTypeEntity entity);

    /**
     * 更新
     *
     * @param id
     * @param entity
     * @return
     */
    boolean update(String id, BasSensorTypeEntity entity);




}

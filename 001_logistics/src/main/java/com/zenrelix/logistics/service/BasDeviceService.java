package com.zenrelix.logistics.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.logistics.entity.BasDeviceEntity;
import com.zenrelix.logistics.model.basdevice.BasDeviceCrForm;
import com.zenrelix.logistics.model.basdevice.BasDevicePagination;

import java.util.List;

/**
 * 设备服务
 */
public interface BasDeviceService extends IService<BasDeviceEntity> {

    /**
     * Device rows filtered by the pagination criteria.
     */
    List<BasDeviceEntity> getList(BasDevicePagination pagination);


    /**
     * Same filters as getList, but dataType changes which list is returned.
     */
    List<BasDeviceEntity> getTypeList(BasDevicePagination pagination, String dataType);

    /**
     * 选择框
     *
     * @param poList
     */
    void selectValues(List<BasDeviceCrForm> poList);


    /**
     * Counts devices by space ID, for example to see whether a space is still in use.
     */
    long selectDeviceBySpaceIdCount(String spaceId);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    BasDeviceEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(BasDeviceEntity entity);

    /**
     * 创建
     *
     * @param entity
     */
    void create(BasDeviceEntity entity);

    /**
     * 更新
     *
     * @param id
     * @param entity
     * @return
     */
    boolean update(String id, BasDeviceEntity entity);




}

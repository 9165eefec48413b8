/*
 * Carries the same device–sensor filters as the list query, menu id included, on top of inherited
 * paging settings, with each value kept as a string.
 */
package com.zenrelix.logistics.model.basdevicesensor;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * Lombok supplies getters, setters, equals, hashCode and toString for these fields.
 */
@Data
public class BasDeviceSensorPagination extends Pagination {

    /**
     * 机电设备
     */
    private String deviceId;

    /**
     * 传感器
     */
    private String sensorId;

    /**
     * 是否关联
     */
    private String deviceSensorState;

    /**
     * 摘要
     */
    private String description;

    /**
     * 创建用户
     */
    private String creatorUserId;

    /**
     * 创建时间
     */
    private String creatorTime;

    /**
     * 所属菜单id
     */
    private String menuId;

}

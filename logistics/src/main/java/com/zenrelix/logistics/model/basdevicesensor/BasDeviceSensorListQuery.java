/*
 * Holds the filters for a device–sensor list request next to the paging settings it inherits;
 * every filter, including creation time, is a plain string.
 */
package com.zenrelix.logistics.model.basdevicesensor;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * Lombok generates the accessors, equals, hashCode and toString, so the class needs no
 * hand-written methods.
 */
@Data
public class BasDeviceSensorListQuery extends Pagination {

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

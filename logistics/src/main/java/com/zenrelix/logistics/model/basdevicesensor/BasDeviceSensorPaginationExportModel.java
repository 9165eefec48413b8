/*
 * Bundles the device–sensor filters with three extra string fields and the inherited paging
 * settings; unlike the other query classes it carries no menu id.
 */
package com.zenrelix.logistics.model.basdevicesensor;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class BasDeviceSensorPaginationExportModel extends Pagination {

    /**
     * Stored as a raw string; nothing in this class parses or checks it.
     */
    private String selectKey;

    private String json;

    private String dataType;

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

}

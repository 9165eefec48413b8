/*
 * Export request that combines Pagination paging with the record filters of the query model and
 * adds selectKey, json and dataType.
 */
package com.zenrelix.logistics.model.datdevicedatas;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class DatDeviceDatasPaginationExportModel extends Pagination {
    /**
     * These three fields are not record columns; they sit beside the per-field filters that
     * follow.
     */
    private String selectKey;
    private String json;
    private String dataType;
    /**
    * 硬件id
    */
    private String sysId;
    /**
    * 设备id
    */
    private String deviceId;
    /**
    * 传感器id
    */
    private String sensorId;
    /**
    * 采集时间
    */
    private String datasTime;
    /**
    * 校验码
    */
    private String datasCheckCode;
    /**
    * Data Json
    */
    private String DatasJson;
    private String datasFrom;
    /**
    * 描述
    */
    private String description;
}

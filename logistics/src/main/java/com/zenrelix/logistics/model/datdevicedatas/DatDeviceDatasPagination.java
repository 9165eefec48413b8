/*
 * Filter for paged queries of device data records: the paging fields come from Pagination, plus
 * one optional string per record field.
 */
package com.zenrelix.logistics.model.datdevicedatas;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class DatDeviceDatasPagination extends Pagination {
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
    /**
     * menuId is the only field here with no counterpart in the list record.
     */
    private String menuId;
}

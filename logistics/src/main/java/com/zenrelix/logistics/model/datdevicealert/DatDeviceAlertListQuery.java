/*
 * Filter criteria for listing device alerts. It extends Pagination, so the paging settings travel
 * in the same object as the filters.
 */
package com.zenrelix.logistics.model.datdevicealert;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class DatDeviceAlertListQuery extends Pagination {
    /** 设备ID */
    private String deviceId;
    /** 传感器ID */
    private String sensorId;
    /** 预警类型 */
    private String alertType;
    /** 预警阈值 */
    private String alertValue;
    /** 预警数值 */
    private String dataValue;
    /** 预警时间 */
    private String alertTime;
    /** 预警处理方案 */
    private String alertAction;
    /** 创建人ID */
    private String creatorUserId;
    /** 菜单ID */
    private String menuId ;
}

/*
 * Response view of one device alert. Jackson serializes it under the property names set on each
 * field, and it holds the create form's eight fields plus the alert id.
 */
package com.zenrelix.logistics.model.datdevicealert;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class DatDeviceAlertInfoVO{
    /** 预警ID */
    @JsonProperty("id")
    private String id;
    /** 设备ID */
    @JsonProperty("deviceId")
    private String deviceId;
    /** 传感器ID */
    @JsonProperty("sensorId")
    private String sensorId;
    /** 预警类型 */
    @JsonProperty("alertType")
    private String alertType;
    /** 预警阈值 */
    @JsonProperty("alertValue")
    private String alertValue;
    /** 预警数值 */
    @JsonProperty("dataValue")
    private String dataValue;
    /** 预警时间 */
    @JsonProperty("alertTime")
    private String alertTime;
    /** 预警处理方案 */
    @JsonProperty("alertAction")
    private String alertAction;
    /** 创建人ID */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
}

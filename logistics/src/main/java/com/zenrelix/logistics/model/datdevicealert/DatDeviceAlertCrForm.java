/*
 * Form that creates a device alert: Jackson maps each JSON property of the same name onto a String
 * field, and Lombok's @Data generates the getters, setters, equals, hashCode and toString. It
 * carries no alert ID.
 */
package com.zenrelix.logistics.model.datdevicealert;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Every value is held as text, including the threshold, the reading and the time, so
 * deserialization parses no numbers or dates.
 */
@Data
public class DatDeviceAlertCrForm {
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

/*
 * Holds one device alert as a flat set of strings for JSON output, with Lombok's @Data generating
 * the getters, setters, equals, hashCode and toString that Jackson and callers rely on.
 */
package com.zenrelix.logistics.model.datdevicealert;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Every field, the alert time included, is a String, so no date or number conversion happens here.
 */
@Data
public class DatDeviceAlertListVO {
    /**
     * id
     */
    private String id;
    /**
     * device_id
     */
    @JsonProperty("deviceId")
    private String deviceId;
    /**
     * sensor_id
     */
    @JsonProperty("sensorId")
    private String sensorId;
    /**
     * alert_type
     */
    @JsonProperty("alertType")
    private String alertType;
    /**
     * alert_value
     */
    @JsonProperty("alertValue")
    private String alertValue;
    /**
     * data_value
     */
    @JsonProperty("dataValue")
    private String dataValue;
    /**
     * 报警时间
     */
    @JsonProperty("alertTime")
    private String alertTime;
    /**
     * 报警动作
     */
    @JsonProperty("alertAction")
    private String alertAction;
    /**
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
}

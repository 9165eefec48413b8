/*
 * Holds one device data record as plain strings for JSON output. Each field except id has
 * @JsonProperty, which sets its JSON key to the field name as written, including the capital D of
 * DatasJson.
 */
package com.zenrelix.logistics.model.datdevicedatas;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class DatDeviceDatasListVO {
    private String id;
    /**
     * 硬件id
     */
    @JsonProperty("sysId")
    private String sysId;
    /**
     * 设备id
     */
    @JsonProperty("deviceId")
    private String deviceId;
    /**
     * 传感器id
     */
    @JsonProperty("sensorId")
    private String sensorId;
    /**
     * 采集时间
     */
    @JsonProperty("datasTime")
    private String datasTime;
    /**
     * 校验码
     */
    @JsonProperty("datasCheckCode")
    private String datasCheckCode;
    /**
     * Data Json
     */
    @JsonProperty("DatasJson")
    private String DatasJson;

    @JsonProperty("datasFrom")
    private String datasFrom;

    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;
}

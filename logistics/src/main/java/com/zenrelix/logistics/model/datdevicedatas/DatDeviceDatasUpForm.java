/*
 * Holds one uploaded device data record as strings for Jackson binding, with Lombok @Data
 * generating the accessors, equals, hashCode and toString. Each @JsonProperty fixes its JSON key,
 * so the payload key for DatasJson must begin with a capital D.
 */
package com.zenrelix.logistics.model.datdevicedatas;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class DatDeviceDatasUpForm {
    private String id;

    /**
     * 系统ID
     */
    @JsonProperty("sysId")
    private String sysId;

    /**
     * 设备ID
     */
    @JsonProperty("deviceId")
    private String deviceId;

    /**
     * 传感器ID
     */
    @JsonProperty("sensorId")
    private String sensorId;

    /**
     * 上传时间
     */
    @JsonProperty("datasTime")
    private String datasTime;

    /**
     * 校验代码
     */
    @JsonProperty("datasCheckCode")
    private String datasCheckCode;

    /**
     * 上传JSON数据
     */
    @JsonProperty("DatasJson")
    private String DatasJson;

    /**
     * 数据来源
     */
    @JsonProperty("datasFrom")
    private String datasFrom;

    /**
     * 说明
     */
    @JsonProperty("description")
    private String description;

}

/*
 * Returns a single sensor record to callers, serialized by Jackson under the names in each
 * @JsonProperty. Unlike the create form it has no sensor type name and no superclass, so it holds
 * only these seven fields.
 */
package com.zenrelix.logistics.model.bassensor;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class BasSensorInfoVO {
    /**
     * 传感器配置信息表主键
     */
    @JsonProperty("id")
    private String id;

    /**
     * 传感器型号主键
     */
    @JsonProperty("sensorTypeId")
    private String sensorTypeId;

    /**
     * 传感器编码
     */
    @JsonProperty("sensorCode")
    private String sensorCode;

    /**
     * 传感器名称
     */
    @JsonProperty("sensorName")
    private String sensorName;

    /**
     * 传感器物理地址
     */
    @JsonProperty("sensorCrc")
    private String sensorCrc;

    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;
    /**
     * 创建人主键
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
}

package com.zenrelix.logistics.model.bassensortype;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 视联数据传感器类型表
 *
 */
@Data
public class BasSensorTypeUpForm {
    /**
     * 主键
     */
    private String id;
    /**
     * 类型编码
     */
    @JsonProperty("sensorTypeCode")
    private String sensorTypeCode;
    /**
     * 类型名称
     */
    @JsonProperty("sensorTypeName")
    private String sensorTypeName;
    /**
     * 字段Schema
     */
    @JsonProperty("sensorTypeSchema")
    private String sensorTypeSchema;
    /**
     * 备注
     */
    @JsonProperty("sensorTypeNote")
    private String sensorTypeNote;
    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;
    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
}

package com.zenrelix.logistics.model.bassensor;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 传感器修改表单
 *
 */
@Data
public class BasSensorUpForm {
    /**
     * id
     */
    private String id;
    /**
     * 传感器类型定义
     */
    @JsonProperty("sensorTypeId")
    private String sensorTypeId;

    /**
     * 传感器代码
     */
    @JsonProperty("sensorCode")
    private String sensorCode;

    /**
     * 传感器名称
     */
    @JsonProperty("sensorName")
    private String sensorName;

    /**
     * 通信校验码
     */
    @JsonProperty("sensorCrc")
    private String sensorCrc;

    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 操作人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
}

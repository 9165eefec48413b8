package com.zenrelix.logistics.model.basdevicesensor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zenrelix.logistics.util.BaseOutputModel;
import lombok.Data;

/**
 * 设备传感器列表
 */
@Data
public class BasDeviceSensorCrForm extends BaseOutputModel {
    /**
     * 机电设备
     */
    @JsonProperty("deviceId")
    private String deviceId;
    /**
     * 机电设备名称
     */
    @JsonProperty("deviceName")
    private String deviceName;
    /**
     * 传感器
     */
    @JsonProperty("sensorId")
    private String sensorId;
    /**
     * 传感器名称
     */
    @JsonProperty("sensorName")
    private String sensorName;
    /**
     * 是否关联
     */
    @JsonProperty("deviceSensorState")
    private String deviceSensorState;
    /**
     * 是否关联名称
     */
    @JsonProperty("deviceSensorStateName")
    private String deviceSensorStateName;
    /**
     * 摘要
     */
    @JsonProperty("description")
    private String description;
    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
}

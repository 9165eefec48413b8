package com.zenrelix.logistics.model.basdevicesensor;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 设备传感器信息
 */
@Data
public class BasDeviceSensorInfoVO {
    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;
    /**
     * 机电设备
     */
    @JsonProperty("deviceId")
    private String deviceId;
    /**
     * 传感器
     */
    @JsonProperty("sensorId")
    private String sensorId;
    /**
     * 是否关联
     */
    @JsonProperty("deviceSensorState")
    private String deviceSensorState;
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

/*
 * Binds a device–sensor record from JSON, with each property matched by its @JsonProperty name,
 * while @NotBlank makes device, sensor and association state required.
 */
package com.zenrelix.logistics.model.basdevicesensor;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class BasDeviceSensorUpForm {

    /**
     * The id has no constraints, so it may be null or blank without failing validation.
     */
    private String id;

    /**
     * 机电设备
     */
    @NotBlank(message="机电设备不能为空")
    @JsonProperty("deviceId")
    private String deviceId;

    /**
     * 传感器
     */
    @NotBlank(message="传感器不能为空")
    @JsonProperty("sensorId")
    private String sensorId;

    /**
     * 是否关联
     */
    @NotBlank(message="是否关联不能为空")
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

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;

}

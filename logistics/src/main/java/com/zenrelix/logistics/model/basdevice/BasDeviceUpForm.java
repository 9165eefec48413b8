package com.zenrelix.logistics.model.basdevice;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 设备修改
 */
@Data
public class BasDeviceUpForm {
    /**
     * 设备ID
     */
    private String id;
    /**
     * 设备编号
     */
    @JsonProperty("deviceCode")
    private String deviceCode;
    /**
     * 设备类型ID
     */
    @JsonProperty("deviceTypeId")
    private String deviceTypeId;
    /**
     * 空间ID
     */
    @JsonProperty("spaceId")
    private String spaceId;
    /**
     * 设备名称
     */
    @JsonProperty("deviceName")
    private String deviceName;
    /**
     * 设备位置
     */
    @JsonProperty("deviceLocation")
    private String deviceLocation;
    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;
}

package com.zenrelix.logistics.model.basdevice;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 设备信息
 *
 */
@Data
public class BasDeviceCrForm {
    /**
     * 设备ID
     */
    @JsonProperty("id")
    private String id;

    /**
     * 设备类型ID
     */
    @JsonProperty("deviceTypeId")
    private String deviceTypeId;

    /**
     * 设备类型
     */
    @JsonProperty("deviceTypeName")
    private String deviceTypeName;

    /**
     * 空间ID
     */
    @JsonProperty("spaceId")
    private String spaceId;

    /**
     * 空间名称
     */
    @JsonProperty("spaceName")
    private String spaceName;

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

    /**
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建人名称
     */
    @JsonProperty("creatorUserName")
    private String creatorUserName;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTimeFormat")
    private String creatorTimeFormat;

    /**
     * 最后修改人
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 最后修改人名称
     */
    @JsonProperty("lastModifyUserName")
    private String lastModifyUserName;

    /**
     * 最后修改时间
     */
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;

    /**
     * 最后修改时间
     */
    @JsonProperty("lastModifyTimeFormat")
    private String lastModifyTimeFormat;

    /**
     * 设备编号
     */
    @JsonProperty("deviceCode")
    private String deviceCode;

}

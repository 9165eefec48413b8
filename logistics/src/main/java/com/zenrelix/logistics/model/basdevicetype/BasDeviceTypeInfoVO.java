package com.zenrelix.logistics.model.basdevicetype;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 设备类型信息
 */
@Data
public class BasDeviceTypeInfoVO {
    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;
    /**
     * 父级id
     */
    @JsonProperty("parentId")
    private String parentId;
    /**
     * 设备类型编码
     */
    @JsonProperty("deviceTypeCode")
    private String deviceTypeCode;
    /**
     * 设备类型名称
     */
    @JsonProperty("deviceTypeName")
    private String deviceTypeName;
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

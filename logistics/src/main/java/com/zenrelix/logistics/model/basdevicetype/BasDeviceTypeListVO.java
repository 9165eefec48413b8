/*
 * Carries one device type row for a list response. Jackson writes each field under its
 * @JsonProperty name, and on reading it also accepts parentId, creatorUserId and creatorTime for
 * the parent, creator and creation-time values.
 */
package com.zenrelix.logistics.model.basdevicetype;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok generates the accessors, and ifShow starts false, so JSON without that key reads as
 * hidden.
 */
@Data
public class BasDeviceTypeListVO {
    /**
     * 主键
     */
    private String id;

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
     * 父级id
     */
    @JsonProperty("pDeviceTypeId")
    @JsonAlias("parentId")
    private String pDeviceTypeId;

    /**
     * 创建者id
     */
    @JsonProperty("createUser")
    @JsonAlias("creatorUserId")
    private String createUser;

    /**
     * 创建时间
     */
    @JsonProperty("createTime")
    @JsonAlias("creatorTime")
    private String createTime;

    /**
     * 是否显示
     */
    @JsonProperty("ifShow")
    private boolean ifShow = false;

}

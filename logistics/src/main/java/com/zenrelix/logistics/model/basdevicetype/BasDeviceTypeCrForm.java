package com.zenrelix.logistics.model.basdevicetype;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * 设备类型
 */
@Data
public class BasDeviceTypeCrForm {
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
     * 下级类型
     */
    @JsonProperty("children")
    private List<BasDeviceTypeCrForm> children;
}

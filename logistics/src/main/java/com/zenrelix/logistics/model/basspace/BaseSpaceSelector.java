package com.zenrelix.logistics.model.basspace;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * 空间下拉框
 */
@Data
public class BaseSpaceSelector {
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
     * 空间名称
     */
    @JsonProperty("spaceName")
    private String spaceName;
    /**
     * 类型
     */
    @JsonProperty("spaceType")
    private String spaceType;
    /**
     * 是否有下级
     */
    @JsonProperty("hasChildren")
    private Boolean hasChildren;
    /**
     * 下级空间
     */
    @JsonProperty("children")
    private List<BaseSpaceSelector> children;
}

package com.zenrelix.logistics.model.basspace;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zenrelix.common.util.treeutil.SumTree;
import lombok.Data;

/**
 * 空间树节点
 */
@Data
public class BaseSpaceModel extends SumTree<BaseSpaceModel> {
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
}

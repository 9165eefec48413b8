package com.zenrelix.common.util.treeutil;

import java.util.List;

import lombok.Data;

/**
 * Stand-in for the platform: a node of a tree built by parentId.
 */
@Data
public class SumTree<T> {

    private String id;

    private String parentId;

    private Boolean hasChildren;

    private List<SumTree<T>> children;
}

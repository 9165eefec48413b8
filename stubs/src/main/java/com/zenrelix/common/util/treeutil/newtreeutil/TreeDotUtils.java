package com.zenrelix.common.util.treeutil.newtreeutil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.zenrelix.common.util.treeutil.SumTree;

/**
 * Stand-in for the platform: builds a tree from a flat list.
 */
public class TreeDotUtils {

    /**
     * Nests each node under the node its parentId names; a node whose parent is not in the list is
     * a root.
     */
    public static <T extends SumTree<T>> List<SumTree<T>> convertListToTreeDotFilter(List<T> list) {
        Map<String, SumTree<T>> byId = new LinkedHashMap<>();
        for (T node : list) {
            node.setChildren(new ArrayList<>());
            byId.put(node.getId(), node);
        }
        List<SumTree<T>> roots = new ArrayList<>();
        for (T node : list) {
            SumTree<T> parent = node.getParentId() == null ? null : byId.get(node.getParentId());
            if (parent == null) {
                roots.add(node);
            } else {
                parent.getChildren().add(node);
            }
        }
        byId.values().forEach(node -> node.setHasChildren(!node.getChildren().isEmpty()));
        return roots;
    }
}

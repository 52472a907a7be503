/*
 * Builds a forest from a flat list. Nodes whose parent id is absent from the list become roots,
 * and each root's subtree is filled by rescanning the whole list for matching parent ids.
 */
package com.zenrelix.common.util.treeutil.newtreeutil;

import com.zenrelix.common.util.treeutil.SumTree;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * 列表转树
 */
public class TreeDotUtils {

    /**
     * 将列表整合成树：上级不在列表中的节点为根，子节点按列表顺序挂在上级下
     */
    public static <T extends SumTree<T>> List<SumTree<T>> convertListToTreeDot(List<T> tList) {
        Set<String> ids = tList.stream().map(SumTree::getId).collect(Collectors.toSet());
        List<SumTree<T>> trees = new ArrayList<>();
        for (T node : tList) {
            if (!ids.contains(node.getParentId())) {
                trees.add(fillChildren(node, tList));
            }
        }
        return trees;
    }

    /**
     * Sets children on the input objects themselves, and ids must be non-null. Nodes caught in a
     * parent cycle are never reached from a root, so they are left out of the result.
     */
    private static <T extends SumTree<T>> SumTree<T> fillChildren(T parent, List<T> tList) {
        List<SumTree<T>> children = new ArrayList<>();
        for (T node : tList) {
            if (parent.getId().equals(node.getParentId())) {
                children.add(fillChildren(node, tList));
            }
        }
        parent.setChildren(children);
        return parent;
    }
}

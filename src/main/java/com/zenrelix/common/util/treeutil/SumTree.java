/*
 * Generic tree node holding an id, a parent id and a child list.
 */
package com.zenrelix.common.util.treeutil;

import java.util.List;

import lombok.Data;

/**
 * 树节点
 */
@Data
public class SumTree<T> {

    private String id;

    private String parentId;

    private List<SumTree<T>> children;
}

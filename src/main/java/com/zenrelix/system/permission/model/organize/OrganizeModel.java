package com.zenrelix.system.permission.model.organize;

import com.zenrelix.common.util.treeutil.SumTree;

/**
 * 组织树节点
 */
public class OrganizeModel extends SumTree<OrganizeModel> {
}

/*
 * One node of an organization tree, holding an id and its child nodes.
 */
package com.zenrelix.system.message.model.message;

import java.util.List;

import lombok.Data;

/**
 * 组织树
 */
@Data
public class OraganizeListVO {

    private String id;

    /**
     * 下级组织
     */
    private List<OraganizeListVO> children;
}

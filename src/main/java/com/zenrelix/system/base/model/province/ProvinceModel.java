/*
 * Holds one province record as a node of a SumTree, with Lombok generating getters, setters,
 * toString and equality over these fields.
 */
package com.zenrelix.system.base.model.province;

import com.zenrelix.common.util.treeutil.SumTree;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ProvinceModel extends SumTree {
    private String parentId;
    private String enCode;
    private String fullName;
    private String quickQuery;
    private String type;
    private Integer cityLevel;
    private String provSimpleName;
    private String parentIdTree;
    private Integer sortCode;
    private String enabledMark;
    private String description;
    private Long creatorTime;
}

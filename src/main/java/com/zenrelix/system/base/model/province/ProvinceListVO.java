/*
 * Lombok data object with generated accessors, equals and toString, holding no logic of its own.
 */
package com.zenrelix.system.base.model.province;

import lombok.Data;

@Data
public class ProvinceListVO {
    private String id;
    private String parentId;
    private String enCode;
    private String fullName;
    private String type;
    private Integer cityLevel;
    private String provSimpleName;
    private String parentIdTree;
    /**
     * Wrapper types here let unset values stay null rather than zero or false.
     */
    private Long sortCode;
    private Integer enabledMark;
    private Boolean isLeaf;
    private Boolean hasChildren;
}

/*
 * Carries one organization administrator record, tying a user to an organization and holding
 * separate add, edit, delete and view flags for the organization's own layer and its sub layers;
 * Lombok @Data generates the accessors, equals, hashCode and toString.
 */
package com.zenrelix.system.permission.model.organizeadministrator;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;

@Data
public class OrganizeAdminIsTratorInfoVo {

    @Schema(description =  "自然主键")
    private String id;
    @Schema(description =  "用户主键")
    private String userId;
    @Schema(description =  "机构主键")
    private String organizeId;
    @Schema(description =  "机构类型")
    private String organizeType;
    /**
     * Flags are boxed Integer, so any of them can be null when unset.
     */
    @Schema(description =  "本层添加")
    private Integer thisLayerAdd;
    @Schema(description =  "本层编辑")
    private Integer thisLayerEdit;
    @Schema(description =  "本层删除")
    private Integer thisLayerDelete;
    @Schema(description =  "本层查看")
    private Integer thisLayerSelect;
    @Schema(description =  "子层添加")
    private Integer subLayerAdd;
    @Schema(description =  "子层编辑")
    private Integer subLayerEdit;
    @Schema(description =  "子层删除")
    private Integer subLayerDelete;
    @Schema(description =  "子层查看")
    private Integer subLayerSelect;
    @Schema(description =  "描述")
    private String description;
}

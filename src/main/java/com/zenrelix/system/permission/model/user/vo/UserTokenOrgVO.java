/*
 * Serializable view object carrying one organization's full and short names, its company or
 * department category, direct company id, full path name and status, with Lombok @Data generating
 * accessors, equals, hashCode and toString.
 */
package com.zenrelix.system.permission.model.user.vo;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserTokenOrgVO implements Serializable {

    @Schema(description = "名称")
    private String fullName;

    @Schema(description = "简称")
    private String shortName;

    @Schema(description = "分类(company/department)")
    private String category;

    @Schema(description = "直属公司")
    private String organizeId;

    @Schema(description = "组织路径全名")
    private String orgNameTree;

    @Schema(description = "状态")
    private Integer enabledMark;

}

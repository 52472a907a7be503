/*
 * Pagination criteria for user lists: the inherited paging fields plus optional organization,
 * role, menu, audit, keyword, address and department filters. Lombok's equality includes the
 * Pagination fields.
 */
package com.zenrelix.system.permission.model.user.page;

import com.zenrelix.common.base.Pagination;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class PaginationUser extends Pagination {
    @Schema(description = "用户ID", example = "1")
    private String organizeId;

    @Schema(description = "组织Id集合")
    private List<String> organizeIds;

    @Schema(description = "组织标识")
    private String organizeFlag;

    @Schema(description = "地址")
    private List<String> address;

    @Schema(description = "已授权用户")
    private String alreadyAuthorize;

    @Schema(description = "已授权用户类型")
    private String alreadyAuthorizeType = "Area";

    @Schema(description = "角色ID", example = "1")
    private String roleId;

    @Schema(description = "菜单ID", example = "1")
    private String menuId;

    @Schema(description = "审核状态", example = "1")
    private String audit;

    @Schema(description = "关键字", example = "1")
    private String keyword;

    @Schema(description = "部门集合")
    private List<String> departmentList;

}

/*
 * Batch user-update request: the target user ids, lists of department, role, position and area ids
 * to append, and one new manager and status value, all with Lombok accessors.
 */
package com.zenrelix.system.permission.model.user.form;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

import lombok.Data;

@Data
public class UserUpBatchForm {
    @Schema(description = "用户id")
    private List<String> userIds;
    @Schema(description = "追加部门")
    private List<String> organizeId;
    @Schema(description = "追加角色")
    private List<String> roleId;
    @Schema(description = "追加岗位")
    private List<String> positionId;
    /**
     * Each area entry is itself a list of strings.
     */
    @Schema(description = "追加区域")
    private List<List<String>> areaId;
    @Schema(description = "变更主管")
    private String managerId;
    @Schema(description = "变更状态")
    private Integer enabledMark;
}

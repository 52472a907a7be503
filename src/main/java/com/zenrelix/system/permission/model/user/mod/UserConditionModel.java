/*
 * Serializable filter for querying users, holding lists of department, position, user, role and
 * group ids, a type string and paging parameters, with Lombok-generated getters, setters, equals
 * and hashCode.
 */
package com.zenrelix.system.permission.model.user.mod;

import com.zenrelix.common.base.Pagination;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class UserConditionModel implements Serializable {
    @Schema(description = "部门id")
    private List<String> departIds;
    @Schema(description = "岗位id")
    private List<String> positionIds;
    @Schema(description = "用户id")
    private List<String> userIds;
    @Schema(description = "角色Id")
    private List<String> roleIds;
    @Schema(description = "分组Id")
    private List<String> groupIds;
    /**
     * Type is a free-form string, and no allowed values are enforced here.
     */
    @Schema(description = "类型")
    private String type;
    @Schema(description = "分页参数")
    private Pagination pagination;
}

/*
 * Data holder for login-user counts: total, PC and mobile, with Lombok @Data generating the
 * accessors.
 */
package com.zenrelix.system.base.model.logs;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;

/**
* 登录用户统计视图对象
*
 */
@Data
public class LoginUserStatistics {
    /**
     * Counts are held as text rather than numeric types.
     */
    @Schema(description = "登录用户总数量")
    private String totalUser;
    @Schema(description = "登录用户PC端数量")
    private String pcTotalUser;
    @Schema(description = "登录用户移动端数量")
    private String mobileTotalUser;

}

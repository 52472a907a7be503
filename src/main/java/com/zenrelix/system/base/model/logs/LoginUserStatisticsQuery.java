/*
 * Query filter for login statistics, carrying the access times as a list of strings.
 */
package com.zenrelix.system.base.model.logs;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

import lombok.Data;

/**
* 登录用户统计视图对象查询条件
*
 */
@Data
public class LoginUserStatisticsQuery {
    @Schema(description = "访问时间")
    private List<String> creatorTime;
}

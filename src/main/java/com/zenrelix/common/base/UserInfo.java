package com.zenrelix.common.base;

import lombok.Data;

/**
 * 当前登录用户信息
 */
@Data
public class UserInfo {
    /**
     * 主键
     */
    private String id;
    /**
     * 用户主键
     */
    private String userId;
    /**
     * 是否管理员
     */
    private Boolean isAdministrator;
}

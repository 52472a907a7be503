/*
 * Resolves the current user by reading the request's Authorization header and loading the
 * UserEntity whose primary key equals that value. The returned UserInfo is never null, but its
 * fields stay null when there is no request, no header or no matching row.
 */
package com.zenrelix.common.util;

import com.zenrelix.common.base.UserInfo;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.mapper.UserMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 当前用户（登录模块的替身）：请求头 Authorization 即 base_user 的主键
 */
@Component
public class UserProvider {

    @Autowired
    private UserMapper userMapper;

    public UserInfo get() {
        UserInfo userInfo = new UserInfo();
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        String token = attributes == null ? null : attributes.getRequest().getHeader("Authorization");
        // A null or empty token skips the database lookup entirely.
        UserEntity user = StringUtils.isEmpty(token) ? null : userMapper.selectById(token);
        if (user != null) {
            userInfo.setId(user.getId());
            userInfo.setUserId(user.getId());
            // Integer.valueOf(1).equals treats a null column as false instead of throwing; id and
            // userId both hold the user's primary key.
            userInfo.setIsAdministrator(Integer.valueOf(1).equals(user.getIsAdministrator()));
        }
        return userInfo;
    }
}

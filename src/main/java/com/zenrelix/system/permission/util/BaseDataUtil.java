package com.zenrelix.system.permission.util;

import com.zenrelix.common.util.StringUtils;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.UserService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 数据转换（id 转名称等）
 */
@Component
public class BaseDataUtil {

    @Autowired
    private UserService userService;

    /**
     * 用户id转 姓名/账号
     */
    public String userSelectValue(String userId) {
        UserEntity user = StringUtils.isEmpty(userId) ? null : userService.getInfo(userId);
        return user == null ? userId : user.getRealName() + "/" + user.getAccount();
    }

    /**
     * 用户id转姓名
     */
    public String userSelectValueNoAccount(String userId) {
        UserEntity user = StringUtils.isEmpty(userId) ? null : userService.getInfo(userId);
        return user == null ? userId : user.getRealName();
    }

    /**
     * 开关值转显示文字（1 为开）
     */
    public String switchSelectValue(String value, String onLabel, String offLabel) {
        return "1".equals(value) ? onLabel : offLabel;
    }
}

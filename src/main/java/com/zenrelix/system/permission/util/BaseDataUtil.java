/*
 * Turns stored codes and ids into display text. A dictionary code is resolved in two queries:
 * first the type by its code, then the data row under that type's id. User ids go through
 * UserService.getInfo, and a switch value is mapped to one of two labels the caller supplies.
 */
package com.zenrelix.system.permission.util;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.entity.DictionaryTypeEntity;
import com.zenrelix.system.base.mapper.DictionaryDataMapper;
import com.zenrelix.system.base.mapper.DictionaryTypeMapper;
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
    @Autowired
    private DictionaryTypeMapper dictionaryTypeMapper;
    @Autowired
    private DictionaryDataMapper dictionaryDataMapper;

    /**
     * 字典编码转名称，字典中没有时为 null
     *
     * @param value    字典数据编码
     * @param dictCode 字典分类编码
     */
    public String getDictName(String value, String dictCode) {
        QueryWrapper<DictionaryTypeEntity> typeWrapper = new QueryWrapper<>();
        typeWrapper.lambda().eq(DictionaryTypeEntity::getEnCode, dictCode);
        // The type row supplies the id that scopes the data lookup, so the same data code under
        // another dictionary type is never matched.
        DictionaryTypeEntity type = dictionaryTypeMapper.selectOne(typeWrapper);
        if (type == null) {
            return null;
        }
        QueryWrapper<DictionaryDataEntity> dataWrapper = new QueryWrapper<>();
        dataWrapper.lambda().eq(DictionaryDataEntity::getDictionaryTypeId, type.getId()).eq(DictionaryDataEntity::getEnCode, value);
        DictionaryDataEntity data = dictionaryDataMapper.selectOne(dataWrapper);
        return data == null ? null : data.getFullName();
    }

    /**
     * 用户id转 姓名/账号
     */
    public String userSelectValue(String userId) {
        // An empty or null id skips the lookup, and an id with no matching user falls back to the
        // id itself. For example, a user named 张三 with account zhangsan yields "张三/zhangsan".
        UserEntity user = StringUtils.isEmpty(userId) ? null : userService.getInfo(userId);
        return user == null ? userId : user.getRealName() + "/" + user.getAccount();
    }

    /**
     * 用户id转姓名
     */
    public String userSelectValueNoAccount(String userId) {
        // The same fallback applies as above, but only the real name is returned, so that user
        // gives just "张三".
        UserEntity user = StringUtils.isEmpty(userId) ? null : userService.getInfo(userId);
        return user == null ? userId : user.getRealName();
    }

    /**
     * 开关值转显示文字（1 为开）
     */
    public String switchSelectValue(String value, String onLabel, String offLabel) {
        // Comparing from the literal means a null value gives offLabel, as do "0" and any text
        // other than "1".
        return "1".equals(value) ? onLabel : offLabel;
    }
}

/*
 * Builds the data-permission filter for the current user on one module. The user's comma-separated
 * role ids lead to resource grants in the authorize table, and those grants name data-permission
 * schemes. The schemes bound to the requested module then add their field conditions to the
 * caller's query wrapper. Null is returned whenever a step finds nothing.
 */
package com.zenrelix.system.permission.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.base.entity.ModuleDataAuthorizeSchemeEntity;
import com.zenrelix.system.base.mapper.ModuleDataAuthorizeSchemeMapper;
import com.zenrelix.system.permission.entity.AuthorizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.mapper.AuthorizeMapper;
import com.zenrelix.system.permission.mapper.UserMapper;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 操作权限
 */
@Service
public class AuthorizeServiceImpl implements AuthorizeService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private UserMapper userMapper;
    @Autowired
    private AuthorizeMapper authorizeMapper;
    @Autowired
    private ModuleDataAuthorizeSchemeMapper schemeMapper;

    @Override
    public Object getCondition(AuthorizeConditionModel<?> conditionModel) {
        String userId = userProvider.get().getUserId();
        UserEntity user = StringUtils.isEmpty(userId) ? null : userMapper.selectById(userId);
        // No logged-in user id, no user row or no role ids gives null.
        if (user == null || StringUtils.isEmpty(user.getRoleId())) {
            return null;
        }
        // 角色被授予的数据权限方案
        QueryWrapper<AuthorizeEntity> authorizeWrapper = new QueryWrapper<>();
        // Role ids such as "r1,r2" are split on commas and matched against each grant's object id;
        // each grant's item id is a scheme id.
        authorizeWrapper.lambda().eq(AuthorizeEntity::getItemType, "resource")
                .in(AuthorizeEntity::getObjectId, Arrays.asList(user.getRoleId().split(",")));
        List<String> schemeIds = authorizeMapper.selectList(authorizeWrapper).stream()
                .map(AuthorizeEntity::getItemId).collect(Collectors.toList());
        if (schemeIds.isEmpty()) {
            return null;
        }
        QueryWrapper<ModuleDataAuthorizeSchemeEntity> schemeWrapper = new QueryWrapper<>();
        // Only schemes that are both granted to the roles and bound to the requested module count.
        schemeWrapper.lambda().eq(ModuleDataAuthorizeSchemeEntity::getModuleId, conditionModel.getModuleId())
                .in(ModuleDataAuthorizeSchemeEntity::getId, schemeIds);
        List<ModuleDataAuthorizeSchemeEntity> schemes = schemeMapper.selectList(schemeWrapper);
        if (schemes.isEmpty()) {
            return null;
        }
        // 方案之间为或，方案内各条件为且
        QueryWrapper<?> obj = conditionModel.getObj();
        // The wrapper passed in is changed in place and returned. For example, scheme A with
        // dept=d1 and owner=@userId plus scheme B with status=1 adds AND ((dept=d1 AND
        // owner=current user id) OR (status=1)). Each condition's field is used as the column
        // name, and the literal value @userId is replaced by the current user's id.
        obj.and(w -> schemes.forEach(scheme -> w.or(s -> {
            for (JSONObject condition : JSON.parseArray(scheme.getConditionJson(), JSONObject.class)) {
                String value = condition.getString("value");
                s.eq(condition.getString("field"), "@userId".equals(value) ? userId : value);
            }
        })));
        return obj;
    }
}

package com.zenrelix.system.permission.service;

import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;

/**
 * 操作权限
 */
public interface AuthorizeService {

    /**
     * 数据权限：当前用户角色在该菜单上的方案条件加到查询条件上
     *
     * @param conditionModel 查询条件、菜单id、表名
     * @return 加了条件的查询条件；没有方案时为 null
     */
    Object getCondition(AuthorizeConditionModel<?> conditionModel);
}

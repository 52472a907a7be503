/*
 * Declares how users linked to a data interface are saved from a form and listed by interface id,
 * and how a token is obtained for one of them.
 */
package com.zenrelix.system.base.service;

import com.zenrelix.common.base.service.SuperService;
import com.zenrelix.system.base.entity.DataInterfaceUserEntity;
import com.zenrelix.system.base.model.InterfaceOauth.InterfaceUserForm;

import java.util.List;

/**
 *
 * 数据接口
 *
 */
public interface DataInterfaceUserService extends SuperService<DataInterfaceUserEntity> {

    /**
     * 保存接口用户
     * @param interfaceUserForm
     */

    void saveUserList(InterfaceUserForm interfaceUserForm);

    /**
     * 查询接口用户
     * @param id 接口id
     * @return
     */
    List<DataInterfaceUserEntity> select(String id);

    /**
     * Takes the interface id, the user id and a secret, and returns the token as a string.
     */
    String getInterfaceUserToken(String interfaceId, String userId, String secret);

}

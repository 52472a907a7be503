package com.zenrelix.system.permission.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.permission.entity.UserEntity;

import java.util.List;

/**
 * 用户管理
 *
 */
public interface UserService extends IService<UserEntity> {

    /**
     * 列表
     *
     * @param ids
     * @return
     */
    List<UserEntity> getUserByIds(List<String> ids);

    /**
     * 列表
     *
     * @param organizeId
     * @return
     */
    List<UserEntity> getUserByOrgIds(List<String> organizeId);

    /**
     * 获取数据
     *
     * @param id
     * @return
     */
    UserEntity getInfo(String id);

    /**
     * Returns only string ids, unlike getList below, which returns whole UserEntity objects.
     */
    List<String> getListId();

    /**
     * 全部用户列表
     *
     * @return
     */
    List<UserEntity> getList();
}

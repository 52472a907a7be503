/*
 * Looks up users through the inherited MyBatis-Plus service in five ways: by a list of ids, by
 * organization ids, by one id, as a bare list of ids, or as every row not marked deleted. Each
 * method either builds its condition with a lambda QueryWrapper or uses the inherited by-id calls,
 * and returns what the mapper gives back.
 */
package com.zenrelix.system.permission.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.mapper.UserMapper;
import com.zenrelix.system.permission.service.UserService;
import org.springframework.stereotype.Service;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 用户管理
 */
@Service
public class UserServiceImpl extends ServiceImpl<UserMapper, UserEntity> implements UserService {

    @Override
    public List<UserEntity> getUserByIds(List<String> ids) {
        // An empty id list gives a fresh empty list and no query is sent.
        return ids.isEmpty() ? new ArrayList<>() : this.listByIds(ids);
    }

    @Override
    public List<UserEntity> getUserByOrgIds(List<String> organizeId) {
        QueryWrapper<UserEntity> queryWrapper = new QueryWrapper<>();
        // Every user whose organization id is in the given list matches, so users of several
        // organizations can be gathered in one query.
        queryWrapper.lambda().in(UserEntity::getOrganizeId, organizeId);
        return this.list(queryWrapper);
    }

    @Override
    public UserEntity getInfo(String id) {
        return this.getById(id);
    }

    @Override
    public List<String> getListId() {
        QueryWrapper<UserEntity> queryWrapper = new QueryWrapper<>();
        // Only the ID column is selected, so the fetched entities carry nothing but their ids,
        // which the stream then collects in the order the query returned them.
        queryWrapper.lambda().select(UserEntity::getId);
        return this.list(queryWrapper).stream().map(UserEntity::getId).collect(Collectors.toList());
    }

    @Override
    public List<UserEntity> getList() {
        QueryWrapper<UserEntity> queryWrapper = new QueryWrapper<>();
        // 不含已删除的用户
        queryWrapper.lambda().isNull(UserEntity::getDeleteMark).or().ne(UserEntity::getDeleteMark, 1);
        return this.list(queryWrapper);
    }
}

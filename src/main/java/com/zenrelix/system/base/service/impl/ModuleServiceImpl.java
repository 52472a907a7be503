/*
 * Module service on MyBatis-Plus; update stamps the id onto the entity, rebuilds its ancestor path
 * by walking parent rows one query at a time, then saves by id.
 */
package com.zenrelix.system.base.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.system.base.entity.ModuleEntity;
import com.zenrelix.system.base.mapper.ModuleMapper;
import com.zenrelix.system.base.service.ModuleService;

import java.util.LinkedList;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 系统功能
 */
@Service
public class ModuleServiceImpl extends ServiceImpl<ModuleMapper, ModuleEntity> implements ModuleService {

    @Override
    public List<ModuleEntity> getList() {
        return this.list();
    }

    @Override
    public boolean update(String id, ModuleEntity entity) {
        entity.setId(id);
        // The path is computed before the save, from the parentId the caller supplies.
        entity.setParentIds(getParentIds(entity));
        return this.updateById(entity);
    }

    /**
     * 所有上级的主键，从根到直接上级，逗号分隔；顶级菜单为空串
     */
    @Override
    public String getParentIds(ModuleEntity entity) {
        LinkedList<String> parentIds = new LinkedList<>();
        ModuleEntity parent = this.getById(entity.getParentId());
        // The contains check stops the walk if a parent chain loops back, and a parent id with no
        // row also ends it. Example: A under B under root C gives C,B.
        while (parent != null && !parentIds.contains(parent.getId())) {
            parentIds.addFirst(parent.getId());
            parent = this.getById(parent.getParentId());
        }
        return String.join(",", parentIds);
    }
}

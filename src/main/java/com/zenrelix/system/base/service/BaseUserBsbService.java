/*
 * Declares list, lookup and write operations for user binding records, on top of the MyBatis-Plus
 * generic CRUD inherited from IService.
 */
package com.zenrelix.system.base.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.base.entity.BaseUserBsbEntity;
import com.zenrelix.system.base.model.baseuserbsb.BaseUserBsbPagination;

import java.util.List;

/**
 * 用户绑定数据
 *
 */
public interface BaseUserBsbService extends IService<BaseUserBsbEntity> {
    public List<BaseUserBsbEntity> getList(BaseUserBsbPagination pagination);

    /**
     * Takes the same pagination model as getList, plus a type string.
     */
    public List<BaseUserBsbEntity> getTypeList(BaseUserBsbPagination pagination,String type);

    public BaseUserBsbEntity getInfo(String id);

    public void delete(BaseUserBsbEntity entity);

    public void create(BaseUserBsbEntity entity);

    /**
     * Reports its outcome as a boolean, while create and delete return nothing.
     */
    public boolean update(String id, BaseUserBsbEntity entity);
}

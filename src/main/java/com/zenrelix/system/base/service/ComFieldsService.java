package com.zenrelix.system.base.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.base.entity.ComFieldsEntity;

import java.util.List;

/**
 * 系统字段信息表
 *
 */
public interface ComFieldsService extends IService<ComFieldsEntity> {
    /**
     * 列表
     * @return
     */
    List<ComFieldsEntity> getList();

    /**
     * 信息
     * @param id
     * @return
     */
    ComFieldsEntity getInfo(String id);

    /**
     * 创建
     * @param entity
     */
    void create(ComFieldsEntity entity);

    /**
     * 更新
     * @param id
     * @param entity
     * @return
     */
    public boolean update(String id, ComFieldsEntity entity);

    /**
     * 验证名称不重复
     * @param id
     * @param fullName
     * @return
     */
    public boolean isExistByFullName(String id, String fullName);

    /**
     * Deletion takes the entity, while getInfo and update take an id.
     */
    public void delete(ComFieldsEntity entity);

}

/*
 * Declares data map operations: paged and unpaged listing, lookup by id, create, update, delete,
 * and duplicate checks on name and code, alongside the generic CRUD from IService.
 */
package com.zenrelix.system.base.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.base.Pagination;
import com.zenrelix.system.base.entity.VisualDataMapEntity;

import java.util.List;

/**
 * 数据映射表
 *
 */
public interface DataMapService extends IService<VisualDataMapEntity> {
    /**
     * 获取所有数据
     * @return
     */
    public List<VisualDataMapEntity> getList(Pagination pagination);
    /**
     * Overload of getList with no pagination argument.
     */
    public List<VisualDataMapEntity> getList();

    /**
     * 获取实体
     * @param id
     * @return
     */
    public VisualDataMapEntity getInfo(String id);

    /**
     * 创建
     * @param entity
     */
    public void create(VisualDataMapEntity entity);
    public boolean update(String id, VisualDataMapEntity entity);
    public void delete(VisualDataMapEntity entity);

    /**
     * Both duplicate checks take an id along with the value being checked.
     */
    boolean isExistByFullName(String id, String fullName);

    boolean isExistByEnCode(String id, String enCode);
}

package com.zenrelix.system.base.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.base.entity.BaseModuleApplicationEntity;
import com.zenrelix.system.base.model.basemoduleapplication.BaseModuleApplicationPagination;

import java.util.List;

/**
 * Extends the MyBatis-Plus IService, so generic operations such as save are inherited alongside
 * these methods. getList comes in two forms, with and without pagination criteria. update takes
 * the row id separately from the entity that carries the new values.
 */
public interface BaseModuleApplicationService extends IService<BaseModuleApplicationEntity> {
    /**
     * 获取列表
     *
     * @param pagination
     * @return
     */
    List<BaseModuleApplicationEntity> getList(BaseModuleApplicationPagination pagination);

    /**
     * 获取列表
     *
     * @return
     */
    List<BaseModuleApplicationEntity> getList();

    /**
     * 获取列表
     *
     * @param pagination
     * @param type
     * @return
     */
    List<BaseModuleApplicationEntity> getTypeList(BaseModuleApplicationPagination pagination, String type);

    /**
     * 获取信息
     *
     * @param id
     * @return
     */
    BaseModuleApplicationEntity getInfo(String id);


    /**
     * 删除
     *
     * @param entity
     */
    void delete(BaseModuleApplicationEntity entity);

    /**
     * 创建
     *
     * @param entity
     */
    void create(BaseModuleApplicationEntity entity);

    /**
     * 更新
     *
     * @param id
     * @param entity
     * @return
     */
    boolean update(String id, BaseModuleApplicationEntity entity);

}

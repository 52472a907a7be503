package com.zenrelix.system.base.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.base.Pagination;
import com.zenrelix.system.base.entity.DbBackupEntity;

import java.util.List;

/**
 * 数据备份
 *
 */


public interface DbBackupService extends IService<DbBackupEntity> {

    /**
     * 列表
     *
     * @return ignore
     */
    List<DbBackupEntity> getList(Pagination pagination);

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    DbBackupEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(DbBackupEntity entity);

    /**
     * 创建
     *
     * @param entity 实体对象
     */
    void create(DbBackupEntity entity);

}

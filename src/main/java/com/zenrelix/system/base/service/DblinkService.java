package com.zenrelix.system.base.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.database.model.entity.DbLinkEntity;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.system.base.model.dblink.PaginationDbLink;

import java.util.List;

/**
 * 数据链
 *
 */
public interface DblinkService extends IService<DbLinkEntity> {

    /**
     * Unpaged overload; the PaginationDbLink variant follows.
     */
    List<DbLinkEntity> getList();

    /**
     * 获取数据连接列表
     *
     * @param pagination 分页模型
     * @return ignore
     */
    List<DbLinkEntity> getList(PaginationDbLink pagination);

    /**
     * 获取数据连接信息
     *
     * @param id 主键
     * @return ignore
     */
    DbLinkEntity getInfo(String id);

    /**
     * 验证功能名称不重复
     *
     * @param id 主键
     * @param fullName 功能名称
     * @return ignore
     */
    boolean isExistByFullName(String id,String fullName);

    /**
     * 创建
     *
     * @param entity 实体对象
     */
    void create(DbLinkEntity entity);

    /**
     * 更新
     *
     * @param id 主键
     * @param entity 实体对象
     * @return ignore
     */
    boolean update(String id,DbLinkEntity entity);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(DbLinkEntity entity);

    /**
     * 上移
     *
     * @param id 主键
     * @return ignore
     */
    boolean first(String id);

    /**
     * 下移
     *
     * @param id 主键
     * @return ignore
     */
    boolean next(String id);

    /**
     * A boolean result and a declared DataException are both possible outcomes, so callers handle
     * each.
     */
    boolean testDbConnection(DbLinkEntity dbLinkEntity) throws DataException;

    /**
     * Looks up a link by tenant id rather than by link id, and declares checked Exception.
     */
    DbLinkEntity getResource(String tenantId) throws Exception;
}

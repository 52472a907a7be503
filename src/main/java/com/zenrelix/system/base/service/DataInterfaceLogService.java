package com.zenrelix.system.base.service;

import com.zenrelix.common.base.Pagination;
import com.zenrelix.common.base.service.SuperService;
import com.zenrelix.system.base.entity.DataInterfaceLogEntity;
import com.zenrelix.system.base.model.InterfaceOauth.PaginationIntrfaceLog;

import java.util.List;

/**
 * Access log for data interfaces, built on SuperService rather than IService.
 */
public interface DataInterfaceLogService extends SuperService<DataInterfaceLogEntity> {

    /**
     *添加访问记录
     */
    void create(String interfaceId, Integer callResult);

    /**
     * Overload that also takes the caller IP and invocation way; the two-argument create above
     * omits them.
     */
    void create(String interfaceId, Integer callResult,String ip, String invokWay);
    /**
     * 获取列表
     *
     * @param id         主键
     * @param pagination 分页模型
     * @return ignore
     */
    List<DataInterfaceLogEntity> getList(String id, Pagination pagination);

    /**
     * 获取列表
     *
     * @param id         主键
     * @param ids 主键
     * @param pagination 分页模型
     * @return ignore
     */
    List<DataInterfaceLogEntity> getListByIds(String id,List<String> ids, PaginationIntrfaceLog pagination);
}

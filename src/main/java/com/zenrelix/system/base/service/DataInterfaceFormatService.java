/*
 * Declares listing, lookup and write operations for data transfer conversion templates keyed by a
 * string id, on top of the generic CRUD inherited from MyBatis-Plus IService.
 */
package com.zenrelix.system.base.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.base.entity.DataInterfaceFormatEntity;
import com.zenrelix.system.base.model.datainterfaceformat.BaseDataInterfaceFormatPagination;

import java.util.List;

/**
 * 传输数据转化模板表
 *
 */
public interface DataInterfaceFormatService extends IService<DataInterfaceFormatEntity> {
    List<DataInterfaceFormatEntity> getList(BaseDataInterfaceFormatPagination pagination);

    /**
     * Takes the same pagination model as getList, plus a type string.
     */
    List<DataInterfaceFormatEntity> getTypeList(BaseDataInterfaceFormatPagination pagination,String type);

    DataInterfaceFormatEntity getInfo(String id);

    void delete(DataInterfaceFormatEntity entity);

    void create(DataInterfaceFormatEntity entity);

    /**
     * Reports its outcome as a boolean, while create and delete return nothing.
     */
    boolean update(String id, DataInterfaceFormatEntity entity);
}

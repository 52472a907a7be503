/*
 * Declares service operations on position relation entities on top of the MyBatis-Plus IService,
 * so callers get the inherited generic CRUD methods alongside these named queries, deletes and
 * writes.
 */
package com.zenrelix.system.permission.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.permission.entity.BasePositionRelationEntity;
import com.zenrelix.system.permission.model.basepositionrelation.BasePositionRelationPagination;
import com.zenrelix.system.permission.model.basepositionrelation.BasePositionRelationUpForm;

import java.util.List;

/**
 * 系统组件-岗位
 */
public interface BasePositionRelationService extends IService<BasePositionRelationEntity> {


    List<BasePositionRelationEntity> getList(BasePositionRelationPagination pagination);

    /**
     * Takes the same pagination input as getList plus a separate type argument.
     */
    List<BasePositionRelationEntity> getTypeList(BasePositionRelationPagination pagination,String type);

    BasePositionRelationEntity getInfo(String id) ;

    List<BasePositionRelationEntity> infoByPosition(String positionId) ;

    void delete(BasePositionRelationEntity entity) ;

    /**
     * Deletion here is driven by an update form rather than an entity, unlike delete above.
     */
    void deleteByPosition(BasePositionRelationUpForm form) ;

    void create(BasePositionRelationEntity entity) ;

    /**
     * Returns a boolean result, while create and delete return nothing.
     */
    boolean update(String id, BasePositionRelationEntity entity) ;

    List<BasePositionRelationEntity> getListByTypeAndPosId(String type , String positionId);

    /**
     * Overload of the previous method taking a list of position ids instead of a single one.
     */
    List<BasePositionRelationEntity> getListByTypeAndPosId(String type , List<String> positionIdList);

}

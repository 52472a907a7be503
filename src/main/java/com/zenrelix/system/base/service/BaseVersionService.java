/*
 * Declares operations for version update records: paged and typed listing, lookup, create and
 * update, release, send, and fetching a single version with no arguments. Generic CRUD comes from
 * IService.
 */
package com.zenrelix.system.base.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.system.base.entity.BaseVersionEntity;
import com.zenrelix.system.base.model.baseversion.BaseVersionCrForm;
import com.zenrelix.system.base.model.baseversion.BaseVersionPagination;
import com.zenrelix.system.base.model.baseversion.BaseVersionUpForm;

import java.util.List;

/**
 * 版本更新表
 *
 */
public interface BaseVersionService extends IService<BaseVersionEntity> {

    List<BaseVersionEntity> getList(BaseVersionPagination pagination);

    List<BaseVersionEntity> getTypeList(BaseVersionPagination pagination,String type);

    BaseVersionEntity getInfo(String id);

    void delete(BaseVersionEntity entity);

    /**
     * Create and update take form objects, while delete and send take the entity itself.
     */
    void create(BaseVersionCrForm model);

    void update(String id, BaseVersionUpForm model);

    /**
     * Release is the only method here that returns an ActionResult.
     */
    ActionResult release(String id);

    void send(BaseVersionEntity entity);

    BaseVersionEntity getVersion();

}

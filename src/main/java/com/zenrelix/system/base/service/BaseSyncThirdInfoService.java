/*
 * Declares the queries for third-party platform sync records, and through IService also inherits
 * MyBatis-Plus generic CRUD for SynThirdInfoEntity.
 */
package com.zenrelix.system.base.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.base.model.baseSyncThirdInfo.BaseSyncThirdInfoPagination;
import com.zenrelix.system.message.entity.SynThirdInfoEntity;

import java.util.List;

/**
 * 第三方平台同步信息
 *
 */
public interface BaseSyncThirdInfoService extends IService<SynThirdInfoEntity> {

    List<SynThirdInfoEntity> getList(BaseSyncThirdInfoPagination pagination);

    /**
     * Takes the same pagination model as getList, plus a type string.
     */
    List<SynThirdInfoEntity> getTypeList(BaseSyncThirdInfoPagination baseSyncThirdInfoPagination,String type);

    SynThirdInfoEntity getInfo(String id);
}

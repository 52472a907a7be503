/*
 * Account service for McMsgAccountEntity, extending MyBatis-Plus IService for generic CRUD and
 * adding a category-based list query and a single lookup by id.
 */
package com.zenrelix.system.msgcenter.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.msgcenter.entity.McMsgAccountEntity;

import java.util.List;

public interface McMsgAccountService extends IService<McMsgAccountEntity> {

    /**
     * 根据消息到达id获取账户方式信息
     */
    List<McMsgAccountEntity> getAccountByCategory(String category);

    McMsgAccountEntity getInfo(String id);
}

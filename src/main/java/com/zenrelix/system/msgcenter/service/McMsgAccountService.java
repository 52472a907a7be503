package com.zenrelix.system.msgcenter.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.msgcenter.entity.McMsgAccountEntity;
import com.zenrelix.system.msgcenter.model.mcmsgaccount.McMsgAccountCrForm;
import com.zenrelix.system.msgcenter.model.mcmsgaccount.McMsgAccountPagination;
import com.zenrelix.system.msgcenter.model.mcmsgaccount.McMsgAccountUpForm;

import java.util.List;

public interface McMsgAccountService extends IService<McMsgAccountEntity> {

    List<McMsgAccountEntity> getList(McMsgAccountPagination pagination);

    List<McMsgAccountEntity> getTypeList(McMsgAccountPagination pagination, String dataType);

    /**
     * 根据消息到达id获取账户方式信息
     */
    List<McMsgAccountEntity> getAccountByCategory(String messageArrivedId);

    McMsgAccountEntity getInfo(String id);

    void delete(McMsgAccountEntity entity);

    void create(McMsgAccountCrForm crForm);

    boolean update(String id, McMsgAccountUpForm upForm);

    boolean checkEnCodeUnique(String entityEnCode, String entityId);

    boolean checkFullNameUnique(String entityFullName, String entityId);

}

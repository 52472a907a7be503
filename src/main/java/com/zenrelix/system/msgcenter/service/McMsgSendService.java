package com.zenrelix.system.msgcenter.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.msgcenter.entity.McMsgSendEntity;
import com.zenrelix.system.msgcenter.entity.McMsgSendTemplateEntity;
import com.zenrelix.system.msgcenter.model.mcmsgsend.McMsgSendCrForm;
import com.zenrelix.system.msgcenter.model.mcmsgsend.McMsgSendInfoVO;
import com.zenrelix.system.msgcenter.model.mcmsgsend.McMsgSendPagination;
import com.zenrelix.system.msgcenter.model.mcmsgsend.McMsgSendUpForm;

import java.util.List;

public interface McMsgSendService extends IService<McMsgSendEntity> {

    List<McMsgSendEntity> getList(McMsgSendPagination pagination);
    List<McMsgSendEntity> getListAll(McMsgSendPagination pagination);

    List<McMsgSendEntity> getTypeList(McMsgSendPagination pagination, String dataType);

    McMsgSendEntity getInfo(String id);

    McMsgSendEntity getEntityByEnCode(String enCode);

    McMsgSendInfoVO getInfoByEnCode(String enCode);

    McMsgSendEntity getValidInfo(String id);

    void delete(McMsgSendEntity entity);

    void create(McMsgSendCrForm crForm);

    boolean update(String id, McMsgSendUpForm upForm);

    List<McMsgSendTemplateEntity> getMcMsgSendTemplateList(String id);

    List<McMsgSendTemplateEntity> getMcMsgSendTemplateList(String id, Integer enabledMark);

    List<McMsgSendTemplateEntity> getMcMsgSendTemplateList(String id, String templateId, Integer enabledMark);

    boolean checkEnCodeUnique(String entityEnCode, String entityId);

    boolean checkFullNameUnique(String entityFullName, String entityId);

    long getCountByMessageSource(String templateId);

}

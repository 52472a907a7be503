package com.zenrelix.system.msgcenter.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.msgcenter.entity.McMsgSendTemplateEntity;
import com.zenrelix.system.msgcenter.model.mcmsgsendtemplate.McMsgSendTemplateModel;

import java.util.List;

public interface McMsgSendTemplateService extends IService<McMsgSendTemplateEntity> {

    boolean checkTemplateUnique(List<McMsgSendTemplateModel> modelList);

    McMsgSendTemplateModel getModel(String id);

    long getCountByTemplateId(String templateId);

    long getCountByAccountConfigId(String accountConfigId);

}

package com.zenrelix.system.msgcenter.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.msgcenter.entity.McMsgTemplateFieldEntity;
import com.zenrelix.system.msgcenter.model.mcmsgtemplatefield.McMsgTemplateFieldModel;

import java.util.List;

public interface McMsgTemplateFieldService extends IService<McMsgTemplateFieldEntity> {

    boolean checkThirdFieldUnique(List<McMsgTemplateFieldModel> modelList);

}

/*
 * Reads one send template by its id and returns it as a McMsgSendTemplateModel.
 */
package com.zenrelix.system.msgcenter.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.system.msgcenter.entity.McMsgSendTemplateEntity;
import com.zenrelix.system.msgcenter.mapper.McMsgSendTemplateMapper;
import com.zenrelix.system.msgcenter.model.mcmsgsendtemplate.McMsgSendTemplateModel;
import com.zenrelix.system.msgcenter.service.McMsgSendTemplateService;
import org.springframework.stereotype.Service;

/**
 * 消息发送配置的模板
 */
@Service
public class McMsgSendTemplateServiceImpl extends ServiceImpl<McMsgSendTemplateMapper, McMsgSendTemplateEntity> implements McMsgSendTemplateService {

    @Override
    public McMsgSendTemplateModel getModel(String id) {
        // getById returns null for an unknown id. The result is converted through JsonUtil, and
        // callers such as autoAgainSendMessage check the model for null.
        return JsonUtil.getJsonToBean(this.getById(id), McMsgSendTemplateModel.class);
    }
}

/*
 * Extends MyBatis-Plus IService for McMsgSendTemplateEntity and adds getModel, which maps an id to
 * an McMsgSendTemplateModel instead of the raw entity.
 */
package com.zenrelix.system.msgcenter.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.msgcenter.entity.McMsgSendTemplateEntity;
import com.zenrelix.system.msgcenter.model.mcmsgsendtemplate.McMsgSendTemplateModel;

public interface McMsgSendTemplateService extends IService<McMsgSendTemplateEntity> {

    McMsgSendTemplateModel getModel(String id);
}

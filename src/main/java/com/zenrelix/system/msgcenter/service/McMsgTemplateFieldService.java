/*
 * Declares nothing beyond MyBatis-Plus IService, so only generic CRUD for McMsgTemplateFieldEntity
 * is offered.
 */
package com.zenrelix.system.msgcenter.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.msgcenter.entity.McMsgTemplateFieldEntity;

public interface McMsgTemplateFieldService extends IService<McMsgTemplateFieldEntity> {
}

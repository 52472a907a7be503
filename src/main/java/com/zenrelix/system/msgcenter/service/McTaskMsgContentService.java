/*
 * Declares nothing beyond MyBatis-Plus IService, so only generic CRUD for McTaskMsgContentEntity
 * is offered.
 */
package com.zenrelix.system.msgcenter.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.msgcenter.entity.McTaskMsgContentEntity;

public interface McTaskMsgContentService extends IService<McTaskMsgContentEntity> {
}

package com.zenrelix.system.msgcenter.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.msgcenter.entity.McMsgSendTemplateEntity;

/**
 * 消息发送模板集合
 *
 */
public interface McMsgSendTemplateMapper extends BaseMapper<McMsgSendTemplateEntity> {

}

package com.zenrelix.system.msgcenter.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.msgcenter.entity.McMsgTemplateEntity;

/**
 * 消息模板集合
 *
 */
public interface McMsgTemplateMapper extends BaseMapper<McMsgTemplateEntity> {

}

package com.zenrelix.system.msgCenter.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.msgCenter.entity.McMsgTemplateEntity;

/**
 * 消息模板集合
 *
 */
public interface McMsgTemplateMapper extends BaseMapper<McMsgTemplateEntity> {

}

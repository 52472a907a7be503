package com.zenrelix.system.msgcenter.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.msgcenter.entity.McMessageTemplateEntity;

/**
 * 消息模板
 */
public interface McMessageTemplateMapper extends BaseMapper<McMessageTemplateEntity> {
}

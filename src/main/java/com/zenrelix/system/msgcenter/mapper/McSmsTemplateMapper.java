package com.zenrelix.system.msgcenter.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.msgcenter.entity.McSmsTemplateEntity;

/**
 * 短信模板
 */
public interface McSmsTemplateMapper extends BaseMapper<McSmsTemplateEntity> {
}

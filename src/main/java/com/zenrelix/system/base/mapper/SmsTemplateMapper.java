package com.zenrelix.system.base.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.base.entity.SmsTemplateEntity;

/**
 * 短信模板
 *
 */
public interface SmsTemplateMapper extends BaseMapper<SmsTemplateEntity> {
}

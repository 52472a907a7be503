package com.zenrelix.system.msgcenter.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.msgcenter.entity.McWxTemplateEntity;

/**
 * 微信模板
 */
public interface McWxTemplateMapper extends BaseMapper<McWxTemplateEntity> {
}

package com.zenrelix.system.msgcenter.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.system.msgcenter.entity.McMsgTemplateFieldEntity;
import com.zenrelix.system.msgcenter.mapper.McMsgTemplateFieldMapper;
import com.zenrelix.system.msgcenter.service.McMsgTemplateFieldService;
import org.springframework.stereotype.Service;

/**
 * 消息模板字段
 */
@Service
public class McMsgTemplateFieldServiceImpl extends ServiceImpl<McMsgTemplateFieldMapper, McMsgTemplateFieldEntity> implements McMsgTemplateFieldService {
}

package com.zenrelix.system.msgcenter.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.system.msgcenter.entity.McTaskMsgContentEntity;
import com.zenrelix.system.msgcenter.mapper.McTaskMsgContentMapper;
import com.zenrelix.system.msgcenter.service.McTaskMsgContentService;
import org.springframework.stereotype.Service;

/**
 * 业务下发消息内容
 */
@Service
public class McTaskMsgContentServiceImpl extends ServiceImpl<McTaskMsgContentMapper, McTaskMsgContentEntity> implements McTaskMsgContentService {
}

package com.zenrelix.system.msgcenter.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.msgcenter.entity.McTaskMsgContentEntity;

/**
 * 业务下发消息内容
 *
 */
public interface McTaskMsgContentMapper extends BaseMapper<McTaskMsgContentEntity> {

}

package com.zenrelix.system.msgcenter.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.msgcenter.entity.McMsgSendEntity;

/**
 * 消息发送表
 *
 */
public interface McMsgSendMapper extends BaseMapper<McMsgSendEntity> {

}

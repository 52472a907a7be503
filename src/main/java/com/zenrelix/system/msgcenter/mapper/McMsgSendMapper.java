package com.zenrelix.system.msgCenter.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.msgCenter.entity.McMsgSendEntity;

/**
 * 消息发送表
 *
 */
public interface McMsgSendMapper extends BaseMapper<McMsgSendEntity> {

}

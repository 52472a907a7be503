package com.zenrelix.system.msgCenter.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.msgCenter.entity.McMsgAccountEntity;

/**
 * 站内信账户
 *
 */
public interface McMsgAccountMapper extends BaseMapper<McMsgAccountEntity> {

}

package com.zenrelix.system.msgcenter.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.msgcenter.entity.McMsgAccountEntity;

/**
 * 站内信账户
 *
 */
public interface McMsgAccountMapper extends BaseMapper<McMsgAccountEntity> {

}

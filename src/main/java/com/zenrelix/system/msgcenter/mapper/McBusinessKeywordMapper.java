package com.zenrelix.system.msgcenter.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.msgcenter.entity.McBusinessKeywordEntity;

/**
 * 业务标识关键字集合
 *
 */
public interface McBusinessKeywordMapper extends BaseMapper<McBusinessKeywordEntity> {

}

package com.zenrelix.common.base.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 公共 Mapper
 */
public interface SuperMapper<T> extends BaseMapper<T> {
}

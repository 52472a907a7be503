/*
 * Purges old log rows through the MyBatis-Plus service base with one conditional delete.
 */
package com.zenrelix.system.base.service.impl;

import cn.hutool.core.date.DateUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.system.base.entity.LogEntity;
import com.zenrelix.system.base.mapper.LogMapper;
import com.zenrelix.system.base.service.LogService;

import java.util.Date;

import org.springframework.stereotype.Service;

/**
 * 日志
 */
@Service
public class LogServiceImpl extends ServiceImpl<LogMapper, LogEntity> implements LogService {

    @Override
    public void autoDeleteLog() {
        // 删除30天前的登录日志(1)和请求日志(5)
        QueryWrapper<LogEntity> queryWrapper = new QueryWrapper<>();
        // The cutoff is the current time minus 30 days to the millisecond, and lt excludes a row
        // created exactly at the cutoff; rows of other categories stay whatever their age.
        queryWrapper.lambda().in(LogEntity::getCategory, 1, 5).lt(LogEntity::getCreatorTime, DateUtil.offsetDay(new Date(), -30));
        this.remove(queryWrapper);
    }
}

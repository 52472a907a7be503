/*
 * Reads channel accounts, either by id or as the enabled accounts of a category.
 */
package com.zenrelix.system.msgcenter.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.system.msgcenter.entity.McMsgAccountEntity;
import com.zenrelix.system.msgcenter.mapper.McMsgAccountMapper;
import com.zenrelix.system.msgcenter.service.McMsgAccountService;
import org.springframework.stereotype.Service;

import java.util.List;

/**
 * 消息渠道帐户
 */
@Service
public class McMsgAccountServiceImpl extends ServiceImpl<McMsgAccountMapper, McMsgAccountEntity> implements McMsgAccountService {

    @Override
    public List<McMsgAccountEntity> getAccountByCategory(String category) {
        // Only accounts with enabledMark 1 are returned, in ascending sortCode order; no match
        // gives an empty list.
        QueryWrapper<McMsgAccountEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(McMsgAccountEntity::getCategory, category)
                .eq(McMsgAccountEntity::getEnabledMark, 1)
                .orderByAsc(McMsgAccountEntity::getSortCode);
        return this.list(queryWrapper);
    }

    @Override
    public McMsgAccountEntity getInfo(String id) {
        // Returns null when no account has this id.
        return this.getById(id);
    }
}

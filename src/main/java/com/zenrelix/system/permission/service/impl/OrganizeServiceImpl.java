/*
 * Reads organization rows through the inherited MyBatis-Plus service, building each query with a
 * lambda QueryWrapper and passing it to list. getListAll narrows a given id set by an optional
 * keyword and sorts by sort code; getList returns the rows whose delete mark is null or anything
 * other than 1.
 */
package com.zenrelix.system.permission.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.mapper.OrganizeMapper;
import com.zenrelix.system.permission.service.OrganizeService;
import org.springframework.stereotype.Service;

import java.util.List;

/**
 * 组织机构
 */
@Service
public class OrganizeServiceImpl extends ServiceImpl<OrganizeMapper, OrganizeEntity> implements OrganizeService {

    @Override
    public List<OrganizeEntity> getListAll(List<String> ids, String keyword) {
        QueryWrapper<OrganizeEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(OrganizeEntity::getId, ids);
        if (StringUtils.isNotEmpty(keyword)) {
            // The and(...) groups both like terms, so the SQL reads id in (...) and (full name
            // like ... or code like ...); without that grouping a code match could come back from
            // outside the id set.
            queryWrapper.lambda().and(t -> t.like(OrganizeEntity::getFullName, keyword).or().like(OrganizeEntity::getEnCode, keyword));
        }
        queryWrapper.lambda().orderByAsc(OrganizeEntity::getSortCode);
        return this.list(queryWrapper);
    }

    @Override
    public List<OrganizeEntity> getList() {
        QueryWrapper<OrganizeEntity> queryWrapper = new QueryWrapper<>();
        // A null mark counts as not deleted, so rows that were never marked also come back.
        queryWrapper.lambda().isNull(OrganizeEntity::getDeleteMark).or().ne(OrganizeEntity::getDeleteMark, 1);
        return this.list(queryWrapper);
    }
}

/*
 * Lists, filters, sorts, pages, reads and writes common-application category rows through the
 * MyBatis-Plus base service this class extends. Both filtered queries turn each non-empty field of
 * the pagination object into a LIKE condition, then add an ordering taken either from the sort
 * code or from a caller-named entity field. getList returns every match unpaged, while getTypeList
 * returns a paged result or a full list depending on its dataType argument. The single-row methods
 * work directly by id.
 */
package com.zenrelix.system.base.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.base.entity.BaseModuleApplicationEntity;
import com.zenrelix.system.base.mapper.BaseModuleApplicationMapper;
import com.zenrelix.system.base.model.basemoduleapplication.BaseModuleApplicationPagination;
import com.zenrelix.system.base.service.BaseModuleApplicationService;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 常用应用分类表
 *
 */
@Service
public class BaseModuleApplicationServiceImpl extends ServiceImpl<BaseModuleApplicationMapper, BaseModuleApplicationEntity> implements BaseModuleApplicationService {


    @Autowired
    private UserProvider userProvider;

    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Returns every row that matches the pagination filters, with no paging applied; unlike
     * getTypeList it also honours the keyword field.
     */
    @Override
    public List<BaseModuleApplicationEntity> getList(BaseModuleApplicationPagination baseModuleApplicationPagination) {
        String userId = userProvider.get().getUserId();
        // 数据权限范围
        List<String> AllIdList = new ArrayList<>();

        int total = 0;
        int baseModuleApplicationNum = 0;
        QueryWrapper<BaseModuleApplicationEntity> baseModuleApplicationQueryWrapper = new QueryWrapper<>();
        // Each filter below runs only for a non-empty value and is joined to the others with AND;
        // MyBatis-Plus wraps the value in % on both sides, so encode "ab" plus fullName "x" yields
        // encode LIKE '%ab%' AND full_name LIKE '%x%'.
        if (StringUtil.isNotEmpty(baseModuleApplicationPagination.getEncode())) {
            baseModuleApplicationNum++;
            baseModuleApplicationQueryWrapper.lambda().like(BaseModuleApplicationEntity::getEncode, baseModuleApplicationPagination.getEncode());
        }
        if (StringUtil.isNotEmpty(baseModuleApplicationPagination.getFullName())) {
            baseModuleApplicationNum++;
            baseModuleApplicationQueryWrapper.lambda().like(BaseModuleApplicationEntity::getFullName, baseModuleApplicationPagination.getFullName());
        }
        if (StringUtil.isNotEmpty(baseModuleApplicationPagination.getCategory())) {
            baseModuleApplicationNum++;
            baseModuleApplicationQueryWrapper.lambda().like(BaseModuleApplicationEntity::getCategory, baseModuleApplicationPagination.getCategory());
        }
        if (StringUtil.isNotEmpty(baseModuleApplicationPagination.getIcon())) {
            baseModuleApplicationNum++;
            baseModuleApplicationQueryWrapper.lambda().like(BaseModuleApplicationEntity::getIcon, baseModuleApplicationPagination.getIcon());
        }
        if (StringUtil.isNotEmpty(baseModuleApplicationPagination.getLinkTarget())) {
            baseModuleApplicationNum++;
            baseModuleApplicationQueryWrapper.lambda().like(BaseModuleApplicationEntity::getLinkTarget, baseModuleApplicationPagination.getLinkTarget());
        }
        if (StringUtil.isNotEmpty(baseModuleApplicationPagination.getDescription())) {
            baseModuleApplicationNum++;
            baseModuleApplicationQueryWrapper.lambda().like(BaseModuleApplicationEntity::getDescription, baseModuleApplicationPagination.getDescription());
        }
        if (StringUtil.isNotEmpty(baseModuleApplicationPagination.getSortCode())) {
            baseModuleApplicationNum++;
            baseModuleApplicationQueryWrapper.lambda().like(BaseModuleApplicationEntity::getSortCode, baseModuleApplicationPagination.getSortCode());
        }
        // 关键字（名称、编码）
        if (StringUtil.isNotEmpty(baseModuleApplicationPagination.getKeyword())) {
            baseModuleApplicationNum++;
            // The keyword OR is wrapped in its own bracketed group so it reads as (full_name LIKE
            // k OR encode LIKE k) AND the other filters, rather than letting the OR loosen the
            // whole condition.
            baseModuleApplicationQueryWrapper.lambda().and(
                    t -> t.like(BaseModuleApplicationEntity::getFullName, baseModuleApplicationPagination.getKeyword()).or()
                            .like(BaseModuleApplicationEntity::getEncode, baseModuleApplicationPagination.getKeyword())
            );
        }
        // ObjectUtil is used here instead of StringUtil because the enabled mark is not checked as
        // a string; a null mark skips the filter.
        if (ObjectUtil.isNotEmpty(baseModuleApplicationPagination.getEnabledMark())) {
            baseModuleApplicationNum++;
            baseModuleApplicationQueryWrapper.lambda().like(BaseModuleApplicationEntity::getEnabledMark, baseModuleApplicationPagination.getEnabledMark());
        }
        // 验证是否有权限操作权限
        if (AllIdList.size() > 0) {
            baseModuleApplicationQueryWrapper.lambda().in(BaseModuleApplicationEntity::getId, AllIdList);
        }
        // With no sort column given, rows come back in ascending sort-code order.
        if (StringUtil.isEmpty(baseModuleApplicationPagination.getSidx())) {
            baseModuleApplicationQueryWrapper.lambda().orderByAsc(BaseModuleApplicationEntity::getSortCode);
        } else {
            try {
                String sidx = baseModuleApplicationPagination.getSidx();
                // getDeclaredField looks only at fields declared on the entity class itself; a
                // name not found there throws NoSuchFieldException, which is printed below, and
                // the query then runs with the filters but no ORDER BY.
                Field field = BaseModuleApplicationEntity.class.getDeclaredField(sidx);
                field.setAccessible(true);
                TableField annotation = field.getAnnotation(TableField.class);
                // The database column to sort on is the value of the field's TableField
                // annotation, so the caller supplies a Java field name and never a raw column
                // name.
                sidx = annotation.value();
                // The sort direction is compared after lower-casing, so "asc" and "ASC" both sort
                // ascending, while "desc" or any other text sorts descending.
                baseModuleApplicationQueryWrapper = "asc".equals(baseModuleApplicationPagination.getSort().toLowerCase()) ? baseModuleApplicationQueryWrapper.orderByAsc(sidx) : baseModuleApplicationQueryWrapper.orderByDesc(sidx);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }

        // All matching rows are loaded in one query; the size of the result is bounded only by the
        // filters.
        return this.list(baseModuleApplicationQueryWrapper);
    }

    @Override
    public List<BaseModuleApplicationEntity> getList() {
        QueryWrapper<BaseModuleApplicationEntity> queryWrapper = new QueryWrapper<>();
        // Sorted by sort code ascending, with ties broken by creation time, newest first.
        queryWrapper.lambda().orderByAsc(BaseModuleApplicationEntity::getSortCode).orderByDesc(BaseModuleApplicationEntity::getCreatorTime);
        return this.list(queryWrapper);
    }

    /**
     * Applies the same field filters and ordering as the filtered getList, except the keyword;
     * dataType "0" selects a paged result and any other value, including null, returns the full
     * filtered list.
     */
    @Override
    public List<BaseModuleApplicationEntity> getTypeList(BaseModuleApplicationPagination baseModuleApplicationPagination, String dataType) {
        String userId = userProvider.get().getUserId();
        // 数据权限范围
        List<String> AllIdList = new ArrayList<>();

        int total = 0;
        int baseModuleApplicationNum = 0;
        QueryWrapper<BaseModuleApplicationEntity> baseModuleApplicationQueryWrapper = new QueryWrapper<>();
        if (StringUtil.isNotEmpty(baseModuleApplicationPagination.getEncode())) {
            baseModuleApplicationNum++;
            baseModuleApplicationQueryWrapper.lambda().like(BaseModuleApplicationEntity::getEncode, baseModuleApplicationPagination.getEncode());
        }
        if (StringUtil.isNotEmpty(baseModuleApplicationPagination.getFullName())) {
            baseModuleApplicationNum++;
            baseModuleApplicationQueryWrapper.lambda().like(BaseModuleApplicationEntity::getFullName, baseModuleApplicationPagination.getFullName());
        }
        if (StringUtil.isNotEmpty(baseModuleApplicationPagination.getCategory())) {
            baseModuleApplicationNum++;
            baseModuleApplicationQueryWrapper.lambda().like(BaseModuleApplicationEntity::getCategory, baseModuleApplicationPagination.getCategory());
        }
        if (StringUtil.isNotEmpty(baseModuleApplicationPagination.getIcon())) {
            baseModuleApplicationNum++;
            baseModuleApplicationQueryWrapper.lambda().like(BaseModuleApplicationEntity::getIcon, baseModuleApplicationPagination.getIcon());
        }
        if (StringUtil.isNotEmpty(baseModuleApplicationPagination.getLinkTarget())) {
            baseModuleApplicationNum++;
            baseModuleApplicationQueryWrapper.lambda().like(BaseModuleApplicationEntity::getLinkTarget, baseModuleApplicationPagination.getLinkTarget());
        }
        if (StringUtil.isNotEmpty(baseModuleApplicationPagination.getDescription())) {
            baseModuleApplicationNum++;
            baseModuleApplicationQueryWrapper.lambda().like(BaseModuleApplicationEntity::getDescription, baseModuleApplicationPagination.getDescription());
        }
        if (StringUtil.isNotEmpty(baseModuleApplicationPagination.getSortCode())) {
            baseModuleApplicationNum++;
            baseModuleApplicationQueryWrapper.lambda().like(BaseModuleApplicationEntity::getSortCode, baseModuleApplicationPagination.getSortCode());
        }
        if (ObjectUtil.isNotEmpty(baseModuleApplicationPagination.getEnabledMark())) {
            baseModuleApplicationNum++;
            baseModuleApplicationQueryWrapper.lambda().like(BaseModuleApplicationEntity::getEnabledMark, baseModuleApplicationPagination.getEnabledMark());
        }
        // 验证是否有权限操作权限
        if (AllIdList.size() > 0) {
            baseModuleApplicationQueryWrapper.lambda().in(BaseModuleApplicationEntity::getId, AllIdList);
        }
        if (StringUtil.isEmpty(baseModuleApplicationPagination.getSidx())) {
            baseModuleApplicationQueryWrapper.lambda().orderByAsc(BaseModuleApplicationEntity::getSortCode);
        } else {
            try {
                String sidx = baseModuleApplicationPagination.getSidx();
                Field field = BaseModuleApplicationEntity.class.getDeclaredField(sidx);
                field.setAccessible(true);
                TableField annotation = field.getAnnotation(TableField.class);
                sidx = annotation.value();
                baseModuleApplicationQueryWrapper = "asc".equals(baseModuleApplicationPagination.getSort().toLowerCase()) ? baseModuleApplicationQueryWrapper.orderByAsc(sidx) : baseModuleApplicationQueryWrapper.orderByDesc(sidx);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        // "0".equals(dataType) keeps a null dataType from throwing and sends it to the unpaged
        // branch.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                // Page numbers come from the pagination object; for example currentPage 2 with
                // pageSize 10 fetches rows 11 to 20 of the filtered, ordered set.
                Page<BaseModuleApplicationEntity> page = new Page<>(baseModuleApplicationPagination.getCurrentPage(), baseModuleApplicationPagination.getPageSize());
                IPage<BaseModuleApplicationEntity> userIPage = this.page(page, baseModuleApplicationQueryWrapper);
                // setData receives the page's records together with the total match count across
                // all pages, and what it returns is what the caller gets.
                return baseModuleApplicationPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<BaseModuleApplicationEntity> list = new ArrayList<>();
                return baseModuleApplicationPagination.setData(list, list.size());
            }
        } else {
            // Without paging the same wrapper, filters and ordering included, is run as a plain
            // list query.
            return this.list(baseModuleApplicationQueryWrapper);
        }
    }

    @Override
    public BaseModuleApplicationEntity getInfo(String id) {
        QueryWrapper<BaseModuleApplicationEntity> queryWrapper = new QueryWrapper<>();
        // An equality match on id; getOne returns null when no row has that id.
        queryWrapper.lambda().eq(BaseModuleApplicationEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(BaseModuleApplicationEntity entity) {
        // Inserts the entity as given; no defaults are filled in here before the save.
        this.save(entity);
    }

    @Override
    public boolean update(String id, BaseModuleApplicationEntity entity) {
        // The id argument overwrites any id already set on the entity, so the caller's id alone
        // decides which row updateById changes; the result is true when a row was updated.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(BaseModuleApplicationEntity entity) {
        // A null entity is ignored, so deleting nothing is not an error; otherwise only the
        // entity's id is used to remove the row.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }
}

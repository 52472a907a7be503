/*
 * Serves queries and writes for WeChat template records through MyBatis-Plus. The two list methods
 * build the same AND-combined filter from the pagination object, using substring matches for name,
 * code, appid and template id and exact matches for channel and template type. They then order the
 * result either by last modification time or by an entity field the caller names. getInfo, create,
 * update and delete act on single rows by id, stamping creator or modifier from the current user.
 * The two isExist methods check that a name or code is unique, optionally leaving out the record
 * being edited.
 */
package com.zenrelix.system.msgcenter.service.impl;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.msgcenter.entity.McWxTemplateEntity;
import com.zenrelix.system.msgcenter.mapper.McWxTemplateMapper;
import com.zenrelix.system.msgcenter.model.mcwxtemplate.McWxTemplatePagination;
import com.zenrelix.system.msgcenter.service.McWxTemplateService;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 微信模板信息
 */
@Service
public class McWxTemplateServiceImpl extends ServiceImpl<McWxTemplateMapper, McWxTemplateEntity> implements McWxTemplateService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;

    @Override
    public List<McWxTemplateEntity> getList(McWxTemplatePagination pagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int mcWxTemplateNum = 0;

        //查询
        QueryWrapper<McWxTemplateEntity> queryWrapper = new QueryWrapper<>();
        // Each filter is added only when its value is non-empty, so a blank field puts no
        // constraint on that column; MyBatis-Plus like wraps the value in wildcards, so fullName
        // "abc" matches "xabcy".
        if (StringUtils.isNotEmpty(pagination.getFullName())) {
            mcWxTemplateNum++;
            queryWrapper.lambda().like(McWxTemplateEntity::getFullName, pagination.getFullName());
        }
        if (StringUtils.isNotEmpty(pagination.getEncode())) {
            mcWxTemplateNum++;
            queryWrapper.lambda().like(McWxTemplateEntity::getEncode, pagination.getEncode());
        }
        // Channel type, template type and enabled mark are codes, so they are matched exactly with
        // eq rather than like.
        if (StringUtils.isNotEmpty(pagination.getChannelType())) {
            mcWxTemplateNum++;
            queryWrapper.lambda().eq(McWxTemplateEntity::getChannelType, pagination.getChannelType());
        }
        if (StringUtils.isNotEmpty(pagination.getAppid())) {
            mcWxTemplateNum++;
            queryWrapper.lambda().like(McWxTemplateEntity::getAppid, pagination.getAppid());
        }
        if (StringUtils.isNotEmpty(pagination.getTemplateId())) {
            mcWxTemplateNum++;
            queryWrapper.lambda().like(McWxTemplateEntity::getTemplateId, pagination.getTemplateId());
        }
        if (StringUtils.isNotEmpty(pagination.getTemplateType())) {
            mcWxTemplateNum++;
            queryWrapper.lambda().eq(McWxTemplateEntity::getTemplateType, pagination.getTemplateType());
        }
        if (StringUtils.isNotEmpty(pagination.getEnabledMark())) {
            mcWxTemplateNum++;
            queryWrapper.lambda().eq(McWxTemplateEntity::getEnabledMark, pagination.getEnabledMark());
        }
        if (AllIdList.size() > 0) {
            queryWrapper.lambda().in(McWxTemplateEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(pagination.getSidx())) {
            queryWrapper.lambda().orderByDesc(McWxTemplateEntity::getLastModifyTime);
        } else {
            try {
                String sidx = pagination.getSidx();
                McWxTemplateEntity mcWxTemplateEntity = new McWxTemplateEntity();
                // sidx must be the Java field name in McWxTemplateEntity, not the column name; the
                // column to sort on is read from that field's @TableField value. A name that
                // matches no field raises NoSuchFieldException, which is printed and leaves the
                // query with no ordering at all, not even the default one.
                Field declaredField = mcWxTemplateEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                String value = annotation.value();
                // Only a sort value of "asc", in any letter case, gives ascending order; every
                // other value sorts descending. The string overload is used because the column is
                // only known at runtime.
                queryWrapper = "asc".equals(pagination.getSort().toLowerCase()) ? queryWrapper.orderByAsc(value) : queryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        //分页
        if (total > 0 && AllIdList.size() > 0 || total == 0) {
            // Page number and size come from the pagination object; page() runs both the count and
            // the limited query, and the records plus the total count go to pagination.setData,
            // whose result is returned.
            Page<McWxTemplateEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
            IPage<McWxTemplateEntity> userIPage = this.page(page, queryWrapper);
            return pagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<McWxTemplateEntity> list = new ArrayList<>();
            return pagination.setData(list, list.size());
        }
    }

    /**
     * Same filters and ordering as getList, except that enabledMark is not applied; dataType
     * selects whether the result is paged.
     */
    @Override
    public List<McWxTemplateEntity> getTypeList(McWxTemplatePagination pagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int mcWxTemplateNum = 0;

        //查询
        QueryWrapper<McWxTemplateEntity> queryWrapper = new QueryWrapper<>();
        if (StringUtils.isNotEmpty(pagination.getFullName())) {
            mcWxTemplateNum++;
            queryWrapper.lambda().like(McWxTemplateEntity::getFullName, pagination.getFullName());
        }
        if (StringUtils.isNotEmpty(pagination.getEncode())) {
            mcWxTemplateNum++;
            queryWrapper.lambda().like(McWxTemplateEntity::getEncode, pagination.getEncode());
        }
        if (StringUtils.isNotEmpty(pagination.getChannelType())) {
            mcWxTemplateNum++;
            queryWrapper.lambda().eq(McWxTemplateEntity::getChannelType, pagination.getChannelType());
        }
        if (StringUtils.isNotEmpty(pagination.getAppid())) {
            mcWxTemplateNum++;
            queryWrapper.lambda().like(McWxTemplateEntity::getAppid, pagination.getAppid());
        }
        if (StringUtils.isNotEmpty(pagination.getTemplateId())) {
            mcWxTemplateNum++;
            queryWrapper.lambda().like(McWxTemplateEntity::getTemplateId, pagination.getTemplateId());
        }
        if (StringUtils.isNotEmpty(pagination.getTemplateType())) {
            mcWxTemplateNum++;
            queryWrapper.lambda().eq(McWxTemplateEntity::getTemplateType, pagination.getTemplateType());
        }
        if (AllIdList.size() > 0) {
            queryWrapper.lambda().in(McWxTemplateEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(pagination.getSidx())) {
            queryWrapper.lambda().orderByDesc(McWxTemplateEntity::getLastModifyTime);
        } else {
            try {
                String sidx = pagination.getSidx();
                McWxTemplateEntity mcWxTemplateEntity = new McWxTemplateEntity();
                // Same rule as in getList: an unknown sidx is printed and the results stay
                // unordered.
                Field declaredField = mcWxTemplateEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                String value = annotation.value();
                queryWrapper = "asc".equals(pagination.getSort().toLowerCase()) ? queryWrapper.orderByAsc(value) : queryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        // "0" 分页查询，否则返回全部
        if("0".equals(dataType)) {
            if (total > 0 && AllIdList.size() > 0 || total == 0) {
                Page<McWxTemplateEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
                IPage<McWxTemplateEntity> userIPage = this.page(page, queryWrapper);
                return pagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<McWxTemplateEntity> list = new ArrayList<>();
                return pagination.setData(list, list.size());
            }
        }else {
            // Any dataType other than "0", including null, returns every matching row in one list
            // and leaves the pagination object untouched.
            return this.list(queryWrapper);
        }
    }

    @Override
    public McWxTemplateEntity getInfo(String id) {
        QueryWrapper<McWxTemplateEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(McWxTemplateEntity::getId, id);
        // Returns null when no row has this id; getOne with a wrapper fails if the query matches
        // more than one row.
        return this.getOne(queryWrapper);
    }

    @Override
    @DSTransactional
    public void create(McWxTemplateEntity entity) {
        // A fresh id is always generated here, so any id already set on the entity is overwritten.
        entity.setId(RandomUtil.uuId());
        // The creator is the user of the current request as given by userProvider.
        entity.setCreatorUserId(userProvider.get().getUserId());
        this.save(entity);
    }

    @Override
    @DSTransactional
    public boolean update(String id, McWxTemplateEntity entity) {
        // The id argument wins over any id in the entity, so the row updated is the one named by
        // id.
        entity.setId(id);
        // Modification time and user are stamped here, so callers need not set them; the result is
        // false when no row with this id was updated.
        entity.setLastModifyTime(new Date());
        entity.setLastModifyUserId(userProvider.get().getUserId());
        return this.updateById(entity);
    }

    @Override
    @DSTransactional
    public void delete(McWxTemplateEntity entity) {
        // A null entity, such as getInfo's result for an unknown id, is ignored instead of
        // failing.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    @Override
    public boolean isExistByFullName(String fullName, String id) {
        QueryWrapper<McWxTemplateEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(McWxTemplateEntity::getFullName, fullName);
        // When id is given, that record is left out, so saving an edited template under its own
        // unchanged name counts 0 and returns false; with an empty id, as on create, every row is
        // checked.
        if (!StringUtils.isEmpty(id)) {
            queryWrapper.lambda().ne(McWxTemplateEntity::getId, id);
        }
        return this.count(queryWrapper) > 0;
    }

    @Override
    public boolean isExistByEncode(String encode, String id) {
        QueryWrapper<McWxTemplateEntity> queryWrapper = new QueryWrapper<>();
        // Same rule as isExistByFullName, applied to the encode column with an exact match.
        queryWrapper.lambda().eq(McWxTemplateEntity::getEncode, encode);
        if (!StringUtils.isEmpty(id)) {
            queryWrapper.lambda().ne(McWxTemplateEntity::getId, id);
        }
        return this.count(queryWrapper) > 0;
    }
}

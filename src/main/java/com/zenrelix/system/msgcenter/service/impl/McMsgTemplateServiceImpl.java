/*
 * Backs message templates and their field rows with MyBatis-Plus: it builds filtered, sorted and
 * paged template queries, reads templates by id or message source, and checks whether a code or
 * name is already taken. Each template owns field rows joined by templateId. Create, update and
 * delete write both tables inside one dynamic-datasource transaction, and update replaces all
 * field rows rather than merging them. Listing methods fill the caller's pagination object and
 * return whatever its setData gives back.
 */
package com.zenrelix.system.msgcenter.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.EnabledMarkEnum;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.msgcenter.entity.McMsgTemplateEntity;
import com.zenrelix.system.msgcenter.entity.McMsgTemplateFieldEntity;
import com.zenrelix.system.msgcenter.mapper.McMsgTemplateMapper;
import com.zenrelix.system.msgcenter.model.mcmsgtemplate.McMsgTemplateCrForm;
import com.zenrelix.system.msgcenter.model.mcmsgtemplate.McMsgTemplatePagination;
import com.zenrelix.system.msgcenter.model.mcmsgtemplate.McMsgTemplateUpForm;
import com.zenrelix.system.msgcenter.service.McMsgTemplateFieldService;
import com.zenrelix.system.msgcenter.service.McMsgTemplateService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 消息模板
 *
 */
@Service
public class McMsgTemplateServiceImpl extends ServiceImpl<McMsgTemplateMapper, McMsgTemplateEntity> implements McMsgTemplateService {

    /**
     * Supplies the current user. The list methods call it and discard the user id.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Reads and writes the field rows that hang off a template through templateId.
     */
    @Autowired
    private McMsgTemplateFieldService mcMsgTemplateFieldService;

    /**
     * Adds an equality or LIKE condition for each filled-in pagination filter, then sorts and
     * pages. With nothing filled in, every template is returned in sortCode order.
     */
    @Override
    public List<McMsgTemplateEntity> getList(McMsgTemplatePagination pagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();

        int total = 0;
        int mcmsgtemplateNum=0;
        QueryWrapper<McMsgTemplateEntity> queryWrapper = new QueryWrapper<>();
        int mcmsgtemplatefieldNum=0;
        QueryWrapper<McMsgTemplateFieldEntity> mcmsgtemplatefieldqueryWrapper = new QueryWrapper<>();

        // A null or empty value skips the filter, so an empty string never becomes "= ''".
        if (pagination.getTemplateType()!=null&&!"".equals(pagination.getTemplateType())) {
            mcmsgtemplateNum++;
            //类型
            queryWrapper.lambda().eq(McMsgTemplateEntity::getTemplateType, pagination.getTemplateType());
        }
        if (pagination.getMessageType()!=null&&!"".equals(pagination.getMessageType())) {
            mcmsgtemplateNum++;
            //消息类型
            queryWrapper.lambda().eq(McMsgTemplateEntity::getMessageType, pagination.getMessageType());
        }
        if (pagination.getMessageSource()!=null&&!"".equals(pagination.getMessageSource())) {
            mcmsgtemplateNum++;
            //消息来源
            queryWrapper.lambda().eq(McMsgTemplateEntity::getMessageSource, pagination.getMessageSource());
        }

        if (StringUtils.isNotEmpty(pagination.getKeyword())) {
            mcmsgtemplateNum++;
            // The keyword goes in its own and() group so its OR stays inside brackets, for example
            // templateType = 1 AND (fullName LIKE '%k%' OR enCode LIKE '%k%'). Without the group,
            // the OR would match every row with a matching enCode whatever the other filters say.
            queryWrapper.lambda().and(w -> w.like(McMsgTemplateEntity::getFullName, pagination.getKeyword())
                    .or().like(McMsgTemplateEntity::getEnCode, pagination.getKeyword()));
        }
        if (StringUtils.isNotEmpty(pagination.getFullName())) {
            mcmsgtemplateNum++;
            queryWrapper.lambda().like(McMsgTemplateEntity::getFullName, pagination.getFullName());
        }
        if (StringUtils.isNotEmpty(pagination.getEnCode())) {
            mcmsgtemplateNum++;
            queryWrapper.lambda().like(McMsgTemplateEntity::getEnCode, pagination.getEnCode());
        }

        if (StringUtils.isNotEmpty(pagination.getSubscriberType())) {
            mcmsgtemplateNum++;
            queryWrapper.lambda().eq(McMsgTemplateEntity::getSubscriberType, pagination.getSubscriberType());
        }
        if (AllIdList.size() > 0) {
            queryWrapper.lambda().in(McMsgTemplateEntity::getId, AllIdList);
        }

        // Without a sort field, rows follow sortCode ascending. Otherwise sidx must be the Java
        // field name of a declared entity field, and its TableField value becomes the SQL column.
        if(StringUtils.isEmpty(pagination.getSidx())){
            queryWrapper.lambda().orderByAsc(McMsgTemplateEntity::getSortCode);
        }else{
            try {
                String sidx = pagination.getSidx();
                McMsgTemplateEntity mcMsgTemplateEntity = new McMsgTemplateEntity();
                Field field  = mcMsgTemplateEntity.getClass().getDeclaredField(sidx);
                field.setAccessible(true);
                String tableName =  field.getAnnotation(TableField.class).value();
                // Any sort value other than "asc" (case-insensitive) sorts descending.
                queryWrapper = "asc".equals(pagination.getSort().toLowerCase())?queryWrapper.orderByAsc(tableName):queryWrapper.orderByDesc(tableName);
            } catch (NoSuchFieldException e) {
                // An unknown field name is caught and printed, and the query then runs with no
                // ORDER BY.
                e.printStackTrace();
            }
        }
        Page<McMsgTemplateEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
        // total stays 0 in this method, so this test passes and the paged query always runs.
        if((total > 0 && AllIdList.size() > 0)||total==0){
            // page() runs a count query and a limited select, and fills both the records and the
            // total.
            IPage<McMsgTemplateEntity> userIPage = this.page(page, queryWrapper);
            return pagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else{
            List<McMsgTemplateEntity> list=new ArrayList<>();
            return pagination.setData(list, list.size());
        }
    }


    /**
     * Applies the same filters as getList except the keyword search. dataType "0" returns one
     * page, and any other value, null included, returns every matching row unpaged.
     */
    @Override
    public List<McMsgTemplateEntity> getTypeList(McMsgTemplatePagination pagination,String dataType) {

        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();

        int total = 0;
        int mcmsgtemplateNum=0;
        QueryWrapper<McMsgTemplateEntity> queryWrapper = new QueryWrapper<>();
        int mcmsgtemplatefieldNum=0;
        QueryWrapper<McMsgTemplateFieldEntity> mcmsgtemplatefieldqueryWrapper = new QueryWrapper<>();

        if (pagination.getTemplateType()!=null&&!"".equals(pagination.getTemplateType())) {
            mcmsgtemplateNum++;
            //类型
            queryWrapper.lambda().eq(McMsgTemplateEntity::getTemplateType, pagination.getTemplateType());
        }
        if (pagination.getMessageType()!=null&&!"".equals(pagination.getMessageType())) {
            mcmsgtemplateNum++;
            //消息类型
            queryWrapper.lambda().eq(McMsgTemplateEntity::getMessageType, pagination.getMessageType());
        }
        if (pagination.getMessageSource()!=null&&!"".equals(pagination.getMessageSource())) {
            mcmsgtemplateNum++;
            //消息来源
            queryWrapper.lambda().eq(McMsgTemplateEntity::getMessageSource, pagination.getMessageSource());
        }

        if (StringUtils.isNotEmpty(pagination.getFullName())) {
            mcmsgtemplateNum++;
            queryWrapper.lambda().like(McMsgTemplateEntity::getFullName, pagination.getFullName());
        }
        if (StringUtils.isNotEmpty(pagination.getEnCode())) {
            mcmsgtemplateNum++;
            queryWrapper.lambda().like(McMsgTemplateEntity::getEnCode, pagination.getEnCode());
        }

        if (StringUtils.isNotEmpty(pagination.getSubscriberType())) {
            mcmsgtemplateNum++;
            queryWrapper.lambda().eq(McMsgTemplateEntity::getSubscriberType, pagination.getSubscriberType());
        }
        if (AllIdList.size() > 0) {
            queryWrapper.lambda().in(McMsgTemplateEntity::getId, AllIdList);
        }

        if(StringUtils.isEmpty(pagination.getSidx())){
            queryWrapper.lambda().orderByAsc(McMsgTemplateEntity::getSortCode);
        }else{
            try {
                String sidx = pagination.getSidx();
                McMsgTemplateEntity mcMsgTemplateEntity = new McMsgTemplateEntity();
                Field field  = mcMsgTemplateEntity.getClass().getDeclaredField(sidx);
                field.setAccessible(true);
                String tableName =  field.getAnnotation(TableField.class).value();
                queryWrapper = "asc".equals(pagination.getSort().toLowerCase())?queryWrapper.orderByAsc(tableName):queryWrapper.orderByDesc(tableName);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        // Comparing from the literal side keeps a null dataType on the unpaged branch rather than
        // throwing.
        if("0".equals(dataType)){
            Page<McMsgTemplateEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
            if((total > 0 && AllIdList.size() > 0)||total==0){
                IPage<McMsgTemplateEntity> userIPage = this.page(page, queryWrapper);
                return pagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else{
                List<McMsgTemplateEntity> list=new ArrayList<>();
                return pagination.setData(list, list.size());
            }
        }else{
            // No Page is built here, so the pagination object is not filled on this branch.
            return this.list(queryWrapper);
        }
    }

    /**
     * Returns only enabled templates for the source, ordered by enCode, or an empty list when none
     * match.
     */
    @Override
    public List<McMsgTemplateEntity> getInfoByCode(String messageSource) {
        QueryWrapper<McMsgTemplateEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(McMsgTemplateEntity::getMessageSource, messageSource);
        // Disabled templates are filtered out here. getCountByMessageSource applies no such
        // filter.
        queryWrapper.lambda().eq(McMsgTemplateEntity::getEnabledMark, EnabledMarkEnum.ENABLE.getCode());
        queryWrapper.lambda().orderByAsc(McMsgTemplateEntity::getEnCode);
        return this.list(queryWrapper);
    }

    @Override
    public McMsgTemplateEntity getInfo(String id) {
        QueryWrapper<McMsgTemplateEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(McMsgTemplateEntity::getId, id);
        // Matches on the primary key, so at most one row comes back, or null when the id is
        // unknown.
        return this.getOne(queryWrapper);
    }

    /**
     * Both saves share one transaction, so a failure while saving a field row also rolls back the
     * template row.
     */
    @Override
    @DSTransactional
    public void create(McMsgTemplateCrForm mcMsgTemplateCrForm) {
        McMsgTemplateEntity entity = JsonUtil.getJsonToBean(mcMsgTemplateCrForm, McMsgTemplateEntity.class);
        // The id is generated before the save so each field row can point at it through
        // templateId.
        String mainId = RandomUtil.uuId();
        entity.setId(mainId);
        this.save(entity);
        //处理子表数据-消息模板字段
        List<McMsgTemplateFieldEntity> fieldList = JsonUtil.getJsonToList(mcMsgTemplateCrForm.getFieldList(), McMsgTemplateFieldEntity.class);
        for (McMsgTemplateFieldEntity entitys : fieldList) {
            // Any id sent in the form is overwritten, so every field row is inserted as new.
            entitys.setId(RandomUtil.uuId());
            entitys.setTemplateId(entity.getId());
            mcMsgTemplateFieldService.save(entitys);
        }
    }


    /**
     * Replaces the field rows wholesale: all existing rows for the id are deleted, then the form's
     * list is inserted with fresh ids. An empty list therefore leaves the template with no fields.
     */
    @Override
    @DSTransactional
    public boolean update(String id, McMsgTemplateUpForm mcMsgTemplateUpForm) {
        McMsgTemplateEntity entity = JsonUtil.getJsonToBean(mcMsgTemplateUpForm, McMsgTemplateEntity.class);
        entity.setId(id);
        QueryWrapper<McMsgTemplateFieldEntity> fieldQueryWrapper = new QueryWrapper<>();
        fieldQueryWrapper.lambda().eq(McMsgTemplateFieldEntity::getTemplateId, entity.getId());
        // This delete runs before the re-insert so old and new rows never exist together. Field
        // ids change on every update.
        mcMsgTemplateFieldService.remove(fieldQueryWrapper);
        //修改-消息模板字段
        List<McMsgTemplateFieldEntity> fieldList = JsonUtil.getJsonToList(mcMsgTemplateUpForm.getFieldList(), McMsgTemplateFieldEntity.class);
        for (McMsgTemplateFieldEntity entitys : fieldList) {
            entitys.setId(RandomUtil.uuId());
            entitys.setTemplateId(entity.getId());
            mcMsgTemplateFieldService.save(entitys);
        }
        // The boolean reflects only the template row update, not the field rows.
        return this.updateById(entity);
    }

    @Override
    @DSTransactional
    public void delete(McMsgTemplateEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
            //删除子表数据-消息模板字段
            QueryWrapper<McMsgTemplateFieldEntity> fieldQueryWrapper = new QueryWrapper<>();
            fieldQueryWrapper.lambda().eq(McMsgTemplateFieldEntity::getTemplateId, entity.getId());
            mcMsgTemplateFieldService.remove(fieldQueryWrapper);
        }
    }

    /**
     * Returns the field rows whose templateId equals the given id, in the order the database
     * returns them.
     */
    @Override
    public List<McMsgTemplateFieldEntity> getMcMsgTemplateFieldList(String id) {
        QueryWrapper<McMsgTemplateFieldEntity> fieldQueryWrapper = new QueryWrapper<>();
        fieldQueryWrapper.lambda().eq(McMsgTemplateFieldEntity::getTemplateId, id);
        return mcMsgTemplateFieldService.list(fieldQueryWrapper);
    }

    /**
     * Returns true when the code is free for this record. Pass an empty id when creating and the
     * record's own id when editing. Example: if "A" is held by id 5, ("A","5") gives true,
     * ("A","7") gives false and ("A",null) gives false.
     */
    @Override
    public boolean checkEnCodeUnique(String enCode, String id) {
        LambdaQueryWrapper<McMsgTemplateEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(McMsgTemplateEntity::getEnCode, enCode);
        // The raw SQL suffix fetches a single row, so getOne is not handed several rows when the
        // code is duplicated.
        queryWrapper.last("limit 1");
        McMsgTemplateEntity entity = this.getOne(queryWrapper);
        if (ObjectUtil.isNotNull(entity) && (StringUtils.isEmpty(id) || !entity.getId().equals(id))) {
            return false;
        }
        return true;
    }

    /**
     * Applies the same rule as checkEnCodeUnique, but matches on fullName: a match is ignored only
     * when it is the record with the given id.
     */
    @Override
    public boolean checkFullNameUnique(String fullName, String id) {
        LambdaQueryWrapper<McMsgTemplateEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(McMsgTemplateEntity::getFullName, fullName);
        queryWrapper.last("limit 1");
        McMsgTemplateEntity entity = this.getOne(queryWrapper);
        if (ObjectUtil.isNotNull(entity) && (StringUtils.isEmpty(id) || !entity.getId().equals(id))) {
            return false;
        }
        return true;
    }

    /**
     * Counts every template for the source, enabled or not, so it can be higher than the size of
     * getInfoByCode's list.
     */
    @Override
    public long getCountByMessageSource(String messageSource) {
        LambdaQueryWrapper<McMsgTemplateEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(McMsgTemplateEntity::getMessageSource, messageSource);
        return this.count(queryWrapper);
    }
}

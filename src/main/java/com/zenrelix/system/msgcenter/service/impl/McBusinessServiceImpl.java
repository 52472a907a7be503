/*
 * Manages message business records and the keyword rows tied to each one through the business code
 * (enCode), not through the record id. The two list queries build the same optional filters from a
 * pagination object, sort by creation time or by a client-named field, and return either a page or
 * a full list. Create, update and delete change the main row and its keywords inside one
 * @DSTransactional call, so a failure rolls back both. Keyword rows are always found by the owning
 * record's enCode, so whenever enCode changes, the update must first clear the keywords filed
 * under the old code.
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
import com.zenrelix.common.base.DeleteMarkEnum;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.msgcenter.entity.McBusinessEntity;
import com.zenrelix.system.msgcenter.entity.McBusinessKeywordEntity;
import com.zenrelix.system.msgcenter.mapper.McBusinessMapper;
import com.zenrelix.system.msgcenter.model.mcbusiness.McBusinessCrForm;
import com.zenrelix.system.msgcenter.model.mcbusiness.McBusinessInfoVO;
import com.zenrelix.system.msgcenter.model.mcbusiness.McBusinessPagination;
import com.zenrelix.system.msgcenter.model.mcbusiness.McBusinessUpForm;
import com.zenrelix.system.msgcenter.model.mcbusinesskeyword.McBusinessKeywordModel;
import com.zenrelix.system.msgcenter.service.McBusinessKeywordService;
import com.zenrelix.system.msgcenter.service.McBusinessService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 消息业务
 *
 */
@Service
public class McBusinessServiceImpl extends ServiceImpl<McBusinessMapper, McBusinessEntity> implements McBusinessService {

    @Autowired
    private UserProvider userProvider;

    /**
     * Holds the keyword rows, which are saved, listed and removed by their business code.
     */
    @Autowired
    private McBusinessKeywordService mcBusinessKeywordService;




    /**
     * Applies each filter only when its pagination value is non-empty, adds the sort, then runs a
     * paged query. setData stores the page records and the total count on the pagination object,
     * and its result is returned.
     */
    @Override
    public List<McBusinessEntity> getList(McBusinessPagination pagination) {
        //当前用户
        String userId = userProvider.get().getUserId();
        //判断条件是否有筛选的数据
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int mcBusinessNum = 0;
        QueryWrapper<McBusinessEntity> queryWrapper = new QueryWrapper<>();
        //判断是否有分组
        int mcBusinessKeywordNum = 0;
        QueryWrapper<McBusinessKeywordEntity> mcBusinessKeywordWhere = new QueryWrapper<>();
        if(StringUtils.isNotEmpty(pagination.getCategory())) {
            mcBusinessNum++;
            queryWrapper.lambda().eq(McBusinessEntity::getCategory, pagination.getCategory());
        }
        // The name-or-code search sits inside and(...) so the OR stays in brackets and cannot
        // bypass the other AND filters.
        if(StringUtils.isNotEmpty(pagination.getKeyword())) {
            mcBusinessNum++;
            queryWrapper.lambda().and(w -> w.like(McBusinessEntity::getFullName, pagination.getKeyword()).or().like(McBusinessEntity::getEnCode,pagination.getKeyword()));
        }
        if(StringUtils.isNotEmpty(pagination.getFullName())) {
            mcBusinessNum++;
            queryWrapper.lambda().like(McBusinessEntity::getFullName, pagination.getFullName());
        }
        if(StringUtils.isNotEmpty(pagination.getEnCode())) {
            mcBusinessNum++;
            queryWrapper.lambda().like(McBusinessEntity::getEnCode, pagination.getEnCode());
        }
        // creatorTime is a list of two epoch-millisecond strings. The lower bound is the exact
        // first instant. The upper bound is moved to 23:59:59 on the day of the second value, so
        // any timestamp on that day, such as one at midday, still matches. The list needs at least
        // two elements.
        if(StringUtils.isNotEmpty(pagination.getCreatorTime())) {
            mcBusinessNum++;
            List<String> CreatorTimeList = pagination.getCreatorTime();
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            queryWrapper.lambda().ge(McBusinessEntity::getCreatorTime, new Date(fir)).le(McBusinessEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }
        if(StringUtils.isNotEmpty(pagination.getDeleteMark())) {
            mcBusinessNum++;
            queryWrapper.lambda().eq(McBusinessEntity::getDeleteMark, pagination.getDeleteMark());
        }
        // The company id is turned into its JSON string form before the equality test, so the
        // stored column has to hold that same serialized form.
        if(StringUtils.isNotEmpty(pagination.getCompanyId())) {
            mcBusinessNum++;
            queryWrapper.lambda().eq(McBusinessEntity::getCompanyId, JsonUtil.getObjectToString(pagination.getCompanyId()));
        }

        if(AllIdList.size()>0){
            queryWrapper.lambda().in(McBusinessEntity::getId, AllIdList);
        }

        //排序
        if(StringUtils.isEmpty(pagination.getSidx())) {
            queryWrapper.lambda().orderByDesc(McBusinessEntity::getCreatorTime);
        }else {
            try {

                // sidx must be a declared field name of McBusinessEntity that carries @TableField.
                // The column name comes from that annotation's value, not from the raw client
                // string. An unknown name is caught and printed, and then the query has no ORDER
                // BY at all, not even the default.
                String  sidx = pagination.getSidx();
                McBusinessEntity mcBusinessEntity_ = new McBusinessEntity();
                Field declaredField = mcBusinessEntity_.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                // sort must be non-null whenever sidx is set. Only "asc", in any letter case,
                // gives ascending order. Every other value sorts descending.
                if("asc".equals(pagination.getSort().toLowerCase())) {
                    queryWrapper = queryWrapper.orderByAsc(value);
                }else {
                    queryWrapper = queryWrapper.orderByDesc(value);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }

        //查询列表
        if((total>0&&AllIdList.size()>0)||total==0){
            Page<McBusinessEntity> page=new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
            IPage<McBusinessEntity> userIPage=this.page(page,queryWrapper);
            return pagination.setData(userIPage.getRecords(),userIPage.getTotal());
        }else{
            List<McBusinessEntity> list = new ArrayList<>();
            return pagination.setData(list,list.size());
        }
    }

    /**
     * Uses the same filters and sorting as getList but has no name-or-code keyword filter. A
     * dataType of "0" gives a paged result recorded on the pagination object. Any other value
     * returns every matching row, with no paging and nothing written back to pagination.
     */
    @Override
    public List<McBusinessEntity> getTypeList(McBusinessPagination pagination, String dataType) {
        //当前用户
        String userId = userProvider.get().getUserId();
        //判断条件是否有筛选的数据
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int mcBusinessNum = 0;
        QueryWrapper<McBusinessEntity> queryWrapper = new QueryWrapper<>();
        //判断是否有分组
        int mcBusinessKeywordNum = 0;
        QueryWrapper<McBusinessKeywordEntity> mcBusinessKeywordWhere = new QueryWrapper<>();
        if(StringUtils.isNotEmpty(pagination.getCategory())) {
            mcBusinessNum++;
            queryWrapper.lambda().eq(McBusinessEntity::getCategory, pagination.getCategory());
        }
        if(StringUtils.isNotEmpty(pagination.getFullName())) {
            mcBusinessNum++;
            queryWrapper.lambda().like(McBusinessEntity::getFullName, pagination.getFullName());
        }
        if(StringUtils.isNotEmpty(pagination.getEnCode())) {
            mcBusinessNum++;
            queryWrapper.lambda().like(McBusinessEntity::getEnCode, pagination.getEnCode());
        }
        if(StringUtils.isNotEmpty(pagination.getCreatorTime())) {
            mcBusinessNum++;
            List<String> CreatorTimeList = pagination.getCreatorTime();
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            queryWrapper.lambda().ge(McBusinessEntity::getCreatorTime, new Date(fir)).le(McBusinessEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }
        if(StringUtils.isNotEmpty(pagination.getDeleteMark())) {
            mcBusinessNum++;
            queryWrapper.lambda().eq(McBusinessEntity::getDeleteMark, pagination.getDeleteMark());
        }
        if(StringUtils.isNotEmpty(pagination.getCompanyId())) {
            mcBusinessNum++;
            queryWrapper.lambda().eq(McBusinessEntity::getCompanyId, JsonUtil.getObjectToString(pagination.getCompanyId()));
        }

        if(AllIdList.size()>0){
            queryWrapper.lambda().in(McBusinessEntity::getId, AllIdList);
        }

        //排序
        if(StringUtils.isEmpty(pagination.getSidx())) {
            queryWrapper.lambda().orderByDesc(McBusinessEntity::getCreatorTime);
        }else {
            try {

                String  sidx = pagination.getSidx();
                McBusinessEntity mcBusinessEntity_ = new McBusinessEntity();
                Field declaredField = mcBusinessEntity_.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                if("asc".equals(pagination.getSort().toLowerCase())) {
                    queryWrapper = queryWrapper.orderByAsc(value);
                }else {
                    queryWrapper = queryWrapper.orderByDesc(value);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }

        if("0".equals(dataType)){
            //查询列表
            if((total>0&&AllIdList.size()>0)||total==0){
                Page<McBusinessEntity> page=new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
                IPage<McBusinessEntity> userIPage=this.page(page,queryWrapper);
                return pagination.setData(userIPage.getRecords(),userIPage.getTotal());
            }else{
                List<McBusinessEntity> list = new ArrayList<>();
                return pagination.setData(list,list.size());
            }
        }else{
            return this.list(queryWrapper);
        }
    }

    /**
     * Looks up exactly one record by primary key and returns null when none exists.
     */
    @Override
    public McBusinessEntity getInfo(String id) {
        QueryWrapper<McBusinessEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(McBusinessEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * limit 1 makes duplicate codes return the first row instead of causing an error in getOne.
     * The entity is copied into the view object through JSON. Keywords are attached only when a
     * record was found, and they are looked up by the code stored on that record.
     */
    @Override
    public McBusinessInfoVO getInfoByEnCode(String enCode) {
        QueryWrapper<McBusinessEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(McBusinessEntity::getEnCode, enCode);
        queryWrapper.last("limit 1");
        McBusinessEntity one = this.getOne(queryWrapper);
        //返回该对象
        McBusinessInfoVO infoVO = JsonUtil.getJsonToBean(one, McBusinessInfoVO.class);
        if(ObjectUtil.isNotNull(infoVO)){
            //查询关键词列表
            List<McBusinessKeywordEntity> keywordList = getMcBusinessKeywordList(infoVO.getEnCode());
            //关键词列表
            List<McBusinessKeywordModel> keywordModelList = JsonUtil.getJsonToList(keywordList, McBusinessKeywordModel.class);
            infoVO.setKeywordList(keywordModelList);
        }

        return infoVO;
    }

    /**
     * The main row is saved first with a new UUID and the not-deleted mark. Then each keyword from
     * the form is saved with its own UUID and the record's enCode as its business code. For
     * example, two keywords under code "A1" become two rows whose businessCode is "A1".
     */
    @Override
    @DSTransactional
    public void create(McBusinessCrForm mcBusinessCrForm) {
        McBusinessEntity entity = JsonUtil.getJsonToBean(mcBusinessCrForm, McBusinessEntity.class);
        String mainId = RandomUtil.uuId();
        entity.setId(mainId);
        entity.setDeleteMark(DeleteMarkEnum.NOT_DELETE.getCode());
        this.save(entity);
        //存储关键词
        List<McBusinessKeywordEntity> keywordList = JsonUtil.getJsonToList(mcBusinessCrForm.getKeywordList(), McBusinessKeywordEntity.class);
        for(McBusinessKeywordEntity entitys:keywordList){
            entitys.setId(RandomUtil.uuId());
            entitys.setBusinessCode(entity.getEnCode());
            mcBusinessKeywordService.save(entitys);
        }
    }

    /**
     * The update replaces the keyword set instead of merging it.
     */
    @Override
    @DSTransactional
    public boolean update(String id, McBusinessUpForm mcBusinessUpForm) {
        McBusinessEntity entity = JsonUtil.getJsonToBean(mcBusinessUpForm, McBusinessEntity.class);
        entity.setId(id);
        //删除关键词（修改前编码下的）
        McBusinessEntity oldEntity = this.getById(id);
        QueryWrapper<McBusinessKeywordEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(McBusinessKeywordEntity::getBusinessCode, oldEntity == null ? entity.getEnCode() : oldEntity.getEnCode());
        mcBusinessKeywordService.remove(queryWrapper);
        //重新添加关键词
        List<McBusinessKeywordEntity> keywordList = JsonUtil.getJsonToList(mcBusinessUpForm.getKeywordList(), McBusinessKeywordEntity.class);
        // Every keyword in the form is inserted again with a fresh id under the new enCode.
        // Keyword ids therefore change on every update.
        for(McBusinessKeywordEntity entitys:keywordList){
            entitys.setId(RandomUtil.uuId());
            entitys.setBusinessCode(entity.getEnCode());
            mcBusinessKeywordService.save(entitys);
        }
        // The not-deleted mark is set again so the update cannot carry a deleted state in from the
        // form. The return value is the result of updateById, which is false when no row matched
        // the id.
        entity.setDeleteMark(DeleteMarkEnum.NOT_DELETE.getCode());
        return this.updateById(entity);
    }

    /**
     * A null entity does nothing. Otherwise the main row is removed by id, and its keywords are
     * removed by the entity's enCode, so the caller must pass an entity whose code is filled in.
     */
    @Override
    @DSTransactional
    public void delete(McBusinessEntity entity) {
        if(ObjectUtil.isNotNull(entity)){
            this.removeById(entity.getId());
            //删除关键词
            QueryWrapper<McBusinessKeywordEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().eq(McBusinessKeywordEntity::getBusinessCode, entity.getEnCode());
            mcBusinessKeywordService.remove(queryWrapper);
        }
    }

    /**
     * Returns every keyword row whose business code equals enCode.
     */
    @Override
    public List<McBusinessKeywordEntity> getMcBusinessKeywordList(String enCode) {
        //查询关键词列表
        QueryWrapper<McBusinessKeywordEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(McBusinessKeywordEntity::getBusinessCode, enCode);
        return mcBusinessKeywordService.list(queryWrapper);
    }

    /**
     * Returns false when another record already uses enCode. With an empty id, as when creating,
     * any match counts as a conflict. With an id, as when editing, a match on that same id is
     * allowed. For example, when record X keeps its own code, the result is true, but when record
     * Y's code is taken, the result is false. Only the first matching row is checked.
     */
    @Override
    public boolean checkEnCodeUnique(String enCode, String id) {
        LambdaQueryWrapper<McBusinessEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(McBusinessEntity::getEnCode, enCode);
        queryWrapper.last("limit 1");
        McBusinessEntity entity = getOne(queryWrapper);
        if(ObjectUtil.isNotNull(entity)){
            if(StringUtils.isEmpty(id) || !entity.getId().equals(id)){
                return false;
            }
        }
        return true;
    }

    /**
     * Applies the same uniqueness rule as checkEnCodeUnique, but to the full name: an empty id
     * rejects any match, and a non-empty id accepts only a match on that same id.
     */
    @Override
    public boolean checkFullNameUnique(String fullName, String id) {
        LambdaQueryWrapper<McBusinessEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(McBusinessEntity::getFullName, fullName);
        queryWrapper.last("limit 1");
        McBusinessEntity entity = getOne(queryWrapper);
        if(ObjectUtil.isNotNull(entity)){
            if(StringUtils.isEmpty(id) || !entity.getId().equals(id)){
                return false;
            }
        }
        return true;
    }
}

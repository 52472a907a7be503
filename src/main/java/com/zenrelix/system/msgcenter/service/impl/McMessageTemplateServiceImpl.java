/*
 * Stores and queries one MyBatis-Plus entity type, and sends a test message through
 * SentMessageUtil2. Reads return either all rows with enabled mark 1, or one page filtered by an
 * optional data-permission condition, a keyword and a caller-chosen sort column. Writes and
 * lookups by id or code go through the inherited ServiceImpl methods. Create and update stamp the
 * current user's id taken from UserProvider. The two existence checks take an id to leave out, so
 * an edited record is not counted as a clash with itself.
 */
package com.zenrelix.system.msgcenter.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.msgcenter.entity.McMessageTemplateEntity;
import com.zenrelix.system.msgcenter.mapper.McMessageTemplateMapper;
import com.zenrelix.system.msgcenter.model.mcMessageTemplate.McMessageTemplatePagination;
import com.zenrelix.system.msgcenter.model.message.SentMessageForm;
import com.zenrelix.system.msgcenter.service.McMessageTemplateService;
import com.zenrelix.system.msgcenter.util.SentMessageUtil2;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 消息模板
 *
 */
@Service
public class McMessageTemplateServiceImpl extends ServiceImpl<McMessageTemplateMapper, McMessageTemplateEntity> implements McMessageTemplateService {

    /**
     * Gives the current user's id for creator and modifier stamps, and the administrator flag that
     * skips the permission branches in the paged list.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;

    @Autowired
    private SentMessageUtil2 sentMessageUtil2;

    /**
     * No paging here: every row with enabled mark 1 is returned, newest creator time first.
     */
    @Override
    public List<McMessageTemplateEntity> getList() {
        QueryWrapper<McMessageTemplateEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(McMessageTemplateEntity::getEnabledMark, 1);
        queryWrapper.lambda().orderByDesc(McMessageTemplateEntity::getCreatorTime);
        return this.list(queryWrapper);
    }

    @Override
    public List<McMessageTemplateEntity> getList(McMessageTemplatePagination pagination) {
        // 数据权限配置
        String userId = userProvider.get().getUserId();
        // These start at empty and zero, so the ID filter below adds nothing and the paged branch
        // further down is the one taken.
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int mcMessageTemplateNum = 0;

        QueryWrapper<McMessageTemplateEntity> queryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;

        // The literal is the receiver of equals, so a missing "jsbos-origin" header gives false
        // and the request counts as app rather than pc.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // getCondition gets the current wrapper, menu id and table name. An empty result ends
            // the method with an empty list and no query. Otherwise its returned wrapper replaces
            // the local one, and the keyword and sort steps below add to it.
            Object mcMessageTemplateObj = authorizeService.getCondition(new AuthorizeConditionModel<>(queryWrapper,
                    pagination.getMenuId(), "MC_MESSAGE_TEMPLATE"));
            if (ObjectUtil.isEmpty(mcMessageTemplateObj)) return new ArrayList<>();
            queryWrapper = (QueryWrapper<McMessageTemplateEntity>) mcMessageTemplateObj;
            mcMessageTemplateNum++;
        }

        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object mcMessageTemplateObj = authorizeService.getCondition(new AuthorizeConditionModel<>(queryWrapper,
                    pagination.getMenuId(), "MC_MESSAGE_TEMPLATE"));
            if (ObjectUtil.isEmpty(mcMessageTemplateObj)) return new ArrayList<>();
            queryWrapper = (QueryWrapper<McMessageTemplateEntity>) mcMessageTemplateObj;
            mcMessageTemplateNum++;
        }


        // 关键字（名称、标题、编码）
        if (!StringUtils.isEmpty(pagination.getKeyword())) {
            // The three likes sit inside and(...), so their OR is bracketed and cannot widen a
            // permission condition. With keyword "abc", a row matches if its full name, title or
            // code contains "abc".
            queryWrapper.lambda().and(
                    t -> t.like(McMessageTemplateEntity::getFullName, pagination.getKeyword()).or()
                            .like(McMessageTemplateEntity::getTitle, pagination.getKeyword()).or()
                            .like(McMessageTemplateEntity::getEnCode, pagination.getKeyword())
            );
            mcMessageTemplateNum++;
        }
        if (AllIdList.size() > 0) {
            queryWrapper.lambda().in(McMessageTemplateEntity::getId, AllIdList);
        }
        // Sidx, when given, must be a declared field name of the entity, not a column name.
        if (StringUtils.isEmpty(pagination.getSidx())) {
            queryWrapper.lambda().orderByDesc(McMessageTemplateEntity::getCreatorTime);
        } else {
            try {
                String sidx = pagination.getSidx();
                Field field;
                McMessageTemplateEntity MessageTemplateEntity = new McMessageTemplateEntity();
                // The field's @TableField value gives the real column. A sort of "asc" in any case
                // orders ascending, and any other value descending. An unknown name throws
                // NoSuchFieldException, which is printed, and the query then runs with no ORDER
                // BY.
                field = MessageTemplateEntity.getClass().getDeclaredField(sidx);
                field.setAccessible(true);
                sidx = field.getAnnotation(TableField.class).value();
                queryWrapper = "asc".equals(pagination.getSort().toLowerCase()) ? queryWrapper.orderByAsc(sidx) : queryWrapper.orderByDesc(sidx);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }

        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // The page's current page and page size come from the pagination. The records and
            // total are handed to setData, and its list is what the method returns.
            Page<McMessageTemplateEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
            IPage<McMessageTemplateEntity> userIPage = this.page(page, queryWrapper);
            return pagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<McMessageTemplateEntity> list = new ArrayList<>();
            return pagination.setData(list, list.size());
        }
    }

    /**
     * Returns null when no row has this id.
     */
    @Override
    public McMessageTemplateEntity getInfo(String id) {
        QueryWrapper<McMessageTemplateEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(McMessageTemplateEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * If several rows share the code, MyBatis-Plus getOne throws by default rather than choosing
     * one.
     */
    @Override
    public McMessageTemplateEntity getInfoByEnCode(String enCode) {
        QueryWrapper<McMessageTemplateEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(McMessageTemplateEntity::getEnCode, enCode);
        return this.getOne(queryWrapper);
    }

    @Override
    @DSTransactional
    public void create(McMessageTemplateEntity entity) {
        // Any id the caller set is overwritten with a new uuId. Creator time is not set here.
        entity.setId(RandomUtil.uuId());
        entity.setCreatorUserId(userProvider.get().getUserId());
        this.save(entity);
    }

    @Override
    @DSTransactional
    public boolean update(String id, McMessageTemplateEntity entity) {
        // The id comes from the argument, not from the entity body, so the body cannot retarget
        // the update. Returns whether updateById reports success.
        entity.setId(id);
        entity.setLastModifyTime(new Date());
        entity.setLastModifyUserId(userProvider.get().getUserId());
        return this.updateById(entity);
    }

    @Override
    public void delete(McMessageTemplateEntity entity) {
        // Only the entity's id is used; its other fields are ignored.
        this.removeById(entity.getId());
    }

    @Override
    public boolean isExistByFullName(String fullName, String id) {
        QueryWrapper<McMessageTemplateEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(McMessageTemplateEntity::getFullName, fullName);
        // Pass an empty id on create so every row with this name counts. Pass the record's own id
        // on edit so it does not clash with itself.
        if (!StringUtils.isEmpty(id)) {
            queryWrapper.lambda().ne(McMessageTemplateEntity::getId, id);
        }
        return this.count(queryWrapper) > 0;
    }

    @Override
    public boolean isExistByEnCode(String enCode, String id) {
        QueryWrapper<McMessageTemplateEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(McMessageTemplateEntity::getEnCode, enCode);
        if (!StringUtils.isEmpty(id)) {
            queryWrapper.lambda().ne(McMessageTemplateEntity::getId, id);
        }
        return this.count(queryWrapper) > 0;
    }

    @Override
    public void testSendMessage(SentMessageForm sentMessageForm) throws Exception {
        // Type is fixed at 3 and the body text at an empty map. Whatever the caller set there is
        // replaced.
        sentMessageForm.setType(3);
        sentMessageForm.setBodyText(new HashMap<>());
        Map<String, Object> parameterMap = new HashMap<>();
        // The form's template JSON object is parsed and its top-level keys copied into a fresh
        // map, which becomes the parameter map for the send.
        Map map = JSONObject.parseObject(sentMessageForm.getTemplateJson());
        parameterMap.putAll(map);
        sentMessageForm.setParameterMap(parameterMap);
        sentMessageUtil2.sendMessage(sentMessageForm);
    }

    /**
     * Runs the same query as getInfoByEnCode.
     */
    @Override
    public McMessageTemplateEntity getMessageTemplateByEncode(String encode) {
        QueryWrapper<McMessageTemplateEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(McMessageTemplateEntity::getEnCode, encode);
        return this.getOne(queryWrapper);
    }


}

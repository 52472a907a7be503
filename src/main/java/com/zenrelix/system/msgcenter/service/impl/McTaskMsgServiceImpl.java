/*
 * Manages task-message records: filtered and paged queries, plain create/update/delete, a count
 * grouped by status, and the create-then-send flow. addAndSendMessage validates and saves a record
 * through addTaskMsg. It then calls sendTaskMsgReceive, which loads the send configuration for the
 * record's sendCode and has saveContentAndReceive expand the recipients and build content and
 * receive rows for each channel template. After that it sets the record's enabled mark to 2 and
 * passes delivery to a thread pool through mcTaskMsgReceiveService.postSendReceive. On the happy
 * path the enabled mark moves from 1 at save to 2 once receive rows exist.
 */
package com.zenrelix.system.msgcenter.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.system.msgcenter.constant.CommonConsts;
import com.zenrelix.system.msgcenter.entity.McMsgSendEntity;
import com.zenrelix.system.msgcenter.entity.McTaskMsgContentEntity;
import com.zenrelix.system.msgcenter.entity.McTaskMsgEntity;
import com.zenrelix.system.msgcenter.entity.McTaskMsgReceiveEntity;
import com.zenrelix.system.msgcenter.enums.EnabledMarkEnum;
import com.zenrelix.system.msgcenter.exception.MsgCenterException;
import com.zenrelix.system.msgcenter.mapper.McTaskMsgMapper;
import com.zenrelix.system.msgcenter.model.mcmsgsend.McMsgSendInfoVO;
import com.zenrelix.system.msgcenter.model.mcmsgsendtemplate.McMsgSendTemplateModel;
import com.zenrelix.system.msgcenter.model.mctaskmsg.McTaskMsgCrForm;
import com.zenrelix.system.msgcenter.model.mctaskmsg.McTaskMsgPagination;
import com.zenrelix.system.msgcenter.model.mctaskmsg.McTaskMsgUpForm;
import com.zenrelix.system.msgcenter.service.McMsgSendService;
import com.zenrelix.system.msgcenter.service.McMsgTemplateService;
import com.zenrelix.system.msgcenter.service.McTaskMsgContentService;
import com.zenrelix.system.msgcenter.service.McTaskMsgReceiveService;
import com.zenrelix.system.msgcenter.service.McTaskMsgService;
import com.zenrelix.system.msgcenter.service.context.SendReceiveParam;
import com.zenrelix.system.msgcenter.service.strategy.AbstractMessageChannelStrategy;
import com.zenrelix.system.msgcenter.service.strategy.factory.MessageChannelStrategyFactory;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.UserService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.stream.Collectors;

import org.apache.commons.collections4.SetUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class McTaskMsgServiceImpl extends ServiceImpl<McTaskMsgMapper, McTaskMsgEntity> implements McTaskMsgService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private UserService userService;
    @Autowired
    private McMsgSendService mcMsgSendService;
    @Autowired
    private McMsgTemplateService mcMsgTemplateService;
    @Autowired
    private McTaskMsgContentService mcTaskMsgContentService;
    @Autowired
    private McTaskMsgReceiveService mcTaskMsgReceiveService;
    @Autowired
    private McTaskMsgMapper mcTaskMsgMapper;
    /**
     * Maps a template's message type to the channel strategy that builds that channel's content
     * and receive rows; a type with no strategy is skipped.
     */
    @Autowired
    private MessageChannelStrategyFactory strategyFactory;

    /**
     * Runs channel delivery off the calling thread, so sendTaskMsgReceive returns before any
     * message is sent.
     */
    @Autowired
    private Executor threadPoolExecutor;


    @Override
    public List<McTaskMsgEntity> getList(McTaskMsgPagination pagination) {
        List<String> AllIdList = new ArrayList<>();

        int total = 0;
        // 创建 QueryWrapper 对象
        QueryWrapper<McTaskMsgEntity> queryWrapper = new QueryWrapper<>();

        // 关键字（速索）
        if(StringUtils.isNotEmpty(pagination.getKeyword())){
            // The keyword is matched as a substring against id, taskCode and sendCode, joined by
            // OR inside one and(...) group, so the group as a whole is ANDed with the other
            // filters below.
            queryWrapper.lambda().and(
                    t->t.like(McTaskMsgEntity::getId, pagination.getKeyword()).or()
                            .like(McTaskMsgEntity::getTaskCode, pagination.getKeyword()).or()
                            .like(McTaskMsgEntity::getSendCode, pagination.getKeyword())
            );
        }
        // 消息唯一编码
        if (StringUtils.isNotEmpty(pagination.getTaskCode())) {
            queryWrapper.lambda().like(McTaskMsgEntity::getTaskCode, pagination.getTaskCode());
        }
        // 消息发送编码
        if (StringUtils.isNotEmpty(pagination.getSendCode())) {
            queryWrapper.lambda().like(McTaskMsgEntity::getSendCode, pagination.getSendCode());
        }
        // 状态
        if (StringUtils.isNotEmpty(pagination.getEnabledMark())) {
            // enabledMark arrives as text and is parsed here, so a non-numeric value throws
            // NumberFormatException before any query runs.
            queryWrapper.lambda().eq(McTaskMsgEntity::getEnabledMark, Integer.parseInt(pagination.getEnabledMark()));
        }
        // 接收用户
        if (StringUtils.isNotEmpty(pagination.getToUserIds())) {
            // toUserIds is a substring match on the stored comma-joined list, so a short id can
            // also match longer ids that contain it.
            queryWrapper.lambda().like(McTaskMsgEntity::getToUserIds, pagination.getToUserIds());
        }
        // 查询 ID
        if (AllIdList.size() > 0) {
            queryWrapper.lambda().in(McTaskMsgEntity::getId, AllIdList);
        }

        // 排序
        if (StringUtils.isEmpty(pagination.getSidx())) {
            queryWrapper.lambda().orderByDesc(McTaskMsgEntity::getCreatorTime);
        } else {
            try {
                String sidx = pagination.getSidx();
                McTaskMsgEntity mcTaskMsgEntity = new McTaskMsgEntity();
                // sidx must be a Java field name of McTaskMsgEntity; the column to sort on is the
                // value of that field's @TableField annotation.
                Field declaredField = mcTaskMsgEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                // Any sort value other than "asc" (case-insensitive) sorts descending; for example
                // sidx "taskCode" with sort "ASC" orders by that field's mapped column ascending.
                queryWrapper = "asc".equals(pagination.getSort().toLowerCase()) ? queryWrapper.orderByAsc(value) : queryWrapper.orderByDesc(value);
            }catch (NoSuchFieldException e){
                // An unknown field name is only printed, and no ORDER BY is added at all, not even
                // the creator-time default.
                e.printStackTrace();
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || (total==0)) {
            // Page number and size come straight from the pagination object, and records plus
            // total count are handed to pagination.setData, whose return value is what callers
            // receive.
            Page<McTaskMsgEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
            IPage<McTaskMsgEntity> userIPage = this.page(page, queryWrapper);
            return pagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }

        List<McTaskMsgEntity> list = new ArrayList<>();
        return pagination.setData(list, list.size());
    }

    @Override
    public List<McTaskMsgEntity> getTypeList(McTaskMsgPagination pagination, String dataType) {
        List<String> AllIdList = new ArrayList<>();

        int total = 0;
        // 创建 QueryWrapper 对象
        QueryWrapper<McTaskMsgEntity> queryWrapper = new QueryWrapper<>();

        // 消息唯一编码
        if (StringUtils.isNotEmpty(pagination.getTaskCode())) {
            queryWrapper.lambda().like(McTaskMsgEntity::getTaskCode, pagination.getTaskCode());
        }
        // 消息发送编码
        if (StringUtils.isNotEmpty(pagination.getSendCode())) {
            queryWrapper.lambda().like(McTaskMsgEntity::getSendCode, pagination.getSendCode());
        }
        // 接收用户
        if (StringUtils.isNotEmpty(pagination.getToUserIds())) {
            queryWrapper.lambda().like(McTaskMsgEntity::getToUserIds, pagination.getToUserIds());
        }
        // 查询 ID
        if (AllIdList.size() > 0) {
            queryWrapper.lambda().in(McTaskMsgEntity::getId, AllIdList);
        }

        // 排序
        if (StringUtils.isEmpty(pagination.getSidx())) {
            queryWrapper.lambda().orderByDesc(McTaskMsgEntity::getCreatorTime);
        } else {
            try {
                String sidx = pagination.getSidx();
                McTaskMsgEntity mcTaskMsgEntity = new McTaskMsgEntity();
                Field declaredField = mcTaskMsgEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                queryWrapper = "asc".equals(pagination.getSort().toLowerCase()) ? queryWrapper.orderByAsc(value) : queryWrapper.orderByDesc(value);
            }catch (NoSuchFieldException e){
                e.printStackTrace();
            }
        }
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || (total==0)) {
                Page<McTaskMsgEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
                IPage<McTaskMsgEntity> userIPage = this.page(page, queryWrapper);
                return pagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }

            List<McTaskMsgEntity> list = new ArrayList<>();
            return pagination.setData(list, list.size());
        }else  {
            // Unpaged branch: the result is not passed through pagination.setData, so the
            // pagination object's total is left unchanged.
            return  this.list(queryWrapper);
        }
    }

    @Override
    public McTaskMsgEntity getInfo(String id) {
        // Looks up a single record by primary key; getOne yields null when no row matches.
        QueryWrapper<McTaskMsgEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(McTaskMsgEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    @DSTransactional
    public void create(McTaskMsgCrForm mcTaskMsgCrForm) {
        // A fresh UUID always replaces any id carried in the form, so create can't be used to
        // choose or overwrite an id.
        String mainId = RandomUtil.uuId();
        McTaskMsgEntity entity = JsonUtil.getJsonToBean(mcTaskMsgCrForm, McTaskMsgEntity.class);
        entity.setId(mainId);

        this.save(entity);
    }


    @Override
    @DSTransactional
    public boolean update(String id, McTaskMsgUpForm mcTaskMsgUpForm) {
        McTaskMsgEntity entity = JsonUtil.getJsonToBean(mcTaskMsgUpForm, McTaskMsgEntity.class);
        // The path id overrides any id in the form; updateById returns false when no row has that
        // id.
        entity.setId(id);

        return this.updateById(entity);
    }

    @Override
    @DSTransactional
    public void delete(McTaskMsgEntity entity) {
        // A null entity is ignored rather than raising an error.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    @Override
    public void addAndSendMessage(McTaskMsgCrForm mcTaskMsgCrForm) throws Exception {
        // 记录任务消息
        McTaskMsgEntity entity = this.addTaskMsg(mcTaskMsgCrForm);
        // addTaskMsg either throws or returns the saved entity, so sending only proceeds for a
        // record that passed validation and was stored.
        if (ObjectUtil.isEmpty(entity)) {
            return;
        }

        // 发送消息
        sendTaskMsgReceive(entity);
    }

    @Override
    public McTaskMsgEntity addTaskMsg(McTaskMsgCrForm mcTaskMsgCrForm) throws MsgCenterException {
        // Checks run in a fixed order and the first failure throws: taskCode, sendCode, an enabled
        // send configuration for that code, a non-empty JSON businessKey, and at least one of
        // toUserIds or toDeptIds.
        if (ObjectUtil.isNotEmpty(mcTaskMsgCrForm)) {
            String taskCode = mcTaskMsgCrForm.getTaskCode();
            if (StringUtils.isEmpty(taskCode)) {
                throw new MsgCenterException("taskCode不能为空");
            }

            String sendCode = mcTaskMsgCrForm.getSendCode();
            if (StringUtils.isEmpty(sendCode)) {
                throw new MsgCenterException("sendCode不能为空");
            }
            McMsgSendEntity msgSendEntity = mcMsgSendService.getValidInfo(sendCode);
            if (ObjectUtil.isEmpty(msgSendEntity)) {
                throw new MsgCenterException("sendCode不存在或禁用，请确定发送配置编码");
            }

            if (StringUtils.isEmpty(mcTaskMsgCrForm.getBusinessKey())){
                throw new MsgCenterException("使用模板，businessKey不能为空");
            }
            if (!JsonUtil.isJSONString(mcTaskMsgCrForm.getBusinessKey())) {
                throw new MsgCenterException("parameterMap非json格式");
            }

            String toUserIds = mcTaskMsgCrForm.getToUserIds();
            String toDeptIds = mcTaskMsgCrForm.getToDeptIds();
            if(StringUtils.isEmpty(toUserIds) && StringUtils.isEmpty(toDeptIds)){
                throw new MsgCenterException("无效的接收人");
            }

            // The status is set on the form before it is converted, so the saved entity carries
            // enabled mark 1.
            mcTaskMsgCrForm.setEnabledMark("1");
            McTaskMsgEntity entity = JsonUtil.getJsonToBean(mcTaskMsgCrForm, McTaskMsgEntity.class);
            entity.setId(RandomUtil.uuId());

            this.save(entity);
            return entity;
        } else {
            throw new MsgCenterException("请求参数不能为空");
        }
    }

    @Override
    @Transactional
    public void sendTaskMsgReceive(McTaskMsgEntity entity) {
        String sendCode = entity.getSendCode();
        // 获取发送配置有效信息
        McMsgSendInfoVO sendInfoVO = mcMsgSendService.getInfoByEnCode(sendCode);
        List<McMsgSendTemplateModel> sendTemplateList = sendInfoVO.getSendTemplateList();
        if (CollectionUtil.isNotEmpty(sendTemplateList)) {
            // 保存消息内容与发送人
            this.saveContentAndReceive(entity, sendTemplateList);
            // Status 2 records that content and receive rows were saved; without templates the
            // record keeps its earlier status and only the description explains why.
            entity.setEnabledMark(2); // 接收表已保存
            this.updateById(entity);

            SendReceiveParam sendReceiveParam = new SendReceiveParam();
            // The current user is read on the calling thread and packed into the parameter object,
            // so the worker thread receives it with the task message, templates and wait status.
            sendReceiveParam.setCurrentUserInfo(userProvider.get());
            sendReceiveParam.setTaskMsg(entity);
            sendReceiveParam.setSendTemplateList(sendTemplateList);
            sendReceiveParam.setEnabledMark(EnabledMarkEnum.WAIT.getCode()); // 待发送
            threadPoolExecutor.execute(
                () -> {
                    // Failures in the worker are caught and logged only; they don't reach the
                    // caller, and the record keeps status 2.
                    try {
                        mcTaskMsgReceiveService.postSendReceive(sendReceiveParam);
                    } catch (Exception e) {
                        log.error("消息中心-根据task_msg_receive数据，渠道消息下发失败，异常：" + e.getMessage());
                    }
                }
            );
        } else {
            entity.setDescription("发送配置-未配置渠道消息模板");
            this.updateById(entity);
        }
    }

    private void saveContentAndReceive(McTaskMsgEntity taskMsg, List<McMsgSendTemplateModel> sendTemplateList) {
        // Receivers are gathered into a set, so the same user named directly and through a
        // department is stored only once per channel.
        if (ObjectUtil.isEmpty(taskMsg) || CollectionUtil.isEmpty(sendTemplateList)) { return; }

        // 接收人合并去重
        boolean allUsers = false;
        Set<String> receiverIds = new HashSet<>();
        String toUserIds = taskMsg.getToUserIds();
        if (StringUtils.isNotEmpty(toUserIds)) {
            // The all-users marker replaces the list with every user id, and the department step
            // below is then skipped because every user is already included.
            if (CommonConsts.ALL_USERS.equals(toUserIds)){
                allUsers = true;
                List<String> listId = userService.getListId();
                receiverIds.addAll(listId);
            }else{
                // Ids are split on commas without trimming; for example "u1,u2" gives {u1, u2},
                // and department users {u2, u3} then union to {u1, u2, u3}.
                String[] toUserArr = toUserIds.split(",");
                Collections.addAll(receiverIds,toUserArr);
            }
        }
        // 共用部门接收人，去重加入
        String toDeptIds = taskMsg.getToDeptIds();
        if (!allUsers && StringUtils.isNotEmpty(toDeptIds)) {
            List<String> orgIds = Arrays.asList(toDeptIds.split(","));
            List<UserEntity> userList = userService.getUserByOrgIds(orgIds);
            if (CollectionUtil.isNotEmpty(userList)) {
                Set<String> deptUserSet = userList.stream().map(UserEntity::getId).collect(Collectors.toSet());
                // SetUtils.union returns a new combined view, so receiverIds is reassigned rather
                // than added to in place.
                receiverIds = SetUtils.union(receiverIds, deptUserSet);
            }
        }

        // 根据消息类型分别转换
        Map<String, List<McTaskMsgReceiveEntity>> receiveMap = new HashMap<>();
        Map<String, McTaskMsgContentEntity> contentMap = new HashMap<>();
        for (McMsgSendTemplateModel sendTemplate : sendTemplateList) {
            AbstractMessageChannelStrategy strategy = strategyFactory.getStrategy(sendTemplate.getMessageType());
            if (!ObjectUtil.isEmpty(strategy)) {
                // Each strategy adds its own entries to the shared contentMap and receiveMap, so
                // one receiver set yields content and receive rows for every configured channel.
                strategy.processMessage(taskMsg, sendTemplate, contentMap, receiveMap, receiverIds);
            }
        }

        // 保存消息与用户接收消息
        List<McTaskMsgContentEntity> contentEntityList = new ArrayList<>();
        for(Map.Entry<String, McTaskMsgContentEntity> contentMapEntry : contentMap.entrySet()){
            contentEntityList.add(contentMapEntry.getValue());
        }
        List<McTaskMsgReceiveEntity> receiveEntityList = new ArrayList<>();
        for(Map.Entry<String, List<McTaskMsgReceiveEntity>> receiveMapEntry : receiveMap.entrySet()){
            receiveEntityList.addAll(receiveMapEntry.getValue());
        }

        // 对象属性赋值
        Integer autoAgainMaxNum = ObjectUtil.isEmpty(taskMsg.getAutoAgainMaxNum()) ? CommonConsts.AUTO_AGAIN_MAX_NUM : taskMsg.getAutoAgainMaxNum();
        receiveEntityList.stream().forEach(
            item -> {
                item.setAutoAgainMaxNum(autoAgainMaxNum);
            }
        );

        // Content rows are saved before receive rows, and both run inside the caller's transaction
        // from sendTaskMsgReceive.
        mcTaskMsgContentService.saveBatch(contentEntityList);
        mcTaskMsgReceiveService.saveBatch(receiveEntityList);
    }

    @Override
    public List<Map<String, Object>> selectGroupByEnabledMark(McTaskMsgPagination pagination) {
        // 筛选条件
        QueryWrapper<McTaskMsgEntity> queryWrapper = new QueryWrapper<>();
        // 查询时间
        if(StringUtils.isNotEmpty(pagination.getCreatorTime())){
            // creatorTime holds two epoch-millisecond strings, start first and end second; the
            // start bound is the exact instant.
            List<String> SendTimeList =  pagination.getCreatorTime();
            Long startTime = Long.valueOf(SendTimeList.get(0));
            Long endTime = Long.valueOf(SendTimeList.get(1));
            // The end bound is the text from daFormatYmd(endTime) with " 23:59:59" appended, so
            // records up to the last second of that day are counted.
            queryWrapper.lambda().ge(McTaskMsgEntity::getCreatorTime, new Date(startTime)).le(McTaskMsgEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(endTime) + " 23:59:59"));
        }
        // The grouped query is a custom mapper method that receives the same wrapper, so the date
        // range is its only filter.
        return mcTaskMsgMapper.selectGroupByEnabledMark(queryWrapper);
    }

}

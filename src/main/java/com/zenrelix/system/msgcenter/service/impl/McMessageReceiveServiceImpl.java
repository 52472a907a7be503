/*
 * Implements the message-receive service over the receive-record mapper with MyBatis-Plus query
 * and update wrappers. The list methods add a condition only for each non-empty filter field, so
 * an empty filter returns every record, and paged queries write their results back into the
 * pagination object. The current user from UserProvider stamps send and resend operators, scopes
 * bulk read-marking and scopes the read counts. Resending splits the receivers by channel and
 * hands each non-system channel's share to SendMessageUtils.
 */
package com.zenrelix.system.msgcenter.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.msgcenter.constant.CommonConsts;
import com.zenrelix.system.msgcenter.entity.McMessageEntity;
import com.zenrelix.system.msgcenter.entity.McMessageReceiveEntity;
import com.zenrelix.system.msgcenter.enums.ChannelTypeEnum;
import com.zenrelix.system.msgcenter.mapper.McMessageReceiveMapper;
import com.zenrelix.system.msgcenter.model.mcMessageReceive.McMessageReceiveListQuery;
import com.zenrelix.system.msgcenter.model.mcMessageReceive.McMessageReceivePagination;
import com.zenrelix.system.msgcenter.service.McMessageReceiveService;
import com.zenrelix.system.msgcenter.util.SendMessageUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import me.chanjar.weixin.common.error.WxErrorException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 消息接收数据表 服务实现类
 *
 */
@Service
public class McMessageReceiveServiceImpl extends ServiceImpl<McMessageReceiveMapper, McMessageReceiveEntity> implements McMessageReceiveService {

    /**
     * Source of the current user; its id is read on each call, so every stamp and filter uses
     * whoever is calling at that moment.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Does the per-channel delivery for againSendMessage.
     */
    @Autowired
    private SendMessageUtils sendMessageUtils;

    /**
     * Builds an AND of the filters present: messageId matches as a substring (LIKE), the other
     * single fields match exactly, and sysUserIds adds an IN over sender-user ids. Without a sort
     * field the order is enabledMark descending.
     */
    @Override
    public List<McMessageReceiveEntity> getList(McMessageReceivePagination mcMessageReceivePagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int mcMessageReceiveNum = 0;
        QueryWrapper<McMessageReceiveEntity> queryWrapper = new QueryWrapper<>();
        if (StringUtils.isNotEmpty(mcMessageReceivePagination.getMessageId())) {
            mcMessageReceiveNum++;
            queryWrapper.lambda().like(McMessageReceiveEntity::getMessageId, mcMessageReceivePagination.getMessageId());
        }
        if (StringUtils.isNotEmpty(mcMessageReceivePagination.getChannelType())) {
            mcMessageReceiveNum++;
            queryWrapper.lambda().eq(McMessageReceiveEntity::getChannelType, mcMessageReceivePagination.getChannelType());
        }
        if (StringUtils.isNotEmpty(mcMessageReceivePagination.getReceiveUserId())) {
            mcMessageReceiveNum++;
            queryWrapper.lambda().eq(McMessageReceiveEntity::getReceiveUserId, mcMessageReceivePagination.getReceiveUserId());
        }
        if (StringUtils.isNotEmpty(mcMessageReceivePagination.getSysUserId())) {
            mcMessageReceiveNum++;
            queryWrapper.lambda().eq(McMessageReceiveEntity::getSysUserId, mcMessageReceivePagination.getSysUserId());
        }
        // Applied only when the array has at least one element, so an empty array adds no IN
        // clause at all.
        if (ObjectUtil.isNotEmpty(mcMessageReceivePagination.getSysUserIds()) && mcMessageReceivePagination.getSysUserIds().length > 0) {
            queryWrapper.lambda().in(McMessageReceiveEntity::getSysUserId, mcMessageReceivePagination.getSysUserIds());
        }
        if (StringUtils.isNotEmpty(mcMessageReceivePagination.getEnabledMark())) {
            mcMessageReceiveNum++;
            queryWrapper.lambda().eq(McMessageReceiveEntity::getEnabledMark, mcMessageReceivePagination.getEnabledMark());
        }
        if (AllIdList.size() > 0) {
            queryWrapper.lambda().in(McMessageReceiveEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(mcMessageReceivePagination.getSidx())) {
            queryWrapper.lambda().orderByDesc(McMessageReceiveEntity::getEnabledMark);
        } else {
            // sidx must be a declared field name of McMessageReceiveEntity, and the column sorted
            // on is that field's @TableField value, not sidx itself. Any sort value other than
            // "asc" in any case gives descending order. An unknown field name is printed and the
            // query stays unsorted.
            try {
                String sidx = mcMessageReceivePagination.getSidx();
                McMessageReceiveEntity msg = new McMessageReceiveEntity();
                Field field = msg.getClass().getDeclaredField(sidx);
                field.setAccessible(true);
                TableField annotation = field.getAnnotation(TableField.class);
                String key = annotation.value();
                //升降序
                queryWrapper = "asc".equals(mcMessageReceivePagination.getSort().toLowerCase()) ? queryWrapper.orderByAsc(key) : queryWrapper.orderByDesc(key);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // The page call counts all matching rows and fetches only the requested page; setData
            // receives both the page records and the full count, and its result is returned.
            Page<McMessageReceiveEntity> page = new Page<>(mcMessageReceivePagination.getCurrentPage(), mcMessageReceivePagination.getPageSize());
            IPage<McMessageReceiveEntity> userIPage = this.page(page, queryWrapper);
            return mcMessageReceivePagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }
        List<McMessageReceiveEntity> list = new ArrayList<>();
        return mcMessageReceivePagination.setData(list, list.size());
    }

    /**
     * Unpaged variant: it adds IN filters for receiver ids, status values and record ids when
     * those collections are non-empty, and always orders by creation time ascending. With every
     * filter empty it returns the whole table.
     */
    @Override
    public List<McMessageReceiveEntity> getList(McMessageReceiveListQuery mcMessageReceiveListQuery) {
        QueryWrapper<McMessageReceiveEntity> msgReceiveQueryWrapper = new QueryWrapper<>();
        if (StringUtils.isNotEmpty(mcMessageReceiveListQuery.getMessageId())) {
            msgReceiveQueryWrapper.lambda().like(McMessageReceiveEntity::getMessageId, mcMessageReceiveListQuery.getMessageId());
        }
        if (StringUtils.isNotEmpty(mcMessageReceiveListQuery.getChannelType())) {
            msgReceiveQueryWrapper.lambda().eq(McMessageReceiveEntity::getChannelType, mcMessageReceiveListQuery.getChannelType());
        }
        if (StringUtils.isNotEmpty(mcMessageReceiveListQuery.getReceiveUserId())) {
            msgReceiveQueryWrapper.lambda().eq(McMessageReceiveEntity::getReceiveUserId, mcMessageReceiveListQuery.getReceiveUserId());
        }
        if (CollectionUtil.isNotEmpty(mcMessageReceiveListQuery.getReceiveUserIds())) {
            msgReceiveQueryWrapper.lambda().in(McMessageReceiveEntity::getReceiveUserId, mcMessageReceiveListQuery.getReceiveUserIds());
        }
        if (StringUtils.isNotEmpty(mcMessageReceiveListQuery.getEnabledMark())) {
            msgReceiveQueryWrapper.lambda().eq(McMessageReceiveEntity::getEnabledMark, mcMessageReceiveListQuery.getEnabledMark());
        }
        if (CollectionUtil.isNotEmpty(mcMessageReceiveListQuery.getEnabledMarks())) {
            msgReceiveQueryWrapper.lambda().in(McMessageReceiveEntity::getEnabledMark, mcMessageReceiveListQuery.getEnabledMarks());
        }
        if (CollectionUtil.isNotEmpty(mcMessageReceiveListQuery.getIds())) {
            msgReceiveQueryWrapper.lambda().in(McMessageReceiveEntity::getId, mcMessageReceiveListQuery.getIds());
        }
        msgReceiveQueryWrapper.lambda().orderByAsc(McMessageReceiveEntity::getCreatorTime);

        return this.list(msgReceiveQueryWrapper);
    }

    /**
     * Returns false for an empty receiver list or when no channels are defined; otherwise it
     * returns true once the grouping is done, even if no channel was actually sent.
     */
    @Override
    public boolean againSendMessage(McMessageEntity info, List<McMessageReceiveEntity> receiveList) throws WxErrorException {
        if (CollectionUtil.isEmpty(receiveList)) {
            return false;
        }
        //所有的渠道
        Map<String, ChannelTypeEnum> allToMap = ChannelTypeEnum.getAllToMap();
        if (CollectionUtil.isNotEmpty(allToMap)) {
            Map<String, List<McMessageReceiveEntity>> channelReceviveMap = new HashMap<>();
            for (String channelType : allToMap.keySet()) {
                // Receivers are bucketed by channel code, and a receiver whose code is not among
                // the enum's keys lands in no bucket and is not resent. For example, receivers on
                // two channels give two filled lists plus an empty list for every other channel.
                List<McMessageReceiveEntity> receviveList = receiveList.stream().filter(u -> u.getChannelType().equals(channelType)).collect(Collectors.toList());
                channelReceviveMap.put(channelType, receviveList);
            }
            if (CollectionUtil.isNotEmpty(channelReceviveMap)) {
                for (Map.Entry<String, List<McMessageReceiveEntity>> entry : channelReceviveMap.entrySet()) {
                    String channelType = entry.getKey();
                    List<McMessageReceiveEntity> list = entry.getValue();
                    // The system-message channel, empty buckets and a missing message are skipped.
                    // A WxErrorException from one channel ends the loop, and since HashMap
                    // iteration order is unspecified, which channels were already sent cannot be
                    // predicted.
                    if (!ChannelTypeEnum.SYS_MSG.getCode().equals(channelType) && CollectionUtil.isNotEmpty(list) && ObjectUtil.isNotEmpty(info)) {
                        sendMessageUtils.sendMessageByChannel(true, info, channelType, list);
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same filters and sorting as the paged getList but without the sender-user filters. A
     * dataType of "0" returns one page and stores the totals in the pagination, and any other
     * value, including null, returns every matching row unpaged.
     */
    @Override
    public List<McMessageReceiveEntity> getTypeList(McMessageReceivePagination mcMessageReceivePagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int mcMessageReceiveNum = 0;
        QueryWrapper<McMessageReceiveEntity> queryWrapper = new QueryWrapper<>();
        if (StringUtils.isNotEmpty(mcMessageReceivePagination.getMessageId())) {
            mcMessageReceiveNum++;
            queryWrapper.lambda().like(McMessageReceiveEntity::getMessageId, mcMessageReceivePagination.getMessageId());
        }
        if (StringUtils.isNotEmpty(mcMessageReceivePagination.getChannelType())) {
            mcMessageReceiveNum++;
            queryWrapper.lambda().eq(McMessageReceiveEntity::getChannelType, mcMessageReceivePagination.getChannelType());
        }
        if (StringUtils.isNotEmpty(mcMessageReceivePagination.getReceiveUserId())) {
            mcMessageReceiveNum++;
            queryWrapper.lambda().eq(McMessageReceiveEntity::getReceiveUserId, mcMessageReceivePagination.getReceiveUserId());
        }
        if (StringUtils.isNotEmpty(mcMessageReceivePagination.getEnabledMark())) {
            mcMessageReceiveNum++;
            queryWrapper.lambda().eq(McMessageReceiveEntity::getEnabledMark, mcMessageReceivePagination.getEnabledMark());
        }
        if (AllIdList.size() > 0) {
            queryWrapper.lambda().in(McMessageReceiveEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(mcMessageReceivePagination.getSidx())) {
            queryWrapper.lambda().orderByDesc(McMessageReceiveEntity::getEnabledMark);
        } else {
            try {
                String sidx = mcMessageReceivePagination.getSidx();
                McMessageReceiveEntity msg = new McMessageReceiveEntity();
                Field field = msg.getClass().getDeclaredField(sidx);
                field.setAccessible(true);
                TableField annotation = field.getAnnotation(TableField.class);
                String key = annotation.value();
                //升降序
                queryWrapper = "asc".equals(mcMessageReceivePagination.getSort().toLowerCase()) ? queryWrapper.orderByAsc(key) : queryWrapper.orderByDesc(key);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<McMessageReceiveEntity> page = new Page<>(mcMessageReceivePagination.getCurrentPage(), mcMessageReceivePagination.getPageSize());
                IPage<McMessageReceiveEntity> userIPage = this.page(page, queryWrapper);
                return mcMessageReceivePagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }
            List<McMessageReceiveEntity> list = new ArrayList<>();
            return mcMessageReceivePagination.setData(list, list.size());
        }
        return this.list(queryWrapper);
    }

    /**
     * Looks up by primary key and returns null when no row has this id.
     */
    @Override
    public McMessageReceiveEntity getInfo(String id) {
        QueryWrapper<McMessageReceiveEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(McMessageReceiveEntity::getId, id);
        return getOne(queryWrapper);
    }

    @Override
    public void create(McMessageReceiveEntity entity) {
        this.save(entity);
    }

    /**
     * The id argument replaces whatever id the entity carried, so the entity's own id is ignored;
     * returns whether a row was updated.
     */
    @Override
    public boolean update(String id, McMessageReceiveEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * A null entity is ignored instead of failing.
     */
    @Override
    public void delete(McMessageReceiveEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * isAgain chooses which audit pair is stamped: false sets sendTime and sendUserId, and true
     * sets againTime and againUserId, leaving the other pair untouched. Status and remark are
     * overwritten in both cases, and the entities in the list are changed in place before the
     * batch update by id.
     */
    @Override
    public void updateByList(boolean isAgain, List<McMessageReceiveEntity> list, Integer enabledMark, String remark) {
        if (!isAgain) {
            list.stream().forEach(s -> {
                s.setEnabledMark(enabledMark);
                // A new Date is made per record, so times within one batch can differ slightly.
                s.setSendTime(new Date());
                s.setSendUserId(userProvider.get().getUserId());
                s.setRemark(remark);
            });
        } else {
            list.stream().forEach(s -> {
                s.setEnabledMark(enabledMark);
                s.setAgainTime(new Date());
                s.setAgainUserId(userProvider.get().getUserId());
                s.setRemark(remark);
            });
        }

        updateBatchById(list);
    }

    /**
     * With isAll "1", a single UPDATE covers the caller's records not yet marked read. The ids are
     * used only when isAll is anything else, and if both are empty nothing happens.
     */
    @Override
    public void isRead(String isAll, String[] ids) {
        // isAll 1 全部标记为已读
        if (StringUtils.isNotEmpty(isAll) && "1".equals(isAll)) {
            UpdateWrapper<McMessageReceiveEntity> updateWrapper = new UpdateWrapper<>();
            // Under SQL comparison a NULL is_read does not satisfy this not-equal condition, so
            // such rows are not touched by the bulk update.
            updateWrapper.lambda().ne(McMessageReceiveEntity::getIsRead, CommonConsts.IS_READ);
            updateWrapper.lambda().eq(McMessageReceiveEntity::getReceiveUserId, userProvider.get().getUserId());
            updateWrapper.lambda().set(McMessageReceiveEntity::getIsRead, CommonConsts.IS_READ);
            updateWrapper.lambda().set(McMessageReceiveEntity::getReadTime, new Date());
            // Bulk marking sets readCount to 1 instead of incrementing it as the per-id branch
            // does.
            updateWrapper.lambda().set(McMessageReceiveEntity::getReadCount, 1);
            this.update(updateWrapper);
        } else if (ObjectUtil.isNotEmpty(ids) && ids.length > 0) {
            QueryWrapper<McMessageReceiveEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().in(McMessageReceiveEntity::getId, ids);
            // Records are loaded by id, changed in memory, then saved in one batch.
            List<McMessageReceiveEntity> list = this.list(queryWrapper);
            list.stream().forEach(item -> {
                item.setIsRead(CommonConsts.IS_READ);
                // The first read keeps its timestamp: a record with readCount 2 becomes 3 with
                // readTime unchanged, while a null or 0 count becomes 1 with readTime set to now.
                if (ObjectUtil.isNotEmpty(item.getReadCount()) && item.getReadCount() > 0) {
                    item.setReadCount(item.getReadCount() + 1);
                } else {
                    item.setReadTime(new Date());
                    item.setReadCount(1);
                }
            });
            updateBatchById(list);
        }
    }

    /**
     * Groups the caller's records by is_read and returns one map per distinct value, holding that
     * value and its row count under the total alias; a user with no records gets an empty list.
     * The column names are raw strings and must match the table.
     */
    @Override
    public List<Map<String, Object>> isReadCount() {
        UserInfo userInfo = userProvider.get();
        QueryWrapper<McMessageReceiveEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.select("is_read, count(1) AS total").eq("receive_user_id", userInfo.getUserId()).groupBy("is_read");
        return baseMapper.selectMaps(queryWrapper);
    }


}

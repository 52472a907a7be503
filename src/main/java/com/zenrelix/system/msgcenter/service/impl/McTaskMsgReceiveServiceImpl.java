/*
 * Drives the sending of task message receive records and records the outcome. postSendReceive
 * handles the first send for each send template. autoAgainSendMessage picks the records that may
 * be retried, counts the attempt, and then resends them. Both paths group records and end in send,
 * which splits them by content and hands each group to SendMessageService. updateByList writes the
 * status, the description and either the first-send or the retry stamp.
 */
package com.zenrelix.system.msgcenter.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.msgcenter.entity.McTaskMsgEntity;
import com.zenrelix.system.msgcenter.entity.McTaskMsgReceiveEntity;
import com.zenrelix.system.msgcenter.enums.EnabledMarkEnum;
import com.zenrelix.system.msgcenter.mapper.McTaskMsgMapper;
import com.zenrelix.system.msgcenter.mapper.McTaskMsgReceiveMapper;
import com.zenrelix.system.msgcenter.model.mcmsgsendtemplate.McMsgSendTemplateModel;
import com.zenrelix.system.msgcenter.service.McMsgSendTemplateService;
import com.zenrelix.system.msgcenter.service.McTaskMsgContentService;
import com.zenrelix.system.msgcenter.service.McTaskMsgReceiveService;
import com.zenrelix.system.msgcenter.service.context.SendReceiveParam;
import com.zenrelix.system.msgcenter.service.strategy.SendMessageService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 业务下发消息接收记录
 */
@Service
public class McTaskMsgReceiveServiceImpl extends ServiceImpl<McTaskMsgReceiveMapper, McTaskMsgReceiveEntity> implements McTaskMsgReceiveService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private SendMessageService sendMessageService;
    @Autowired
    private McTaskMsgContentService mcTaskMsgContentService;
    @Autowired
    private McMsgSendTemplateService mcMsgSendTemplateService;
    @Autowired
    private McTaskMsgMapper mcTaskMsgMapper;

    @Override
    public void postSendReceive(SendReceiveParam param) {
        McTaskMsgEntity taskMsg = param.getTaskMsg();
        for (McMsgSendTemplateModel sendTemplate : param.getSendTemplateList()) {
            QueryWrapper<McTaskMsgReceiveEntity> queryWrapper = new QueryWrapper<>();
            // Runs one query per send template, selecting this task's records for that template in
            // the requested status.
            queryWrapper.lambda().eq(McTaskMsgReceiveEntity::getMsgId, taskMsg.getId())
                    .eq(McTaskMsgReceiveEntity::getTemplateId, sendTemplate.getId())
                    .eq(McTaskMsgReceiveEntity::getEnabledMark, param.getEnabledMark());
            // isAgain is false, so the first-send fields are the ones stamped. An empty result
            // sends nothing, because grouping an empty list gives no groups.
            send(false, taskMsg.getToType(), sendTemplate, this.list(queryWrapper), param.getCurrentUserInfo());
        }
    }

    @Override
    public void autoAgainSendMessage() {
        // 待发送或发送失败、重发次数未到上限的接收记录
        QueryWrapper<McTaskMsgReceiveEntity> queryWrapper = new QueryWrapper<>();
        // IFNULL counts a null AUTO_AGAIN_NUM as 0. A null AUTO_AGAIN_MAX_NUM makes the comparison
        // null, so such rows are never picked. These raw column names must match the table.
        queryWrapper.lambda().in(McTaskMsgReceiveEntity::getEnabledMark, EnabledMarkEnum.WAIT.getCode(), EnabledMarkEnum.FAIL.getCode())
                .apply("IFNULL(AUTO_AGAIN_NUM, 0) < AUTO_AGAIN_MAX_NUM");
        List<McTaskMsgReceiveEntity> list = this.list(queryWrapper);
        if (list.isEmpty()) {
            return;
        }
        // 计入重发次数
        list.forEach(r -> r.setAutoAgainNum((r.getAutoAgainNum() == null ? 0 : r.getAutoAgainNum()) + 1));
        this.updateBatchById(list);
        // One user is taken for the whole pass and passed on as the retry user.
        UserInfo userInfo = userProvider.get();
        // 按任务、模板分组，各任务按自己的接收人类型发送
        list.stream().collect(Collectors.groupingBy(McTaskMsgReceiveEntity::getMsgId)).forEach((msgId, taskReceiveList) -> {
            McTaskMsgEntity taskMsg = mcTaskMsgMapper.selectById(msgId);
            taskReceiveList.stream().collect(Collectors.groupingBy(McTaskMsgReceiveEntity::getTemplateId)).forEach((templateId, receiveList) -> {
                McMsgSendTemplateModel sendTemplate = mcMsgSendTemplateService.getModel(templateId);
                if (sendTemplate != null && taskMsg != null) {
                    send(true, taskMsg.getToType(), sendTemplate, receiveList, userInfo);
                }
            });
        });
    }

    /**
     * 按消息内容分组，交给渠道的发送器
     */
    private void send(boolean isAgain, String toType, McMsgSendTemplateModel sendTemplate, List<McTaskMsgReceiveEntity> receiveList, UserInfo userInfo) {
        // Each distinct contentId is loaded once and sent as one group; for the same groupingBy
        // reason, contentId must not be null.
        receiveList.stream().collect(Collectors.groupingBy(McTaskMsgReceiveEntity::getContentId)).forEach((contentId, list) ->
                sendMessageService.sendMessageByChannel(isAgain, toType, sendTemplate, mcTaskMsgContentService.getById(contentId), list, userInfo));
    }

    @Override
    public void updateByList(boolean isAgain, List<McTaskMsgReceiveEntity> receiveList, Integer enabledMark, String description, UserInfo userInfo) {
        // All records share one timestamp. userInfo must not be null, because its user id is read
        // for every record.
        Date now = new Date();
        receiveList.forEach(r -> {
            r.setEnabledMark(enabledMark);
            r.setDescription(description);
            // Retries fill againTime and againUserId and leave the first-send fields unchanged.
            if (isAgain) {
                r.setAgainTime(now);
                r.setAgainUserId(userInfo.getUserId());
            } else {
                r.setSendTime(now);
                r.setSendUserId(userInfo.getUserId());
            }
        });
        this.updateBatchById(receiveList);
    }

    @Override
    public void updateBlacklist(List<McTaskMsgReceiveEntity> receiveList, UserInfo userInfo) {
        // Blacklisted records are written as a first send: the status becomes FAIL, the
        // description is 黑名单用户, and sendTime and sendUserId are set.
        updateByList(false, receiveList, EnabledMarkEnum.FAIL.getCode(), "黑名单用户", userInfo);
    }
}

/*
 * Sends message-center messages to WeCom users and records each receiver's outcome. Messages go
 * either per configured corp as app messages, or in a single linked-corp call. sendMessage and
 * sendLinkedCorpMessage both split receivers into three groups: those with no binding record,
 * those whose binding lacks a WeCom userid, and those with a usable userid. Only the last group's
 * userids are passed to postMessageSend or postLinkedCorpMessageSend, which build a text,
 * text-card or news message from the content type. The matching result method marks the sent
 * receivers successful, then re-marks API-reported invalid users as failed; the other two groups
 * get FAIL with a fixed reason.
 */
package com.zenrelix.system.msgcenter.util;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.model.external.bean.WeComModel;
import com.zenrelix.system.external.config.mutil.WxCpConfiguration;
import com.zenrelix.system.message.entity.SynThirdInfoEntity;
import com.zenrelix.system.message.service.SynThirdInfoService;
import com.zenrelix.system.msgcenter.entity.McMessageEntity;
import com.zenrelix.system.msgcenter.entity.McMessageReceiveEntity;
import com.zenrelix.system.msgcenter.enums.ContentTypeEnum;
import com.zenrelix.system.msgcenter.enums.EnabledMarkEnum;
import com.zenrelix.system.msgcenter.service.McMessageReceiveService;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import me.chanjar.weixin.common.error.WxErrorException;
import me.chanjar.weixin.cp.api.WxCpService;
import me.chanjar.weixin.cp.bean.article.NewArticle;
import me.chanjar.weixin.cp.bean.message.WxCpLinkedCorpMessage;
import me.chanjar.weixin.cp.bean.message.WxCpLinkedCorpMessageSendResult;
import me.chanjar.weixin.cp.bean.message.WxCpMessage;
import me.chanjar.weixin.cp.bean.message.WxCpMessageSendResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 企业微信消息
 *
 */
@Component
public class WxCpMessageUtils {
    /**
     * Used only by the empty-input guards; send results are printed to standard output instead.
     */
    private static final Logger log = LoggerFactory.getLogger(WxCpMessageUtils.class);

    /**
     * Supplies per-corp WeCom settings (WeComModel) and the WxCpService used for sending, looked
     * up by corp id and agent id.
     */
    @Autowired
    WxCpConfiguration wxCpConfiguration;
    /**
     * Loads binding records by id: a receiver's receiveUserId is such a record's id, whose
     * thirdObjectId is the WeCom userid and cropId the corp it belongs to.
     */
    @Autowired
    private SynThirdInfoService synThirdInfoService;
    /**
     * Every receiver outcome in this class is written through updateByList with the resend flag, a
     * SUCCESS or FAIL code and a reason text.
     */
    @Autowired
    private McMessageReceiveService mcMessageReceiveService;

    /**
     * 发送企业微信应用消息
     *
     * @param isAgain 是否重发
     * @param info 消息信息
     * @param receiveList 接收人列表
     * @throws WxErrorException
     */
    public void sendMessage(boolean isAgain,McMessageEntity info, List<McMessageReceiveEntity> receiveList) throws WxErrorException {
        // A null message or empty receiver list ends the call with only a log entry, so no
        // receiver status changes.
        if (ObjectUtil.isEmpty(info) || CollectionUtil.isEmpty(receiveList)) {
            log.error("~·~·~·~调用了 企业微信消息下发，但message info为空 或 接收人列表为空~·~·~·~");
            return;
        }

        // Held at false, so the branch sending one message per corp to listed userids is taken;
        // the "@all" branch below runs only if this is true.
        Boolean toUserIdAll = false;
        // receiveUserId为空的接收人集合
        List<McMessageReceiveEntity> thirdNullList = receiveList.stream()
                .filter(r -> StringUtils.isEmpty(r.getReceiveUserId())).collect(Collectors.toList());
        // receiveUserId不为空的接收人集合
        List<McMessageReceiveEntity> thirdNotNullList = receiveList.stream()
                .filter(r -> StringUtils.isNotEmpty(r.getReceiveUserId())).collect(Collectors.toList());
        // These are binding-record ids, not WeCom userids; they are resolved to userids through
        // the records loaded next.
        List<String> thirdInfoIds = thirdNotNullList.stream().map(r -> r.getReceiveUserId()).collect(Collectors.toList());

        // 根据接收人中关联third的集合，校验userid
        if (CollectionUtil.isNotEmpty(thirdInfoIds)) {
            // Only records that still exist come back, so this list can be shorter than
            // thirdInfoIds; the next lines compare the two to find receivers whose record is gone.
            List<SynThirdInfoEntity> thirdInfoList = synThirdInfoService.listByIds(thirdInfoIds);
            // 绑定数据已不存在的接收人，同无third绑定数据
            List<String> thirdIds = thirdInfoList.stream().map(SynThirdInfoEntity::getId).collect(Collectors.toList());
            // Worked example: R1 with no receiveUserId, R2 pointing at a deleted record, R3 at a
            // record with empty thirdObjectId and R4 at a record with userid "u4" give
            // thirdNullList [R1, R2], useridNullList [R3] and useridNotNullList [R4]; only R4 is
            // sent to.
            thirdNullList.addAll(thirdNotNullList.stream().filter(r -> !thirdIds.contains(r.getReceiveUserId())).collect(Collectors.toList()));

            // userid为空的third集合
            List<SynThirdInfoEntity> thirdUseridNullList = thirdInfoList.stream()
                    .filter(r -> StringUtils.isEmpty(r.getThirdObjectId())).collect(Collectors.toList());
            // userid为空的接收人集合
            List<McMessageReceiveEntity> useridNullList = thirdNotNullList.stream()
                    .filter(r -> thirdUseridNullList.stream().map(e -> e.getId()).collect(Collectors.toList()).contains(r.getReceiveUserId())).collect(Collectors.toList());

            // userid不为空的third集合
            List<SynThirdInfoEntity> thirdUseridNotNullList = thirdInfoList.stream()
                    .filter(r -> StringUtils.isNotEmpty(r.getThirdObjectId())).collect(Collectors.toList());
            // userid不为空的接收人集合
            List<McMessageReceiveEntity> useridNotNullList = thirdNotNullList.stream()
                    .filter(r -> thirdUseridNotNullList.stream().map(e -> e.getId()).collect(Collectors.toList()).contains(r.getReceiveUserId())).collect(Collectors.toList());

            // Keyed by the corp id read from the WeComModel, one result per corp sent to; on this
            // path a null result (empty input or unhandled content type) is not stored.
            Map<String, WxCpMessageSendResult> resultMap = new HashMap<>();
            if (!toUserIdAll) {
                // Groups userids by the binding record's corp id so each corp gets one API call,
                // e.g. records (C1,u1), (C1,u2), (C2,u3) give {C1:[u1,u2], C2:[u3]}.
                Map<String, List<String>> corpUserMap = new HashMap<>();
                if (CollectionUtil.isNotEmpty(thirdUseridNotNullList)) {
                    // 构造corpId 与 userid列表(可能有多个)的map
                    for (SynThirdInfoEntity stiEntity : thirdUseridNotNullList) {
                        if (StringUtils.isNotEmpty(stiEntity.getThirdObjectId())) {
                            String corpid = stiEntity.getCropId();
                            String userid = stiEntity.getThirdObjectId();

                            if (corpUserMap.containsKey(corpid)) {
                                // 已存在corpId，则放入userid
                                corpUserMap.get(corpid).add(userid);
                            }else{
                                // 不存在corpId，则新建userid列表
                                List<String> useridList = new ArrayList<>();
                                useridList.add(userid);
                                corpUserMap.put(corpid, useridList);
                            }
                        }
                    }
                }

                // 对每个corpId分别发送消息到其userid中去
                if (CollectionUtil.isNotEmpty(corpUserMap)) {
                    for (Map.Entry<String, List<String>> entry : corpUserMap.entrySet()) {
                        // The key is the binding record's corp id; the corp id and agent id
                        // actually used for sending come from the configuration model it resolves
                        // to.
                        WeComModel weComModel = wxCpConfiguration.getWeComModel(entry.getKey());
                        String corpId = weComModel.getQyhCorpId();
                        // Integer.valueOf throws NumberFormatException when the configured agent
                        // id is not a decimal integer, ending the send before any status is
                        // written.
                        Integer agentId = Integer.valueOf(weComModel.getQyhAgentId());
                        // WeCom's touser field separates several userids with "|", so [u1, u2]
                        // becomes "u1|u2".
                        String touser = StringUtils.join(entry.getValue(), "|");

                        // A WxErrorException here leaves sendMessage, so corps already sent in
                        // earlier iterations get no status update.
                        WxCpMessageSendResult result = postMessageSend(info, corpId, agentId, touser);
                        System.out.println("~·~发送消息：" + corpId + result);
                        if (result != null) {
                            resultMap.put(corpId, result);
                        }
                    }
                }
            } else {
                // Sends to every configured corp with "@all", addressing all its members rather
                // than listed userids; unlike the other branch, a null result is stored here too.
                Map<String, WeComModel> weComModels = wxCpConfiguration.getWeComModels();
                for (WeComModel weComModel : weComModels.values()) {
                    String corpId = weComModel.getQyhCorpId();
                    Integer agentId = Integer.valueOf(weComModel.getQyhAgentId());

                    WxCpMessageSendResult result = postMessageSend(info, corpId, agentId, "@all");
                    System.out.println("~·~发送消息@all：" + corpId + result);
                    resultMap.put(corpId, result);
                }
            }

            // Empty when no corp had usable userids or every send returned null; receivers in
            // useridNotNullList then keep their previous status.
            if (CollectionUtil.isNotEmpty(resultMap)) {
                // 更新接收人发送结果
                wxCpSendMessageResult(isAgain, info, useridNotNullList, thirdUseridNotNullList, resultMap);
            }
            // These receivers were never addressed because their binding record has no WeCom
            // userid, so they are failed directly with that reason.
            if (CollectionUtil.isNotEmpty(useridNullList)) {
                // 更新接收人发送失败信息
                String errMsg = (isAgain ? "重发失败：" : "下发失败：") + "third无userid";
                mcMessageReceiveService.updateByList(isAgain, useridNullList, EnabledMarkEnum.FAIL.getCode(), errMsg);
            }
        }

        // Holds both receivers without receiveUserId and those whose binding record no longer
        // exists, so it is written even when thirdInfoIds was empty.
        if (CollectionUtil.isNotEmpty(thirdNullList)) {
            // 更新接收人发送失败信息，根据receive的id
            String errMsg = (isAgain ? "重发失败：" : "下发失败：") + "无third绑定数据";
            mcMessageReceiveService.updateByList(isAgain, thirdNullList, EnabledMarkEnum.FAIL.getCode(), errMsg);
        }
    }

    /**
     * 应用消息发送
     *
     */
    public WxCpMessageSendResult postMessageSend(McMessageEntity info, String corpId, Integer agentId, String touser) throws WxErrorException {
        // Returns null instead of calling the API when an input is missing; callers treat null as
        // nothing sent.
        if (ObjectUtil.isEmpty(info) || StringUtils.isEmpty(corpId) || StringUtils.isEmpty(touser)) {
            log.error("~·~·~·~执行 企业微信应用消息post下发，但message info 或 corpId企业id 或 touser为空~·~·~·~");
            return null;
        }

        // The service is chosen per corp and agent, so the same message body can go out under
        // different corp applications.
        WxCpService corpService = wxCpConfiguration.getCpService(corpId, agentId);
        // 消息内容类型，默认文本类型
        String contentType = StringUtils.isNotEmpty(info.getContentType()) ? info.getContentType() : ContentTypeEnum.TEXT_MSG.getCode();
        // Title and detail URL are used only by the text-card and news forms; the text form sends
        // the content alone.
        String title = info.getTitle();
        String content = info.getContent();
        String detailUrl = info.getDetailUrl();

        // Codes are compared exactly; a content type other than the three handled ones falls
        // through to return null without sending.
        if (ContentTypeEnum.TEXT_MSG.getCode().equals(contentType)) {
            // 文本消息
            WxCpMessage message = WxCpMessage
                    .TEXT()
                    .toUser(touser)
                    .content(content)
                    .build();
            // The send result carries the userids WeCom rejected, which wxCpSendMessageResult uses
            // to re-mark those receivers.
            return corpService.getMessageService().send(message);
        }else if (ContentTypeEnum.LINK_MSG.getCode().equals(contentType)) {
            // 文本卡片消息
            WxCpMessage message = WxCpMessage
                    .TEXTCARD()
                    .toUser(touser)
                    .description(content)
                    .url(detailUrl)
                    .title(title)
                    .build();
            return corpService.getMessageService().send(message);
        }else if (ContentTypeEnum.IMG_TEXT_MSG.getCode().equals(contentType)) {
            // 图文消息
            NewArticle article1 = new NewArticle();
            // A news message here always carries exactly one article, built from the message's
            // URL, picture URL, content and title.
            article1.setUrl(detailUrl);
            article1.setPicUrl(info.getPicUrl());
            article1.setDescription(content);
            article1.setTitle(title);
            WxCpMessage message = WxCpMessage
                    .NEWS()
                    .toUser(touser)
                    .addArticle(article1)
                    .build();
            return corpService.getMessageService().send(message);
        }

        // Reached for an unrecognized content type; sendMessage then stores no result for this
        // corp.
        return null;
    }

    /**
     * 企业微信消息发送结果
     *
     * @param isAgain 是否重发
     * @param resultMap corpId与发送结果的map
     */
    public void wxCpSendMessageResult(
            boolean isAgain,
            McMessageEntity info,
            List<McMessageReceiveEntity> receiveList,
            List<SynThirdInfoEntity> thirdInfoList,
            Map<String, WxCpMessageSendResult> resultMap) {
        // userid不为空的接收人，全部更新为成功
        if (CollectionUtil.isNotEmpty(receiveList)) {
            // For success the reason text is just the "sent" or "resent" prefix with nothing after
            // it.
            String errMsg = isAgain ? "重发成功：" : "下发成功：";
            // Marks every receiver that had a userid as successful first; the invalid-user pass
            // below must come after this so its FAIL overwrites SUCCESS for rejected users.
            mcMessageReceiveService.updateByList(isAgain, receiveList, EnabledMarkEnum.SUCCESS.getCode(), errMsg);
        }
        // 更新不合法的userid接收人
        if (CollectionUtil.isNotEmpty(resultMap)) {
            for (Map.Entry<String, WxCpMessageSendResult> entry : resultMap.entrySet()) {
                WxCpMessageSendResult result = entry.getValue();
                // A result with no invalid-user list means every addressed userid was accepted, so
                // those receivers keep SUCCESS.
                if (ObjectUtil.isNotEmpty(result) && CollectionUtil.isNotEmpty(result.getInvalidUserList())) {
                    List<String> invalidUserList = result.getInvalidUserList();

                    // Rejected userids are matched against all binding records passed in, not only
                    // those of the corp whose result is being read.
                    List<SynThirdInfoEntity> invalidThirdList = thirdInfoList.stream()
                            .filter(r -> invalidUserList.contains(r.getThirdObjectId())).collect(Collectors.toList());

                    // Maps rejected userids back to receivers through binding-record ids, e.g.
                    // invalid "u2" on record T2 selects the receiver whose receiveUserId is T2.
                    List<McMessageReceiveEntity> list = receiveList.stream()
                            .filter(r -> invalidThirdList.stream().map(e -> e.getId()).collect(Collectors.toList()).contains(r.getReceiveUserId())).collect(Collectors.toList());

                    if (CollectionUtil.isNotEmpty(list)) {
                        // 更新接收人发送失败信息
                        String errMsg = (isAgain ? "重发失败：" : "下发失败：") + "不合法的userid";
                        mcMessageReceiveService.updateByList(isAgain, list, EnabledMarkEnum.FAIL.getCode(), errMsg);
                    }
                }
            }
        }
    }

    /**
     * 发送互联企业应用消息，群发消息到互联企业
     *
     * @param isAgain 是否重发
     * @param info 消息信息
     * @param receiveList 接收人列表
     * @throws WxErrorException
     */
    public void sendLinkedCorpMessage(boolean isAgain, McMessageEntity info, List<McMessageReceiveEntity> receiveList) throws WxErrorException {
        // Same guard as sendMessage: nothing is sent or updated when the message or receiver list
        // is empty.
        if (ObjectUtil.isEmpty(info) || CollectionUtil.isEmpty(receiveList)) {
            log.error("~·~·~·~调用了 互联企业微信消息下发，但message info为空 或 接收人列表为空~·~·~·~");
            return;
        }

        // Held at false, so the linked-corp call below passes the collected userids with isToAll
        // false.
        Boolean toUserIdAll = false;
        // receiveUserId为空的接收人集合
        List<McMessageReceiveEntity> thirdNullList = receiveList.stream()
                .filter(r -> StringUtils.isEmpty(r.getReceiveUserId())).collect(Collectors.toList());
        // receiveUserId不为空的接收人集合
        List<McMessageReceiveEntity> thirdNotNullList = receiveList.stream()
                .filter(r -> StringUtils.isNotEmpty(r.getReceiveUserId())).collect(Collectors.toList());
        List<String> thirdInfoIds = thirdNotNullList.stream().map(r -> r.getReceiveUserId()).collect(Collectors.toList());

        // 根据接收人中关联third的集合，校验userid
        if (CollectionUtil.isNotEmpty(thirdInfoIds)) {
            List<SynThirdInfoEntity> thirdInfoList = synThirdInfoService.listByIds(thirdInfoIds);
            // 绑定数据已不存在的接收人，同无third绑定数据
            List<String> thirdIds = thirdInfoList.stream().map(SynThirdInfoEntity::getId).collect(Collectors.toList());
            // Same partition as in sendMessage: receivers pointing at deleted binding records join
            // those with no receiveUserId.
            thirdNullList.addAll(thirdNotNullList.stream().filter(r -> !thirdIds.contains(r.getReceiveUserId())).collect(Collectors.toList()));

            // userid为空的third集合
            List<SynThirdInfoEntity> thirdUseridNullList = thirdInfoList.stream()
                    .filter(r -> StringUtils.isEmpty(r.getThirdObjectId())).collect(Collectors.toList());
            // userid为空的接收人集合
            List<McMessageReceiveEntity> useridNullList = thirdNotNullList.stream()
                    .filter(r -> thirdUseridNullList.stream().map(e -> e.getId()).collect(Collectors.toList()).contains(r.getReceiveUserId())).collect(Collectors.toList());

            // userid不为空的third集合
            List<SynThirdInfoEntity> thirdUseridNotNullList = thirdInfoList.stream()
                    .filter(r -> StringUtils.isNotEmpty(r.getThirdObjectId())).collect(Collectors.toList());
            // userid不为空的接收人集合
            List<McMessageReceiveEntity> useridNotNullList = thirdNotNullList.stream()
                    .filter(r -> thirdUseridNotNullList.stream().map(e -> e.getId()).collect(Collectors.toList()).contains(r.getReceiveUserId())).collect(Collectors.toList());

            //是否开通互联企业
            Map<String, WeComModel> weComModels = wxCpConfiguration.getWeComModels();
            // Linked-corp sending uses one configuration only, whichever WeComModel the map's
            // values yield first, with its corp id and agent id.
            Optional<WeComModel> firstValue = weComModels.values().stream().findFirst();

            // Without a configuration or when it is not a linked corp, nothing is sent and
            // useridNotNullList receivers keep their status, while both failure groups are still
            // updated below.
            if (firstValue.isPresent() && firstValue.get().getIsLinkedCorp()) {
                String qyhCorpId = firstValue.get().getQyhCorpId();
                Integer qyhAgentId = Integer.valueOf(firstValue.get().getQyhAgentId());

                WxCpLinkedCorpMessageSendResult result;
                if (!toUserIdAll) {
                    // All usable userids across every corp go into one array and one API call,
                    // unlike sendMessage, which calls once per corp.
                    String[] toUsers = thirdUseridNotNullList.stream().map(t -> t.getThirdObjectId()).collect(Collectors.toList()).toArray(new String[0]);

                    result = postLinkedCorpMessageSend(info, qyhCorpId, qyhAgentId, toUserIdAll, toUsers);
                } else {
                    // With isToAll true the recipient array is null, leaving the audience to the
                    // to-all flag.
                    result = postLinkedCorpMessageSend(info, qyhCorpId, qyhAgentId, toUserIdAll, null);
                }

                // Null when postLinkedCorpMessageSend skipped sending, in which case neither
                // success nor invalid-user updates happen.
                if (ObjectUtil.isNotEmpty(result)) {
                    // 更新接收人发送结果
                    wxCpLinkedCorpSendMessageResult(isAgain, info, useridNotNullList, thirdUseridNotNullList, result);
                }
            }
            if (CollectionUtil.isNotEmpty(useridNullList)) {
                // userid为空的接收人集合 更新接收人发送失败信息
                String errMsg = (isAgain ? "重发失败：" : "下发失败：") + "third无userid";
                mcMessageReceiveService.updateByList(isAgain, useridNullList, EnabledMarkEnum.FAIL.getCode(), errMsg);
            }
        }

        if (CollectionUtil.isNotEmpty(thirdNullList)) {
            // 更新接收人发送失败信息，根据receive的id
            String errMsg = (isAgain ? "重发失败：" : "下发失败：") + "无third绑定数据";
            mcMessageReceiveService.updateByList(isAgain, thirdNullList, EnabledMarkEnum.FAIL.getCode(), errMsg);
        }
    }

    /**
     * 互联企业应用消息发送
     *
     */
    public WxCpLinkedCorpMessageSendResult postLinkedCorpMessageSend(McMessageEntity info, String corpId, Integer agentId, Boolean isToAll, String[] toUsers) throws WxErrorException {
        // Unlike postMessageSend, the recipient array is not checked, so a null or empty array
        // still reaches the API.
        if (ObjectUtil.isEmpty(info) || StringUtils.isEmpty(corpId)) {
            log.error("~·~·~·~执行 互联企业微信应用消息post下发，但message info 或 corpId企业id 为空~·~·~·~");
            return null;
        }

        // Same lookup as postMessageSend: the service bound to this corp and agent.
        WxCpService corpService = wxCpConfiguration.getCpService(corpId, agentId);

        // 消息内容类型，默认文本类型
        String contentType = StringUtils.isNotEmpty(info.getContentType()) ? info.getContentType() : ContentTypeEnum.TEXT_MSG.getCode();
        String title = info.getTitle();
        String content = info.getContent();
        String detailUrl = info.getDetailUrl();

        // The msgType strings "text", "textcard" and "news" pick the linked-corp message form;
        // isSafe is set to false only on the text form.
        if (ContentTypeEnum.TEXT_MSG.getCode().equals(contentType)) {
            // 文本消息
            WxCpLinkedCorpMessage message = WxCpLinkedCorpMessage
                    .builder()
                    .msgType("text")
                    .toUsers(toUsers)
                    .isToAll(isToAll)
                    .isSafe(false)
                    .content(content)
                    .build();

            return corpService.getMessageService().sendLinkedCorpMessage(message);
        }else if (ContentTypeEnum.LINK_MSG.getCode().equals(contentType)) {
            // 文本卡片消息
            WxCpLinkedCorpMessage message = WxCpLinkedCorpMessage
                    .builder()
                    .msgType("textcard")
                    .toUsers(toUsers)
                    .isToAll(isToAll)
                    .title(title)
                    .description(content)
                    .url(detailUrl)
                    .build();

            return corpService.getMessageService().sendLinkedCorpMessage(message);
        }else if (ContentTypeEnum.IMG_TEXT_MSG.getCode().equals(contentType)) {
            // 图文消息
            WxCpLinkedCorpMessage message = WxCpLinkedCorpMessage
                    .builder()
                    .msgType("news")
                    .toUsers(toUsers)
                    .isToAll(isToAll)
                    .articles(Lists.newArrayList(NewArticle.builder().title(title).description(content).url(detailUrl).picUrl(info.getPicUrl()).build()))
                    .build();
            // The news form wraps one article, built with the NewArticle builder, in a list.
            return corpService.getMessageService().sendLinkedCorpMessage(message);
        }

        // Unknown content type: nothing is sent and the caller skips all result updates.
        return null;
    }

    /**
     * 互联企业消息发送结果
     *
     * @param isAgain 是否重发
     * @param result 发送结果
     */
    public void wxCpLinkedCorpSendMessageResult(
            boolean isAgain,
            McMessageEntity info,
            List<McMessageReceiveEntity> receiveList,
            List<SynThirdInfoEntity> thirdInfoList,
            WxCpLinkedCorpMessageSendResult result) {
        // userid不为空的接收人，全部更新为成功
        if (CollectionUtil.isNotEmpty(receiveList)) {
            // Same order as wxCpSendMessageResult: everyone with a userid becomes SUCCESS first,
            // then invalid users below are overwritten with FAIL.
            String errMsg = isAgain ? "重发成功：" : "下发成功：";
            mcMessageReceiveService.updateByList(isAgain, receiveList, EnabledMarkEnum.SUCCESS.getCode(), errMsg);
        }
        // 更新不合法的userid接收人
        if (ObjectUtil.isNotEmpty(result)) {
            // The linked-corp result reports rejected userids as an array rather than a list.
            String[] invalidUser = result.getInvalidUser();
            // Together these checks skip a null or empty array, so a response with no rejected
            // users leaves everyone at SUCCESS.
            if (ObjectUtil.isNotEmpty(invalidUser) && invalidUser.length != 0) {
                // Arrays.asList wraps the array as a fixed-size list so contains can be used for
                // matching.
                List<String> invalidUserList = Arrays.asList(invalidUser);

                List<SynThirdInfoEntity> invalidThirdList = thirdInfoList.stream()
                        .filter(r -> invalidUserList.contains(r.getThirdObjectId())).collect(Collectors.toList());

                // Works back from rejected userid to binding record to receiver, e.g. rejected
                // "u3" on record T3 fails the receiver whose receiveUserId is T3.
                List<McMessageReceiveEntity> list = receiveList.stream()
                        .filter(r -> invalidThirdList.stream().map(e -> e.getId()).collect(Collectors.toList()).contains(r.getReceiveUserId())).collect(Collectors.toList());

                if (CollectionUtil.isNotEmpty(list)) {
                    // 更新接收人发送失败信息
                    String errMsg = (isAgain ? "重发失败：" : "下发失败：") + "不合法的userid";
                    mcMessageReceiveService.updateByList(isAgain, list, EnabledMarkEnum.FAIL.getCode(), errMsg);
                }
            }
        }
    }
}

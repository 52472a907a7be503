/*
 * Dispatches a message to its receivers according to a channel code. Site messages are completed
 * directly by marking each receiver record as sent and saving the batch. The enterprise WeChat and
 * mini-program channels are handed to their own sender helpers, together with the message and the
 * isAgain flag. Nothing is sent for a null or empty receiver list.
 */
package com.zenrelix.system.msgcenter.util;

import cn.hutool.core.collection.CollectionUtil;

import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.external.config.mutil.WxCpConfiguration;
import com.zenrelix.system.msgcenter.entity.McMessageEntity;
import com.zenrelix.system.msgcenter.entity.McMessageReceiveEntity;
import com.zenrelix.system.msgcenter.enums.ChannelTypeEnum;
import com.zenrelix.system.msgcenter.enums.EnabledMarkEnum;
import com.zenrelix.system.msgcenter.service.McMessageReceiveService;

import java.util.Date;
import java.util.List;

import me.chanjar.weixin.common.error.WxErrorException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 功能描述:  消息发送
 */
@Component
public class SendMessageUtils {

    private static final Logger log = LoggerFactory.getLogger(SendMessageUtils.class);

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private WxCpConfiguration wxCpConfiguration;
    @Autowired
    private McMessageReceiveService mcMessageReceiveService;
    @Autowired
    private WxCpMessageUtils wxCpMessageUtils;
    @Autowired
    private WxMiniappMessageUtils wxMiniappMessageUtils;


    /**
     * @param isAgain 是否重新装载消息
     * @param info 消息主表
     * @param channelType 渠道类型
     * @param receiveList 需要发送的接收人集合
     * @throws WxErrorException 微信异常
     */
    public void sendMessageByChannel(boolean isAgain,McMessageEntity info, String channelType, List<McMessageReceiveEntity> receiveList) throws WxErrorException {
        if (CollectionUtil.isNotEmpty(receiveList)) {
            // The channel code string is mapped to ChannelTypeEnum; enum values with no branch
            // below fall to default and send nothing.
            ChannelTypeEnum typeEnum = ChannelTypeEnum.getByCode(channelType);
            switch (typeEnum) {
                case SYS_MSG://系统站内信
                    // The in-site channel makes no external call: each receiver is stamped as
                    // SUCCESS with the current time and the current user, then all rows are
                    // written back by id in one batch.
                    receiveList.stream().forEach(s->{
                        s.setEnabledMark(EnabledMarkEnum.SUCCESS.getCode());
                        s.setSendTime(new Date());
                        s.setSendUserId(userProvider.get().getUserId());
                    });
                    mcMessageReceiveService.updateBatchById(receiveList);
                    break;
                case QY_MSG://推送微信企业号消息
                    // The WeChat Work configuration decides between the linked-corp sender and the
                    // ordinary one; both get the same arguments.
                    Boolean isLinkedCorp = wxCpConfiguration.getIsLinkedCorp();
                    if(isLinkedCorp){
                        wxCpMessageUtils.sendLinkedCorpMessage(isAgain,info, receiveList);
                    }else{
                        wxCpMessageUtils.sendMessage(isAgain,info, receiveList);
                    }
                    break;
                case WX_MINIAPP://推送微信小程序消息
                    wxMiniappMessageUtils.sendMessage(isAgain,info, receiveList);
                    break;
                default:
                    break;
            }
        }
    }

}

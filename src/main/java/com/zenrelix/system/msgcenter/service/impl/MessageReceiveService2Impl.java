/*
 * Looks up the current user's receive record for a given message, so the lookup is tied to the
 * logged-in user rather than to any receiver.
 */
package com.zenrelix.system.msgcenter.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.msgcenter.entity.MessageReceiveEntity2;
import com.zenrelix.system.msgcenter.mapper.MessageReceiveMapper2;
import com.zenrelix.system.msgcenter.service.MessageReceiveService2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 消息接收者
 */
@Service
public class MessageReceiveService2Impl extends ServiceImpl<MessageReceiveMapper2, MessageReceiveEntity2> implements MessageReceiveService2 {

    @Autowired
    private UserProvider userProvider;

    @Override
    public MessageReceiveEntity2 getOneByMessageId(String messageId) {
        UserInfo userInfo = userProvider.get();
        QueryWrapper<MessageReceiveEntity2> queryWrapper = new QueryWrapper<>();
        // Both conditions are ANDed: the message id and the current request's user id. Null is
        // returned when this user has no record for the message, and getOne fails if several
        // match.
        queryWrapper.lambda().eq(MessageReceiveEntity2::getMessageId,messageId).eq(MessageReceiveEntity2::getUserId, userInfo.getUserId());
        return this.getOne(queryWrapper);
    }
}

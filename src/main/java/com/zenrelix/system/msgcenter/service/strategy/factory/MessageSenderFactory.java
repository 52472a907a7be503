/*
 * Maps each injected AbstractMessageSender by its channel code, so callers can pick a sender from
 * a code string.
 */
package com.zenrelix.system.msgcenter.service.strategy.factory;

import com.zenrelix.system.msgcenter.service.strategy.AbstractMessageSender;
import org.springframework.stereotype.Component;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * 消息发送器工厂：按渠道编码取发送器
 */
@Component
public class MessageSenderFactory {

    private final Map<String, AbstractMessageSender> senders;

    public MessageSenderFactory(List<AbstractMessageSender> senderList) {
        // A duplicate channel code makes toMap throw IllegalStateException and the factory cannot
        // be created.
        this.senders = senderList.stream().collect(Collectors.toMap(s -> s.getChannelType().getCode(), Function.identity()));
    }

    /**
     * 渠道的发送器，没有时为 null
     */
    public AbstractMessageSender getSender(String channelType) {
        return senders.get(channelType);
    }
}

/*
 * Base for WxJava WeCom message handlers: handle logs the message under the concrete subclass's
 * simple name and returns null, so each subclass inherits log-only behaviour.
 */
package com.zenrelix.system.external.handler;

import lombok.extern.slf4j.Slf4j;
import me.chanjar.weixin.common.session.WxSessionManager;
import me.chanjar.weixin.cp.api.WxCpService;
import me.chanjar.weixin.cp.bean.message.WxCpXmlMessage;
import me.chanjar.weixin.cp.bean.message.WxCpXmlOutMessage;
import me.chanjar.weixin.cp.message.WxCpMessageHandler;

import java.util.Map;

/**
 * 企业微信消息处理：记录收到的内容，不回复
 */
@Slf4j
public abstract class AbstractHandler implements WxCpMessageHandler {

    @Override
    public WxCpXmlOutMessage handle(WxCpXmlMessage wxMessage, Map<String, Object> context, WxCpService wxCpService,
                                    WxSessionManager sessionManager) {
        log.info("{} 收到企业微信消息：{}", getClass().getSimpleName(), wxMessage);
        // A null result means no reply message is built for the sender.
        return null;
    }
}

/*
 * Base type for reply builders: a subclass turns reply content plus the incoming WeCom XML message
 * and its service into the outgoing XML message.
 */
package com.zenrelix.system.external.builder;

import me.chanjar.weixin.cp.api.WxCpService;
import me.chanjar.weixin.cp.bean.message.WxCpXmlMessage;
import me.chanjar.weixin.cp.bean.message.WxCpXmlOutMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 消息构造器的抽象类
 */
public abstract class AbstractBuilder {
    /**
     * Built from getClass, so each subclass logs under its own class name.
     */
    protected final Logger logger = LoggerFactory.getLogger(this.getClass());

    public abstract WxCpXmlOutMessage build(String content,
                                            WxCpXmlMessage wxMessage,
                                            WxCpService service);

}

/*
 * Maps each sending channel to the ordered list of filter processor classes its chain runs. Every
 * constant starts with BlacklistFilter and then ReceiveUserFilter, and DING and WECHAT add
 * ThirdInfoFilter and ThirdObjectIdFilter after those two. Only classes are stored, not instances,
 * so whatever runs a chain has to obtain the processor objects itself.
 */
package com.zenrelix.system.msgcenter.service.chain;

import java.util.Arrays;
import java.util.List;

/**
 * 通道责任链类型枚举
 * 用于定义不同发送通道需要使用的过滤器链
 */
public enum ChainChannelType {

    /**
     * 标准责任链（系统消息通道）
     */
    SYS_MSG(Arrays.asList(
            BlacklistFilter.class,
            ReceiveUserFilter.class
    )),

    /**
     * 标准责任链（短信通道）
     */
    SMS(Arrays.asList(
            BlacklistFilter.class,
            ReceiveUserFilter.class
    )),

    /**
     * 标准责任链（钉钉通道）
     */
    DING(Arrays.asList(
            BlacklistFilter.class,
            ReceiveUserFilter.class,
            ThirdInfoFilter.class,
            ThirdObjectIdFilter.class
    )),

    /**
     * 标准责任链（企业微信通道）
     */
    WECHAT(Arrays.asList(
            BlacklistFilter.class,
            ReceiveUserFilter.class,
            ThirdInfoFilter.class,
            ThirdObjectIdFilter.class
    )),

    /**
     * 标准责任链（WebHook通道）
     */
    WEBHOOK(Arrays.asList(
            BlacklistFilter.class,
            ReceiveUserFilter.class
    )),

    /**
     * 标准责任链（默认）
     */
    DEFAULT(Arrays.asList(
            BlacklistFilter.class,
            ReceiveUserFilter.class
    )),

    /**
     * 标准责任链（非系统用户）
     */
    NON_SYS_USER(Arrays.asList(
            BlacklistFilter.class,
            ReceiveUserFilter.class
    ));

    /**
     * Arrays.asList gives a fixed-size list, so add or remove throws
     * UnsupportedOperationException, though set still replaces entries.
     */
    private final List<Class<? extends FilterProcessor>> processors;

    ChainChannelType(List<Class<? extends FilterProcessor>> processors) {
        this.processors = processors;
    }

    /**
     * Returns the list held by the constant itself, so a set by any caller changes that channel's
     * chain everywhere.
     */
    public List<Class<? extends FilterProcessor>> getProcessors() {
        return processors;
    }
}

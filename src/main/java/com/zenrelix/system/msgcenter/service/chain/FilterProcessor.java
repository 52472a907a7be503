package com.zenrelix.system.msgcenter.service.chain;

import com.zenrelix.system.msgcenter.service.context.FilterResult;
import com.zenrelix.system.msgcenter.service.context.SendMessageContext;

/**
 * 消息过滤器处理器接口
 * 每个过滤器负责处理特定的过滤逻辑
 */
public interface FilterProcessor {

    /**
     * 执行过滤处理逻辑
     *
     * @param context 上下文信息
     * @return 过滤结果，包含有效和无效的消息列表
     */
    FilterResult process(SendMessageContext context);
}

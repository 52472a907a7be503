/*
 * Builds a lookup from channel code to channel strategy. It covers every
 * AbstractMessageChannelStrategy bean Spring injects, keyed by each strategy's getChannelType
 * code.
 */
package com.zenrelix.system.msgcenter.service.strategy.factory;

import com.zenrelix.system.msgcenter.service.strategy.AbstractMessageChannelStrategy;
import org.springframework.stereotype.Component;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * 消息渠道策略工厂：按渠道编码取策略
 */
@Component
public class MessageChannelStrategyFactory {

    private final Map<String, AbstractMessageChannelStrategy> strategies;

    public MessageChannelStrategyFactory(List<AbstractMessageChannelStrategy> strategyList) {
        // Two strategies with the same channel code make toMap throw IllegalStateException, so the
        // factory bean cannot be built.
        this.strategies = strategyList.stream().collect(Collectors.toMap(s -> s.getChannelType().getCode(), Function.identity()));
    }

    /**
     * 渠道的策略，没有时为 null
     */
    public AbstractMessageChannelStrategy getStrategy(String messageType) {
        return strategies.get(messageType);
    }
}

/*
 * Shared step for the send filter chain. It splits the context's valid receive records by a rule,
 * marks each failing record FAIL with a reason, and returns both groups so the caller can pass on
 * the records that passed.
 */
package com.zenrelix.system.msgcenter.service.chain;

import com.zenrelix.system.msgcenter.entity.McTaskMsgReceiveEntity;
import com.zenrelix.system.msgcenter.enums.EnabledMarkEnum;
import com.zenrelix.system.msgcenter.service.context.FilterResult;
import com.zenrelix.system.msgcenter.service.context.SendMessageContext;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * 过滤器：不满足条件的接收记录记为发送失败及原因
 */
public abstract class AbstractFilter implements FilterProcessor {

    /**
     * Records are changed only in memory and are not saved here. An empty valid list gives two
     * empty lists, and each group keeps the order of the valid list.
     */
    protected FilterResult filter(SendMessageContext context, Predicate<McTaskMsgReceiveEntity> valid, String reason) {
        Map<Boolean, List<McTaskMsgReceiveEntity>> parts = context.getValidList().stream().collect(Collectors.partitioningBy(valid));
        // partitioningBy always yields both keys, so get(false) is never null, even when every
        // record passes.
        parts.get(false).forEach(r -> {
            r.setEnabledMark(EnabledMarkEnum.FAIL.getCode());
            r.setDescription(reason);
        });
        return new FilterResult(parts.get(true), parts.get(false));
    }
}

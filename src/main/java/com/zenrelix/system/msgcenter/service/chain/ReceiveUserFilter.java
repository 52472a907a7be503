/*
 * Chain step that fails records with no receive user id, giving the reason 无接收人.
 */
package com.zenrelix.system.msgcenter.service.chain;

import com.zenrelix.common.util.StringUtils;
import com.zenrelix.system.msgcenter.service.context.FilterResult;
import com.zenrelix.system.msgcenter.service.context.SendMessageContext;
import org.springframework.stereotype.Component;

/**
 * 接收人过滤：没有接收人的不发送
 */
@Component
public class ReceiveUserFilter extends AbstractFilter {

    @Override
    public FilterResult process(SendMessageContext context) {
        // A record passes only when its receive user id is not empty.
        return filter(context, r -> StringUtils.isNotEmpty(r.getReceiveUserId()), "无接收人");
    }
}

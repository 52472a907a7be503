/*
 * Chain step that fails each valid receive record the blacklist utility returns, giving the reason
 * 黑名单用户.
 */
package com.zenrelix.system.msgcenter.service.chain;

import com.zenrelix.system.msgcenter.entity.McTaskMsgReceiveEntity;
import com.zenrelix.system.msgcenter.service.context.FilterResult;
import com.zenrelix.system.msgcenter.service.context.SendMessageContext;
import com.zenrelix.system.msgcenter.util.BlacklistUtil;
import org.springframework.stereotype.Component;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单过滤：黑名单内的用户不发送
 */
@Component
public class BlacklistFilter extends AbstractFilter {

    @Override
    public FilterResult process(SendMessageContext context) {
        // The utility gets a copy, so nothing it does to its argument reaches the context's list;
        // its result is read as the blacklisted records.
        List<McTaskMsgReceiveEntity> blacklist = BlacklistUtil.receiveListFilter(new ArrayList<>(context.getValidList()));
        // Matching uses contains, so a record fails when it equals a record in the returned list.
        return filter(context, r -> !blacklist.contains(r), "黑名单用户");
    }
}

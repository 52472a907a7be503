/*
 * Chain step that loads the third-party sync records for the valid records' receive user ids into
 * the context's shared thirdInfoMap, then fails each record that has no matching entry. Later
 * steps, such as ThirdObjectIdFilter, read that map.
 */
package com.zenrelix.system.msgcenter.service.chain;

import com.zenrelix.system.message.service.SynThirdInfoService;
import com.zenrelix.system.msgcenter.entity.McTaskMsgReceiveEntity;
import com.zenrelix.system.msgcenter.service.context.FilterResult;
import com.zenrelix.system.msgcenter.service.context.SendMessageContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import java.util.List;
import java.util.stream.Collectors;

/**
 * 第三方绑定过滤：接收人（同步表主键）须有第三方同步记录，记录放入上下文
 */
@Component
public class ThirdInfoFilter extends AbstractFilter {

    @Autowired
    private SynThirdInfoService synThirdInfoService;

    @Override
    public FilterResult process(SendMessageContext context) {
        List<String> ids = context.getValidList().stream().map(McTaskMsgReceiveEntity::getReceiveUserId).collect(Collectors.toList());
        // Skips the query when there are no valid records.
        if (!ids.isEmpty()) {
            // Entries are keyed by the sync record's own id, and receive user ids are matched
            // against that key.
            synThirdInfoService.listByIds(ids).forEach(t -> context.getThirdInfoMap().put(t.getId(), t));
        }
        return filter(context, r -> context.getThirdInfoMap().containsKey(r.getReceiveUserId()), "无third绑定数据");
    }
}

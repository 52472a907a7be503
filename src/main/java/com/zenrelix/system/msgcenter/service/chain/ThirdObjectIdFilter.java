package com.zenrelix.system.msgcenter.service.chain;

import com.zenrelix.common.util.StringUtils;
import com.zenrelix.system.msgcenter.service.context.FilterResult;
import com.zenrelix.system.msgcenter.service.context.SendMessageContext;
import org.springframework.stereotype.Component;

/**
 * 第三方账号过滤：同步记录须有第三方账号 id
 */
@Component
public class ThirdObjectIdFilter extends AbstractFilter {

    @Override
    public FilterResult process(SendMessageContext context) {
        // get returns null for an unmapped id, and getThirdObjectId would then throw, so this step
        // must run after ThirdInfoFilter and only on the records that filter passed.
        return filter(context, r -> StringUtils.isNotEmpty(context.getThirdInfoMap().get(r.getReceiveUserId()).getThirdObjectId()), "third无userid");
    }
}

package com.zenrelix.system.external.handler;

import org.springframework.stereotype.Component;

/**
 * 企业微信取消关注事件
 */
@Component
public class UnsubscribeHandler extends AbstractHandler {
}

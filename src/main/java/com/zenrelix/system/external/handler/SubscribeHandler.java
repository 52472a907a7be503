package com.zenrelix.system.external.handler;

import org.springframework.stereotype.Component;

/**
 * 企业微信关注事件
 */
@Component
public class SubscribeHandler extends AbstractHandler {
}

package com.zenrelix.system.external.handler;

import org.springframework.stereotype.Component;

/**
 * 企业微信默认消息
 */
@Component
public class MsgHandler extends AbstractHandler {
}

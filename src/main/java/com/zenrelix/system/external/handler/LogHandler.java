package com.zenrelix.system.external.handler;

import org.springframework.stereotype.Component;

/**
 * 企业微信记录所有事件
 */
@Component
public class LogHandler extends AbstractHandler {
}

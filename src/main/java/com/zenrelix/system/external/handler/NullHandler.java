package com.zenrelix.system.external.handler;

import org.springframework.stereotype.Component;

/**
 * 企业微信不需处理的事件
 */
@Component
public class NullHandler extends AbstractHandler {
}

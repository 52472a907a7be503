package com.zenrelix.system.external.handler;

import org.springframework.stereotype.Component;

/**
 * 企业微信通讯录变更事件
 */
@Component
public class ContactChangeHandler extends AbstractHandler {
}

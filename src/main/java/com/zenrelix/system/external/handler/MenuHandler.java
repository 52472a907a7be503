package com.zenrelix.system.external.handler;

import org.springframework.stereotype.Component;

/**
 * 企业微信自定义菜单事件
 */
@Component
public class MenuHandler extends AbstractHandler {
}

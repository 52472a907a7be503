package com.zenrelix.system.external.handler;

import org.springframework.stereotype.Component;

/**
 * 企业微信上报地理位置事件
 */
@Component
public class LocationHandler extends AbstractHandler {
}

package com.zenrelix.system.external.handler;

/**
 * 企业微信进入应用事件
 */
public class EnterAgentHandler extends AbstractHandler {
}

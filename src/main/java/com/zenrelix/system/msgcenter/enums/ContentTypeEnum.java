/*
 * Message content kinds, each carrying a string code from "1" to "3" that getCode returns.
 */
package com.zenrelix.system.msgcenter.enums;

/**
 * 消息内容类型
 */
public enum ContentTypeEnum {
    // 文本消息
    TEXT_MSG("1"),
    // 文本卡片消息
    LINK_MSG("2"),
    // 图文消息
    IMG_TEXT_MSG("3");

    private final String code;

    ContentTypeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}

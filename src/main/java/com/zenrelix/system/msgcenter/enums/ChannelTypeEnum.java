/*
 * Lists the message send channels, each with a fixed string code from "1" to "8". getByCode finds
 * a channel by scanning the values, and getAllToMap builds a code-keyed map in declaration order.
 */
package com.zenrelix.system.msgcenter.enums;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 消息发送渠道（编码即 CHANNEL_TYPE、MC_MSG_ACCOUNT.CATEGORY、MC_MSG_SEND_TEMPLATE.MESSAGE_TYPE 中存的值）
 */
public enum ChannelTypeEnum {
    // 站内信
    SYS_MSG("1"),
    // 邮件
    MAIL_MSG("2"),
    // 短信
    SMS_MSG("3"),
    // 钉钉
    DING_MSG("4"),
    // 企业微信
    QY_MSG("5"),
    // 微信小程序
    WX_MINIAPP("6"),
    // 微信公众号
    WX_MP("7"),
    // 联通云
    LT_YUN("8");

    private final String code;

    ChannelTypeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * 按编码取渠道，没有时为 null
     */
    public static ChannelTypeEnum getByCode(String code) {
        for (ChannelTypeEnum value : values()) {
            // Calling equals on the stored code means a null argument matches nothing and yields
            // null instead of throwing.
            if (value.code.equals(code)) {
                return value;
            }
        }
        return null;
    }

    /**
     * 编码与渠道的对应
     */
    public static Map<String, ChannelTypeEnum> getAllToMap() {
        // LinkedHashMap keeps declaration order, so the map's keys run from "1" to "8".
        Map<String, ChannelTypeEnum> map = new LinkedHashMap<>();
        for (ChannelTypeEnum value : values()) {
            map.put(value.code, value);
        }
        return map;
    }
}

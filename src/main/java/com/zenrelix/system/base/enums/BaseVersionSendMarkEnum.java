/*
 * Maps each send-mark status code to its Chinese label, "0" pending and "1" sent, with lookup by
 * code.
 */
package com.zenrelix.system.base.enums;

import lombok.Getter;

@Getter
public enum BaseVersionSendMarkEnum {
    TO_BE_SEND("0","待发送"),
    SEND("1","已发送");
    private String desc;

    private String status;

    BaseVersionSendMarkEnum(String status,String desc) {
        this.desc = desc;
        this.status = status;
    }

    BaseVersionSendMarkEnum() {

    }
    /**
     * Linear scan over the values; returns null for an unmatched or null code.
     */
    public static String getDescByCode(String code) {
        for (BaseVersionSendMarkEnum type : BaseVersionSendMarkEnum.values()) {
            if (type.status.equals(code)) {
                return type.desc;
            }
        }
        return null;
    }

}

/*
 * Prompt messages keyed by code; get returns the Chinese text, for example SU001 gives 新建成功.
 */
package com.zenrelix.common.constant;

/**
 * 提示信息
 */
public enum MsgCode {
    SU001("新建成功"),
    SU003("删除成功"),
    SU004("更新成功"),
    SU012("发送成功"),
    FA002("更新失败，数据不存在"),
    FA003("删除失败，数据不存在");

    private final String msg;

    MsgCode(String msg) {
        this.msg = msg;
    }

    public String get() {
        return msg;
    }
}

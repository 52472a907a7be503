package com.zenrelix.common.exception;

import lombok.Builder;
import lombok.Data;

/**
 * 钉钉接口错误信息
 */
@Data
@Builder(builderMethodName = "newBuilder", setterPrefix = "set")
public class DingTalkError {

    /**
     * 错误码
     */
    private int errorCode;

    /**
     * 错误信息
     */
    private String errorMsg;
}

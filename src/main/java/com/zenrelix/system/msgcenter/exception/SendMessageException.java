/*
 * Unchecked exception that carries the receive records hit by a failed channel send, plus the
 * error code and message to write onto them. Because the text also goes to super, getMessage
 * returns the same value as errorMessage, and Lombok generates a getter for each of the three
 * fields.
 */
package com.zenrelix.system.msgcenter.exception;

import com.zenrelix.system.msgcenter.entity.McTaskMsgReceiveEntity;
import lombok.Getter;

import java.util.List;

/**
 * 渠道消息发送异常：接收记录按错误码、错误信息更新
 */
@Getter
public class SendMessageException extends RuntimeException {

    private final List<McTaskMsgReceiveEntity> receiveList;

    private final Integer errorCode;

    private final String errorMessage;

    public SendMessageException(List<McTaskMsgReceiveEntity> receiveList, Integer errorCode, String errorMessage) {
        super(errorMessage);
        this.receiveList = receiveList;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}

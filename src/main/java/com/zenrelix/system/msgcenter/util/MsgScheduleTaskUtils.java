/*
 * Runs as a scheduled task that logs each run and asks the receive service to resend channel
 * messages that were not sent successfully, with all the resend logic in that service.
 */
package com.zenrelix.system.msgcenter.util;

import com.zenrelix.common.annotation.JsbosTask;
import com.zenrelix.system.msgcenter.service.McTaskMsgReceiveService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 消息中心-定时任务重发未成功发出的消息
 */
@Component
public class MsgScheduleTaskUtils {

    Logger logger = LoggerFactory.getLogger(MsgScheduleTaskUtils.class);

    @Autowired
    private McTaskMsgReceiveService mcTaskMsgReceiveService;

    /**
     * 定时重发未成功发出的渠道消息
     * @throws Exception
     */
    @JsbosTask(fullName = "定时重发未成功发出渠道消息", description = "未成功发送的渠道消息-自动尝试重发")
    public void autoAgainSendMessageTask() throws Exception {
        logger.info("定时重发渠道消息");

        mcTaskMsgReceiveService.autoAgainSendMessage();
    }
}

/*
 * Turns a TaskMsg into a creation form and passes it to McTaskMsgService to store and send.
 */
package com.zenrelix.system.msgcenter.util;

import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.system.msgcenter.model.TaskMsg;
import com.zenrelix.system.msgcenter.model.mctaskmsg.McTaskMsgCrForm;
import com.zenrelix.system.msgcenter.service.McTaskMsgService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 业务消息发送
 */
@Component
public class SendTaskMsgUtils {

    @Autowired
    private McTaskMsgService mcTaskMsgService;

    /**
     * 保存业务消息并按发送配置下发
     */
    public void sendTaskMsg(TaskMsg taskMsg) throws Exception {
        // Fields with matching names are copied through JSON. The two key objects are then stored
        // as JSON text, and a null customKey stays null instead of being serialized.
        McTaskMsgCrForm crForm = JsonUtil.getJsonToBean(taskMsg, McTaskMsgCrForm.class);
        crForm.setBusinessKey(JsonUtil.getObjectToString(taskMsg.getBusinessKey()));
        crForm.setCustomKey(taskMsg.getCustomKey() == null ? null : JsonUtil.getObjectToString(taskMsg.getCustomKey()));
        mcTaskMsgService.addAndSendMessage(crForm);
    }
}

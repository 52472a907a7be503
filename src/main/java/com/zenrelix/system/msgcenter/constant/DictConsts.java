package com.zenrelix.system.msgcenter.constant;

/**
 * <p>
 * 数据字典相关常量
 * </p>
 *
 */
public interface DictConsts {

    /**
     * WebHook发送方式
     */
    String WEB_HOOK_TYPE = "msgWebHookSendType";
    //短信发送方式
    String SMS_TYPE = "smsSendType";
    //消息发送方式
    String MSG_TYPE = "msgSendType";
    //消息类型
    String MESSAGE_TYPE = "msgType";

    //消息来源
    String TASK_CODE = "taskCode";
}

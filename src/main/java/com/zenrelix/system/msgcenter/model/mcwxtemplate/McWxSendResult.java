/*
 * Holds the result of sending one WeChat template message. Lombok @Data generates accessors,
 * equals, hashCode and toString for all five fields.
 */
package com.zenrelix.system.msgcenter.model.mcwxtemplate;

import java.io.Serializable;

import lombok.Data;

/**
 * 微信模板消息返回结果
 *
 */
@Data
public class McWxSendResult implements Serializable{
    private Integer    errCode;                 // 错误代码
    private String     errMsg;                  // 错误信息
    private String     failUser;                // 发送失败的用户列表
    private String     msgId;                   // 消息id
    private String     responseCode;
}

/*
 * Holds one row of a received-message list as a Lombok data class, with generated accessors,
 * equals, hashCode and toString. Jackson writes each field under its given property name, and the
 * send, follow-up and read times as "yyyy-MM-dd HH:mm:ss" fixed to GMT+8, whatever the server's
 * default zone. The read and marked flags are strings, not booleans. The row can also carry the
 * message content as a nested McMessageInfoVO.
 */
package com.zenrelix.system.msgcenter.model.mcMessageReceive;

import com.zenrelix.system.msgcenter.model.mcMessage.McMessageInfoVO;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class McMessageReceiveListVO {
    /**
     * Has no explicit property name, so Jackson uses the one taken from its Lombok getter, which
     * is "id".
     */
    private String id;
    /**
     * 任务编码
     */
    @JsonProperty("taskCode")
    private String taskCode;
    /**
     * 渠道消息ID
     */
    @JsonProperty("messageId")
    private String messageId;
    /**
     * 渠道类型
     */
    @JsonProperty("channelType")
    private String channelType;
    /**
     * 接收人用户id
     */
    @JsonProperty("receiveUserId")
    private String receiveUserId;
    /**
     * 系统这边的用户ID(不是平台用户ID)
     */
    @JsonProperty("sysUserId")
    private String sysUserId;
    /**
     * 是否标注
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * 消息发送时间
     */
    @JsonProperty("sendTime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date sendTime;
    /**
     * 消息发送人
     */
    @JsonProperty("sendUserId")
    private String sendUserId;
    /**
     * 最近一次追发的时间
     */
    @JsonProperty("againTime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date againTime;
    /**
     * 最近追发的用户
     */
    @JsonProperty("againUserId")
    private String againUserId;
    /**
     * 是否已读
     */
    @JsonProperty("isRead")
    private String isRead;
    /**
     * 已读时间
     */
    @JsonProperty("readTime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date readTime;
    /**
     * 阅读次数
     */
    @JsonProperty("readCount")
    private Integer readCount;
    /**
     * 备注信息
     */
    @JsonProperty("remark")
    private String remark;

    //消息内容
    McMessageInfoVO messageInfoVO;
}

/*
 * Holds the fields of one message-receive record (ids, channel type, send and resend times,
 * auto-resend counts, read state and creator) for JSON exchange. Lombok's @Data supplies the
 * methods not written out here. Jackson maps each property by its @JsonProperty name, and converts
 * every Date field to and from text through the GMT+8 pattern declared on both the field and its
 * setter.
 */
package com.zenrelix.system.msgcenter.model.mctaskmsgreceive;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class McTaskMsgReceiveListVO {
    /**
     * 主键
     */
    private String id;
    /**
     * 消息ID
     */
    @JsonProperty("msgId")
    private String msgId;
    /**
     * 任务号
     */
    @JsonProperty("taskCode")
    private String taskCode;
    /**
     * 业务唯一编码
     */
    @JsonProperty("businessKey")
    private String businessKey;
    /**
     * 发送编码
     */
    @JsonProperty("sendCode")
    private String sendCode;
    /**
     * 邮件模板ID
     */
    @JsonProperty("templateId")
    private String templateId;
    /**
     * 消息模板ID
     */
    @JsonProperty("msgTemplateId")
    private String msgTemplateId;
    /**
     * 消息参数账户ID
     */
    @JsonProperty("msgAccountId")
    private String msgAccountId;
    /**
     * 消息内容ID
     */
    @JsonProperty("contentId")
    private String contentId;
    /**
     * 类型
     */
    @JsonProperty("channelType")
    private String channelType;
    /**
     * 用户ID
     */
    @JsonProperty("sysUserId")
    private String sysUserId;
    /**
     * 接收用户ID
     */
    @JsonProperty("receiveUserId")
    private String receiveUserId;
    /**
     * 有效标志
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * 发送时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    @JsonProperty("sendTime")
    private Date sendTime;
    /**
     * 发送用户ID
     */
    @JsonProperty("sendUserId")
    private String sendUserId;
    /**
     * 补发时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    @JsonProperty("againTime")
    private Date againTime;
    /**
     * 补发用户ID
     */
    @JsonProperty("againUserId")
    private String againUserId;
    /**
     * 自动补发多少次
     */
    @JsonProperty("autoAgainNum")
    private Integer autoAgainNum;
    /**
     * 自动补发最大次数
     */
    @JsonProperty("autoAgainMaxNum")
    private Integer autoAgainMaxNum;
    /**
     * 是否已读
     */
    @JsonProperty("isRead")
    private String isRead;
    /**
     * 阅读时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    @JsonProperty("readTime")
    private Date readTime;
    /**
     * 阅读次数
     */
    @JsonProperty("readCount")
    private Integer readCount;
    /**
     * 发送结果
     */
    @JsonProperty("description")
    private String description;
    /**
     * 创建时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;
    /**
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    

	/**
	 * Each setter repeats its field's JSON name, so Jackson binds the incoming key of that name to
	 * this method. When renaming a key, change the field and the setter together so both keep
	 * naming the same property.
	 */
	@JsonProperty("msgId")
    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
	

	@JsonProperty("taskCode")
    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }
	

	@JsonProperty("businessKey")
    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }
	

	@JsonProperty("sendCode")
    public void setSendCode(String sendCode) {
        this.sendCode = sendCode;
    }
	

	@JsonProperty("templateId")
    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
	

	@JsonProperty("msgTemplateId")
    public void setMsgTemplateId(String msgTemplateId) {
        this.msgTemplateId = msgTemplateId;
    }
	

	@JsonProperty("msgAccountId")
    public void setMsgAccountId(String msgAccountId) {
        this.msgAccountId = msgAccountId;
    }
	

	@JsonProperty("contentId")
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
	

	@JsonProperty("channelType")
    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }
	

	@JsonProperty("sysUserId")
    public void setSysUserId(String sysUserId) {
        this.sysUserId = sysUserId;
    }
	

	@JsonProperty("receiveUserId")
    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }
	

	@JsonProperty("enabledMark")
    public void setEnabledMark(String enabledMark) {
        this.enabledMark = enabledMark;
    }
	

	/**
	 * Parsing uses the same pattern and zone as output. For example, text ending in "08:00:00" is
	 * read as GMT+8 and becomes midnight UTC of that day.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
	@JsonProperty("sendTime")
    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }
	

	@JsonProperty("sendUserId")
    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }
	

	/**
	 * Resend time follows the same format. Text missing the seconds part does not match
	 * "yyyy-MM-dd HH:mm:ss" and fails to parse rather than defaulting.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
	@JsonProperty("againTime")
    public void setAgainTime(Date againTime) {
        this.againTime = againTime;
    }
	

	@JsonProperty("againUserId")
    public void setAgainUserId(String againUserId) {
        this.againUserId = againUserId;
    }
	

	/**
	 * The counts are boxed Integer, so a missing or JSON null value stays null rather than
	 * becoming 0. Check for null before comparing autoAgainNum with autoAgainMaxNum.
	 */
	@JsonProperty("autoAgainNum")
    public void setAutoAgainNum(Integer autoAgainNum) {
        this.autoAgainNum = autoAgainNum;
    }
	

	@JsonProperty("autoAgainMaxNum")
    public void setAutoAgainMaxNum(Integer autoAgainMaxNum) {
        this.autoAgainMaxNum = autoAgainMaxNum;
    }
	

	/**
	 * isRead is a String, not a boolean, so Lombok names the getter getIsRead. Jackson derives the
	 * key isRead from that getter, the same key this annotation gives, so reads and writes agree.
	 */
	@JsonProperty("isRead")
    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }
	

	/**
	 * Read time uses the shared pattern and GMT+8 zone, so values written here come back out
	 * unchanged in the same text form.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
	@JsonProperty("readTime")
    public void setReadTime(Date readTime) {
        this.readTime = readTime;
    }
	

	/**
	 * Like the resend counts, readCount is nullable, and an absent key leaves it null instead of
	 * zero.
	 */
	@JsonProperty("readCount")
    public void setReadCount(Integer readCount) {
        this.readCount = readCount;
    }
	

	@JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }
	

	/**
	 * creatorTime is also converted through the GMT+8 pattern, so the text a client sends and
	 * receives uses that zone, not the server's default.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
	@JsonProperty("creatorTime")
    public void setCreatorTime(Date creatorTime) {
        this.creatorTime = creatorTime;
    }
	

	@JsonProperty("creatorUserId")
    public void setCreatorUserId(String creatorUserId) {
        this.creatorUserId = creatorUserId;
    }

}

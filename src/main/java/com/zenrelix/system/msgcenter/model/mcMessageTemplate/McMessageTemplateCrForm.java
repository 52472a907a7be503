package com.zenrelix.system.msgcenter.model.mcMessageTemplate;

import lombok.Data;

import java.io.Serializable;

/**
 * 消息模板 新建
 */
@Data
public class McMessageTemplateCrForm implements Serializable {

    /**
     * 类型
     */
    private String category;

    /**
     * 模板名称
     */
    private String fullName;

    /**
     * 消息标题
     */
    private String title;

    /**
     * 站内信
     */
    private Integer isStationLetter;

    /**
     * 邮件
     */
    private Integer isEmail;

    /**
     * 企业微信
     */
    private Integer isWecom;

    /**
     * 钉钉
     */
    private Integer isDingTalk;

    /**
     * 短信
     */
    private Integer isSms;

    /**
     * 小程序消息
     */
    private Integer isWxMiniapp;

    /**
     * 公众号消息
     */
    private Integer isWxMp;

    /**
     * 短信模板
     */
    private String smsId;

    /**
     * 小程序消息
     */
    private String wxMiniappId;

    /**
     * 公众号消息
     */
    private String  wxMpId;

    /**
     * 微信模板配置
     */
    private String templateJson;

    /**
     * 内容
     */
    private String content;

    /**
     * 状态
     */
    private Integer enabledMark;

    /**
     * 模板编码
     */
    private String enCode;
}

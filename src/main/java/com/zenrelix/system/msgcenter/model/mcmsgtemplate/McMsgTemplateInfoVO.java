/*
 * Holds the details of one message template as a mutable bean that Jackson reads from and writes
 * to JSON. It carries ids such as messageSource and messageType next to their name fields, the
 * nested keyword and field model lists, and audit timestamps. Nothing here computes or checks
 * values: whoever fills the bean decides which fields are set, and unset fields stay null.
 */
package com.zenrelix.system.msgcenter.model.mcmsgtemplate;

import com.zenrelix.system.msgcenter.model.mcbusinesskeyword.McBusinessKeywordModel;
import com.zenrelix.system.msgcenter.model.mcmsgtemplatefield.McMsgTemplateFieldModel;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, toString, equals and hashCode over every field, so equality
 * compares keywordList and fieldList element by element, and two beans that differ only in an
 * audit time are unequal.
 */
@Data
public class McMsgTemplateInfoVO {

    @JsonProperty("id")
    private String id;

    /**
     * 名称
     */
    @JsonProperty("fullName")
    private String fullName;

    /**
     * 编码
     */
    @JsonProperty("enCode")
    private String enCode;

    /**
     * 模板类型
     */
    @JsonProperty("templateType")
    private String templateType;

    /**
     * 消息源id
     */
    @JsonProperty("messageSource")
    private String messageSource;

    /**
     * 消息源名称
     */
    @JsonProperty("messageSourceName")
    private String messageSourceName;

    /**
     * 关键字
     */
    @JsonProperty("keywordList")
    private List<McBusinessKeywordModel> keywordList;

    /**
     * 消息类型
     */
    @JsonProperty("messageType")
    private String messageType;

    /**
     * 消息类型名称
     */
    @JsonProperty("messageTypeName")
    private String messageTypeName;

    /**
     * 排序码
     */
    @JsonProperty("sortCode")
    private Integer sortCode;

    /**
     * 状态
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * 模板描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 消息标题
     */
    @JsonProperty("title")
    private String title;

    /**
     * 消息内容
     */
    @JsonProperty("content")
    private String content;

    /**
     * 模板编码
     */
    @JsonProperty("templateCode")
    private String templateCode;

    /**
     * 跳转方式
     */
    @JsonProperty("wxSkip")
    private String wxSkip;

    /**
     * 小程序appid
     */
    @JsonProperty("xcxAppId")
    private String xcxAppId;

    /**
     * 接收者类型
     */
    @JsonProperty("subscriberType")
    private String subscriberType;

    /**
     * 创建时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss" , timezone="GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;

    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 修改时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss" , timezone="GMT+8")
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;

    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 删除时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss" , timezone="GMT+8")
    @JsonProperty("deleteTime")
    private Date deleteTime;

    /**
     * 删除用户
     */
    @JsonProperty("deleteUserId")
    private String deleteUserId;

    /**
     * 删除标识
     */
    @JsonProperty("deleteMark")
    private String deleteMark;

    /**
     * 字段列表
     */
    @JsonProperty("fieldList")
    private List<McMsgTemplateFieldModel> fieldList;

}

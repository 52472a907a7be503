/*
 * Holds the editable fields of a message send record and its nested send-template models, each
 * bound to a same-named JSON key. Audit times are kept as strings rather than date types, and
 * Lombok generates accessors, equals and hashCode over every field.
 */
package com.zenrelix.system.msgcenter.model.mcmsgsend;

import com.zenrelix.system.msgcenter.model.mcmsgsendtemplate.McMsgSendTemplateModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * 消息发送模板表单
 *
 */
@Data
public class McMsgSendUpForm {
    /**
     * Has no JsonProperty, so Jackson binds it under its default name id through the Lombok getter
     * and setter.
     */
    private String id;
    /**
     * 模板名称
     */
    @JsonProperty("fullName")
    private String fullName;
    /**
     * 模板编码
     */
    @JsonProperty("enCode")
    private String enCode;
    /**
     * 流程编码
     */
    @JsonProperty("taskCode")
    private String taskCode;
    /**
     * 消息类型
     */
    @JsonProperty("templateType")
    private String templateType;
    /**
     * 消息源
     */
    @JsonProperty("messageSource")
    private String messageSource;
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
     * 描述
     */
    @JsonProperty("description")
    private String description;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;
    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * 删除时间
     */
    @JsonProperty("deleteTime")
    private String deleteTime;
    /**
     * 删除用户
     */
    @JsonProperty("deleteUserId")
    private String deleteUserId;
    /**
     * Each element of the sendTemplateList array is read into a McMsgSendTemplateModel. An absent
     * key leaves null, and an empty array gives an empty list.
     */
    @JsonProperty("sendTemplateList")
    private List<McMsgSendTemplateModel> sendTemplateList;
}

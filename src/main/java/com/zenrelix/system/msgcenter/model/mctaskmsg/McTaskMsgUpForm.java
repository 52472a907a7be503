/*
 * Carries a task message record's fields as a Jackson-bound data object whose accessors Lombok
 * generates. Each annotated field is read from and written to a JSON key of the same name.
 * Recipients are held as strings of ids, and times are held as strings rather than date types.
 */
package com.zenrelix.system.msgcenter.model.mctaskmsg;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class McTaskMsgUpForm {

    /**
     * With no JsonProperty here, Jackson still maps this field to the key "id" through its Lombok
     * getter and setter.
     */
    private String id;
    @JsonProperty("taskCode")
    private String taskCode;
    @JsonProperty("sendCode")
    private String sendCode;
    /**
     * 业务主键
     */
    @JsonProperty("businessKey")
    private String businessKey;
    /**
     * 发送对象类型
     */
    @JsonProperty("toType")
    private String toType;
    /**
     * 发送给的用户组id
     */
    @JsonProperty("toUserIds")
    private String toUserIds;
    /**
     * 发送给的部门组id
     */
    @JsonProperty("toDeptIds")
    private String toDeptIds;
    /**
     * 自定义Key
     */
    @JsonProperty("customKey")
    private String customKey;
    /**
     * 失败自动重试次数
     */
    @JsonProperty("autoAgainMaxNum")
    private Integer autoAgainMaxNum;
    /**
     * 有效标志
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

}

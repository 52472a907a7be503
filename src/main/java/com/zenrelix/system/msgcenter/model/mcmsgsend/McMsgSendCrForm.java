/*
 * Holds a message send task as a JSON-bound bean: each field has an explicit JSON name through
 * @JsonProperty, and Lombok @Data supplies the getters and setters Jackson uses. The task's send
 * channels come nested in the same JSON object as a list of McMsgSendTemplateModel entries, read
 * together with the task fields.
 */
package com.zenrelix.system.msgcenter.model.mcmsgsend;

import com.zenrelix.system.msgcenter.model.mcmsgsendtemplate.McMsgSendTemplateModel;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
public class McMsgSendCrForm {
    /**
     * 任务名称
     */
    @JsonProperty("fullName")
    private String fullName;
    /**
     * 任务编码
     */
    @JsonProperty("enCode")
    private String enCode;
    /**
     * 任务编号
     */
    @JsonProperty("taskCode")
    private String taskCode;
    /**
     * 模板类型
     */
    @JsonProperty("templateType")
    private String templateType;
    /**
     * 使用场景
     */
    @JsonProperty("messageSource")
    private String messageSource;
    /**
     * 排序码
     */
    @JsonProperty("sortCode")
    private Integer sortCode;
    /**
     * 有效标志
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * 说明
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
     * 发送渠道列表
     */
    @JsonProperty("sendTemplateList")
    private List<McMsgSendTemplateModel> sendTemplateList;
}

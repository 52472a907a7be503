package com.zenrelix.system.msgcenter.model.mctaskmsg;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Size;

import lombok.Data;

/**
 * 消息任务创建表单
 *
 */
@Data
public class McTaskMsgCrForm {
    /**
     * 业务系统编码
     */
    @NotBlank(message = "业务系统不能为空")
    @Size(message = "业务系统最多为200个字符！", max = 200)
    @JsonProperty("taskCode")
    private String taskCode;
    /**
     * 发送配置编码
     */
    @NotBlank(message = "发送配置不能为空")
    @Size(message = "发送配置最多为200个字符！", max = 200)
    @JsonProperty("sendCode")
    private String sendCode;
    /**
     * 业务主键
     */
    @NotBlank(message = "发送配置不能为空")
    @JsonProperty("businessKey")
    private String businessKey;
    /**
     * 接收类型
     */
    @JsonProperty("toType")
    private String toType;
    /**
     * 接收人
     */
    @JsonProperty("toUserIds")
    private String toUserIds;
    /**
     * 接收部门
     */
    @JsonProperty("toDeptIds")
    private String toDeptIds;
    /**
     * 自定义key
     */
    @JsonProperty("customKey")
    private String customKey;
    /**
     * 自动重发最大次数
     */
    @JsonProperty("autoAgainMaxNum")
    private Integer autoAgainMaxNum;
    /**
     * 是否有效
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
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;
    /**
     * 修改人
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
}

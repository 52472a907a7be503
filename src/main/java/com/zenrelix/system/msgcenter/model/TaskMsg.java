package com.zenrelix.system.msgcenter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import javax.validation.constraints.Max;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Size;

/**
 * 推送任务参数
 *
 */
@Data
public class TaskMsg {

    /**
     * 业务系统编码
     */
    @NotBlank(message = "业务系统不能为空")
    @Size(max = 200,message = "业务系统最多为200个字符！")
    @JsonProperty("taskCode")
    private String taskCode;

    /**
     * 消息需要下发的配置编码(单个)
     */
    @NotBlank(message = "发送配置不能为空")
    @Size(max = 200,message = "发送配置最多为200个字符！")
    @JsonProperty("sendCode")
    private String sendCode;

    /**
     * 业务标识值集合
     */
    @JsonProperty("businessKey")
    private BusinessKeys businessKey;

    /**
     * 自定义链接值集合
     */
    @JsonProperty("customKey")
    private CustomKeysLink customKey;

    /**
     * 模板的接收人(可自定义和标识消息的接收人合并)(传用户编码)
     */
    @JsonProperty("toUserIds")
    private String toUserIds;

    /**
     * 模板的接收者部门主管(传部门编码)
     */
    @JsonProperty("toDeptIds")
    private String toDeptIds;

    /**
     * 任务描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 重发次数(自动重发)
     */
    @Max(value = 100,message = "重发尝试次数最大100次")
    @JsonProperty("autoAgainMaxNum")
    private Integer autoAgainMaxNum;
}

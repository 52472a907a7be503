package com.zenrelix.system.msgcenter.model.message;

import lombok.Data;

import java.util.List;
import java.util.Map;

/**
 * 按消息模板发送消息
 */
@Data
public class SentMessageForm {
    /**
     * 接收人
     */
    private List<String> toUserIds;
    /**
     * 消息模板主键
     */
    private String templateId;
    /**
     * 模板参数（json）
     */
    private String templateJson;
    /**
     * 模板参数
     */
    private Map<String, Object> parameterMap;
    /**
     * 消息内容数据
     */
    private Map<String, String> bodyText;
    /**
     * 消息类别
     */
    private Integer type;
}

/*
 * Immutable value holding six string IDs for a task message, template, channel, message template,
 * account and content, created only through the nested Builder because the constructor is private.
 * Builder setters return the builder for chaining, and build passes the collected values to the
 * constructor, leaving any unset field null. @Data and @EqualsAndHashCode produce getters plus
 * equality and hashing over all six fields, so two instances with the same IDs compare equal.
 */
package com.zenrelix.system.msgcenter.service.context;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 任务消息接收者元数据
 */
@Data
@EqualsAndHashCode
@ToString
public class TaskMsgReceiveMetadata {

    // ==================== 核心标识字段 ====================
    /** 任务消息ID */
    private final String taskMsgId;

    /** 模板ID */
    private final String templateId;

    /** 通道类型 */
    private final String channelType;

    // ==================== 发送配置字段 ====================
    /** 消息模板ID */
    private final String msgTemplateId;

    /** 消息账户ID */
    private final String msgAccountId;

    /** 消息内容ID */
    private final String contentId;

    // ==================== 构造器模式 ====================

    /**
     * 私有构造函数
     */
    private TaskMsgReceiveMetadata(String taskMsgId, String templateId, String channelType,
                                   String msgTemplateId, String msgAccountId, String contentId) {
        // All six parameters are Strings, so swapped arguments still compile; build must pass them
        // in exactly this order.
        this.taskMsgId = taskMsgId;
        this.templateId = templateId;
        this.channelType = channelType;
        this.msgTemplateId = msgTemplateId;
        this.msgAccountId = msgAccountId;
        this.contentId = contentId;
    }

    /**
     * 创建构造器
     */
    public static Builder builder() {
        // Each call returns a fresh builder, so separate builds never share state.
        return new Builder();
    }

    /**
     * 构造器实现
     */
    public static class Builder {
        /**
         * Mutable counterparts of the outer fields, all starting null.
         */
        private String taskMsgId;
        private String templateId;
        private String channelType;
        private String msgTemplateId;
        private String msgAccountId;
        private String contentId;

        /**
         * Calling a setter again keeps only the last value.
         */
        public Builder taskMsgId(String taskMsgId) {
            this.taskMsgId = taskMsgId;
            return this;
        }

        public Builder templateId(String templateId) {
            this.templateId = templateId;
            return this;
        }

        public Builder channelType(String channelType) {
            this.channelType = channelType;
            return this;
        }

        public Builder msgTemplateId(String msgTemplateId) {
            this.msgTemplateId = msgTemplateId;
            return this;
        }

        public Builder msgAccountId(String msgAccountId) {
            this.msgAccountId = msgAccountId;
            return this;
        }

        public Builder contentId(String contentId) {
            this.contentId = contentId;
            return this;
        }

        /**
         * May be called repeatedly; each call makes a new instance from the current values, and
         * later setter calls leave already built instances unchanged. Example:
         * builder().taskMsgId("a").build() yields taskMsgId "a" with the other five fields null.
         */
        public TaskMsgReceiveMetadata build() {
            return new TaskMsgReceiveMetadata(taskMsgId, templateId, channelType,
                    msgTemplateId, msgAccountId, contentId);
        }
    }
}

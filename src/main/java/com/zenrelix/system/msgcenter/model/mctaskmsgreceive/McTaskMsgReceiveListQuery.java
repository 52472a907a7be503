/*
 * Holds the filter fields for a paged list query on message receive records, along with the paging
 * settings it inherits from Pagination.
 */
package com.zenrelix.system.msgcenter.model.mctaskmsgreceive;

import com.zenrelix.common.base.Pagination;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Lombok generates accessors, equals, hashCode and toString, and callSuper = true makes equals and
 * hashCode also compare the inherited Pagination fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class McTaskMsgReceiveListQuery extends Pagination {
    /** 主键集合 */
    private List<String> ids;
    /** 消息记录Id */
    private String msgId;
    /** 消息模板Id */
    private String templateId;
    /** 消息模板配置Id */
    private String msgTemplateId;
    /** 消息账户配置Id */
    private String msgAccountId;
    /** 消息内容Id */
    private String contentId;
    private String channelType;
    /** 全局用户id */
    private String sysUserId;
    /** 接收用户Id */
    private String receiveUserId;
    private List<String> receiveUserIds;
    /** 状态 */
    private String enabledMark;
    /** 状态集合 */
    private List<String> enabledMarks;
    private List<String> sendTime;
    private String menuId;
}

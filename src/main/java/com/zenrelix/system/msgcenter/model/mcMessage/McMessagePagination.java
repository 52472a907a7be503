/*
 * Paging request for message-center queries: it adds filter fields named like McMessageListVO's
 * columns to what Pagination carries, and Lombok's @Data generates the accessors; creatorTime is a
 * list of strings, not the single Date the view object holds.
 */
package com.zenrelix.system.msgcenter.model.mcMessage;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 消息中心
 */
@Data
public class McMessagePagination extends Pagination {

    /**
     * 任务标识
     */
    private String taskCode;
    /**
     * 消息应用类型
     */
    private String msgType;
    /**
     * 内容展现方式
     */
    private String contentType;
    /**
     * 模版编码
     */
    private String templateCode;
    /**
     * 消息接收人员
     */
    private String toUserIds;
    /**
     * 消息接收组织
     */
    private String toDeptIds;
    /**
     * 有效标志
     */
    private String enabledMark;
    /**
     * 创建用户
     */
    private String creatorUserId;
    /**
     * 创建时间
     */
    private List<String> creatorTime;

    /**
     * Unlike the filter fields above, menuId has no counterpart in McMessageListVO.
     */
    private String menuId;

}

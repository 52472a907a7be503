/*
 * Holds the filters for paging through task messages, on top of the inherited Pagination settings.
 */
package com.zenrelix.system.msgcenter.model.mctaskmsg;

import com.zenrelix.common.base.Pagination;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * callSuper = true brings the inherited Pagination fields into equals and hashCode, alongside
 * these filters.
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class McTaskMsgPagination extends Pagination {

    /**
     * 所属待办(发送任务)
     */
    private String taskCode;

    /**
     * 消息模板
     */
    private String sendCode;

    /**
     * 接受者
     */
    private String toUserIds;

    /**
     * 有效标志
     */
    private String enabledMark;

    private List<String> creatorTime;

    /**
     * 功能主键
     */
    private String menuId;
}

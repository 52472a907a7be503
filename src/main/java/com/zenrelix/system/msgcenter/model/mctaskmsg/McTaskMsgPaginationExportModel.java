/*
 * Carries the paging settings, three task-message filters and the string fields selectKey, json
 * and dataType for export.
 */
package com.zenrelix.system.msgcenter.model.mctaskmsg;

import com.zenrelix.common.base.Pagination;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * callSuper = true includes the inherited Pagination fields in equals and hashCode.
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class McTaskMsgPaginationExportModel extends Pagination {
    private String selectKey;
    private String json;
    private String dataType;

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
}

/*
 * Holds the same seven filter fields as the list query and also extends Pagination.
 */
package com.zenrelix.system.msgcenter.model.mctaskmsgcontent;

import com.zenrelix.common.base.Pagination;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * equals and hashCode here also include the Pagination superclass fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class McTaskMsgContentPagination extends Pagination {
    private String msgId;
    private String templateId;
    private String msgTemplateId;
    private String msgAccountId;
    private String channelType;
    private String contentType;
    private String menuId;
}

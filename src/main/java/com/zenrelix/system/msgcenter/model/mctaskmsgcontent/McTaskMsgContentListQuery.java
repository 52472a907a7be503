/*
 * Holds filter values for listing task message contents, on top of the fields it inherits from
 * Pagination.
 */
package com.zenrelix.system.msgcenter.model.mctaskmsgcontent;

import com.zenrelix.common.base.Pagination;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * callSuper makes equals and hashCode compare the inherited Pagination fields too, not just these
 * filters.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class McTaskMsgContentListQuery extends Pagination {

    private String msgId;
    private String channelType;
    private String contentType;
    private String templateId;
    private String msgTemplateId;
    private String msgAccountId;
    private String menuId;
}

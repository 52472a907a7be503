/*
 * Holds the paging settings and filter values for exporting received task messages, plus
 * selectKey, json and dataType as plain strings; Lombok generates the accessors, and equality
 * includes the inherited Pagination fields.
 */
package com.zenrelix.system.msgcenter.model.mctaskmsgreceive;

import com.zenrelix.common.base.Pagination;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class McTaskMsgReceivePaginationExportModel extends Pagination {
    private String selectKey;
    private String json;
    private String dataType;
    private String msgId;
    private String templateId;
    private String msgTemplateId;
    private String msgAccountId;
    private String contentId;
    private String channelType;
    private String sysUserId;
    private String enabledMark;
    /**
     * Same list-of-strings form as sendTime in the listing model.
     */
    private List<String> sendTime;
}

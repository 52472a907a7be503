/*
 * Holds the paging settings inherited from Pagination plus optional filter values for listing
 * received task messages; Lombok generates the accessors, and equality also compares the inherited
 * paging fields.
 */
package com.zenrelix.system.msgcenter.model.mctaskmsgreceive;

import com.zenrelix.common.base.Pagination;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class McTaskMsgReceivePagination extends Pagination {
    private String msgId;
    private String templateId;
    private String msgTemplateId;
    private String msgAccountId;
    private String contentId;
    private String channelType;
    private String sysUserId;
    /**
     * A list beside the single sysUserId, so several user ids can be carried at once.
     */
    private List<String> sysUserIds;
    private String receiveUserId;
    private String enabledMark;
    private String deleteMark;
    /**
     * Send-time filter kept as a list of strings rather than a single value.
     */
    private List<String> sendTime;
    private String isRead;
    private String menuId;
}

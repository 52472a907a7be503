/*
 * Filters for listing message-receive records, on top of the paging inherited from Pagination;
 * receiver and enabled mark can each be given as one value or as a list.
 */
package com.zenrelix.system.msgcenter.model.mcMessageReceive;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class McMessageReceiveListQuery extends Pagination {
    private List<String> ids;
    private String messageId;
    private String channelType;
    private String receiveUserId;
    private List<String> receiveUserIds;
    private String enabledMark;
    private List<String> enabledMarks;
    private String menuId;

}

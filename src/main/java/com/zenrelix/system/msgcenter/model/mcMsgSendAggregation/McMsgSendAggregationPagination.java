/*
 * Adds string filter fields to the shared paging parameters. Each stays null unless the client
 * sends it, and Lombok generates its accessors.
 */
package com.zenrelix.system.msgcenter.model.mcMsgSendAggregation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 消息聚合发送分页模型
 *
 */
@Data
public class McMsgSendAggregationPagination extends Pagination {
    private String fullName;
    private String enCode;
    private String templateType;
    private String messageSource;
    private String menuId;
}

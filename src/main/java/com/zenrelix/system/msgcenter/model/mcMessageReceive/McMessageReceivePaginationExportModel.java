/*
 * Carries an export request for received messages: a keyword, a JSON string listing which fields
 * to export, the export data type, and the same row filters as the paged query.
 */
package com.zenrelix.system.msgcenter.model.mcMessageReceive;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * Unlike McMessageReceivePagination, it has no system user or menu filters.
 */
@Data
public class McMessageReceivePaginationExportModel extends Pagination {
    /**
     * 关键词
     */
    private String selectKey;
    /**
     * json格式，里面包含导出的字段ID
     */
    private String json;
    /**
     * 导出数据的类型
     */
    private String dataType;

    /**
     * 渠道主键ID
     */
    private String messageId;
    /**
     * 渠道类型
     */
    private String channelType;
    /**
     * 接收用户Id
     */
    private String receiveUserId;
    /**
     * 是否标注
     */
    private String enabledMark;

}

package com.zenrelix.system.msgcenter.model.mctaskmsgcontent;

import com.zenrelix.common.base.Pagination;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 *消息内容模板
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class McTaskMsgContentPaginationExportModel extends Pagination {
    /**
     * 关键字
     **/
    private String selectKey;

    /**
     * json
     **/
    private String json;

    /**
     * 数据获取类型
     **/
    private String dataType;

    /**
     * 消息模板id
     **/
    private String msgId;

    /**
     * 模板ID
     **/
    private String templateId;

    /**
     * 消息模板ID
     **/
    private String msgTemplateId;

    /**
     * 模板账户ID
     **/
    private String msgAccountId;

    /**
     * 渠道类型
     **/
    private String channelType;

    /**
     * 消息内容类型
     **/
    private String contentType;

}

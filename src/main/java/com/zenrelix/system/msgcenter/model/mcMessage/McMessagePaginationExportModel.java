/*
 * Holds the filter criteria for a paged message export query, adding string filters to the paging
 * state inherited from Pagination. The creation time filter is kept as a list of strings rather
 * than a single value.
 */
package com.zenrelix.system.msgcenter.model.mcMessage;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * Lombok generates the accessors, equals, hashCode and toString here; by default the generated
 * equals and hashCode compare only the fields declared in this class, not those inherited from
 * Pagination.
 */
@Data
public class McMessagePaginationExportModel extends Pagination {
    /**
     * 关键字（名称）
     */
    private String selectKey;


    /**
     * 请求参数
     */
    private String json;

    /**
     * 传输类型
     */
    private String dataType;

    /**
     * 业务类型
     */
    private String taskCode;

    /**
     * 消息类型
     */
    private String msgType;

    /**
     * 内容类型
     */
    private String contentType;

    /**
     * 模板code
     */
    private String templateCode;

    /**
     * 发送给用户
     */
    private String toUserIds;

    /**
     * 发送给部门
     */
    private String toDeptIds;

    /**
     * 有效标志
     */
    private String enabledMark;

    /**
     * 创建用户
     */
    private String creatorUserId;

    /**
     * 创建时间
     */
    private List<String> creatorTime;
}

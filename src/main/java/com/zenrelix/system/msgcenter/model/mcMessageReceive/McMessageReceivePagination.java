/*
 * Carries the filters for a paged query of received messages: message, channel type, receiver,
 * system user and marked flag, plus a menu id, on top of the base paging fields.
 */
package com.zenrelix.system.msgcenter.model.mcMessageReceive;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class McMessageReceivePagination extends Pagination {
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
     * 系统这边的用户ID(不是平台用户ID)
     */
    private String sysUserId;
    /**
     * Holds several system user IDs as an array, kept apart from the single sysUserId field.
     */
    private String[] sysUserIds;
    /**
     * 是否标注
     */
    private String enabledMark;
    /**
     * 菜单id
     */
    private String menuId;

}

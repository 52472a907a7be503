package com.zenrelix.system.msgcenter.model.mctaskmsg;

import com.zenrelix.common.base.Pagination;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 消息任务配置
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class McTaskMsgListQuery extends Pagination {
    //任务编码
    private String taskCode;
    //发送编码
    private String sendCode;
    //接收人
    private String toUserIds;
    //菜单id
    private String menuId;
}

package com.zenrelix.system.msgcenter.model.mcmsgsend;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 消息配置
 * --列表查询条件参数
 */
@Data
public class McMsgSendListQuery extends Pagination{
    /**消息配置名称*/
    private String fullName;
    /**消息配置编码*/
    private String enCode;
    /**流程类别*/
    private String taskCode;
    /**消息模板*/
    private String templateType;
    /**消息来源*/
    private String messageSource;
    /**目录id(查询使用)*/
    private String menuId;

}

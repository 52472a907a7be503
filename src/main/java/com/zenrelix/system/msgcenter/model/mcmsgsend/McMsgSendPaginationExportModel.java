package com.zenrelix.system.msgcenter.model.mcmsgsend;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 消息配置Model
 */
@Data
public class McMsgSendPaginationExportModel extends Pagination {
    /**
     * 选择键
     */
    private String selectKey;

    /**
     * 分类参数data
     */
    private String json;

    /**
     * 导出参数
     */
    private String dataType;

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
}

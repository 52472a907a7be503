/*
 * Paging query for WeChat templates: the Pagination base supplies the paging, and the string
 * fields carry the filters for name, code, channel, appid, template id, form and status.
 */
package com.zenrelix.system.msgcenter.model.mcwxtemplate;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class McWxTemplatePagination extends Pagination {
    /**
     * 名称
     */
    private String fullName;
    /**
     * 编号
     */
    private String encode;
    /**
     * 渠道类型
     */
    private String channelType;
    /**
     * appid
     */
    private String appid;
    /**
     * 模板id
     */
    private String templateId;
    /**
     * 模板形式
     */
    private String templateType;
    /**
     * 状态
     */
    private String enabledMark;
}

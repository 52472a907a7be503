/*
 * Serializable holder for one message configuration entry, pairing its identity, name, code,
 * source and enabled flag with a nested business info object; Lombok generates the accessors.
 */
package com.zenrelix.system.msgcenter.model.mcmsgsend;

import com.zenrelix.system.msgcenter.model.mcbusiness.McBusinessInfoVO;
import lombok.Data;

import java.io.Serializable;

/**
 * 消息配置 拓展字段查询时使用
 * --下拉框返回
 */
@Data
public class McMsgSendSelector implements Serializable {

    private String id;

    /**消息配置名称*/
    private String fullName;
    /**消息配置编码*/
    private String enCode;
    /**消息来源*/
    private String messageSource;
    /**有效标志*/
    private String enabledMark;
    /**
     * Business information attached to this configuration entry.
     */
    private McBusinessInfoVO businessInfoVO;
}

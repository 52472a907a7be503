/*
 * Data copy of one send template row, linking a send configuration to a message type, a
 * third-party template and a channel account. McMsgSendServiceImpl and
 * McMsgSendTemplateServiceImpl fill it through JsonUtil from the entity. Its id is the template id
 * that receive records store, and McTaskMsgReceiveServiceImpl queries and groups receive records
 * by that value.
 */
package com.zenrelix.system.msgcenter.model.mcmsgsendtemplate;

import lombok.Data;

import java.util.Date;

/**
 * 发送配置模板
 */
@Data
public class McMsgSendTemplateModel {
    /**
     * 主键
     */
    private String id;

    /**
     * 消息发送配置主键
     */
    private String sendConfigId;


    /**
     * 消息类型（字典）
     */
    private String messageType;

    /**
     * 第三方模板主键
     */
    private String templateId;

    /**
     * 企业账户设置主键
     */
    private String accountConfigId;

    /**
     * 说明
     */
    private String description;

    /**
     * 是否可用
     */
    private Integer enabledMark;

    /**
     * 排序码
     */
    private Long sortCode;

    /**
     * 创建时间
     */
    private Date creatorTime;

    /**
     * 首次发布人
     */
    private String creatorUserId;

    /**
     * 更新时间
     */
    private Date lastModifyTime;

    /**
     * 重新修改人
     */
    private String lastModifyUserId;

    /**
     * 删除时间
     */
    private Date deleteTime;

    /**
     * 删除用户
     */
    private String deleteUserId;

    /**
     * 删除标记
     */
    private Integer deleteMark;
    private String companyId;
}

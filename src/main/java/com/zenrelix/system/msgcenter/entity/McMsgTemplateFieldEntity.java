package com.zenrelix.system.msgcenter.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 消息模板参数设置实例
 *
 */
@Data
@TableName("MC_MSG_TEMPLATE_FIELD")
public class McMsgTemplateFieldEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 消息模板设置主键
     */
    @TableField("TEMPLATE_ID")
    private String templateId;

    /**
     * 第三方字段说明(发送通用参数)
     */
    @TableField("THIRD_FIELD")
    private String thirdField;

    /**
     * 关键字编码
     */
    @TableField("KEYWORD_CODE")
    private String keywordCode;

    /**
     * 模板标题
     */
    @TableField("IS_TITLE")
    private Integer isTitle;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 首次发布人
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 排序码
     */
    @TableField("SORT_CODE")
    private Long sortCode;

}

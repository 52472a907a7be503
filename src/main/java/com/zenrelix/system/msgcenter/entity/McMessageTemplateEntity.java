/*
 * Maps one row of the MC_MESSAGE_TEMPLATE table to a Java object through MyBatis-Plus, with
 * Lombok's @Data generating the accessors, equals, hashCode and toString. Each field is bound to
 * its column by an explicit name, so renaming a Java field does not change the column it reads or
 * writes. A template holds its text (title and content), an Integer switch per delivery channel,
 * the provider template IDs for the SMS and WeChat channels, and audit and soft-delete columns.
 * Creation time and creator are marked for MyBatis-Plus automatic fill on insert, and the last
 * modifying user on update; the remaining audit and delete columns are set only by whatever code
 * assigns them.
 */
package com.zenrelix.system.msgcenter.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 消息模板
 *
 */
@Data
@TableName("MC_MESSAGE_TEMPLATE")
public class McMessageTemplateEntity implements Serializable {

    /**
     * Fixing the version at 1L keeps Java serialization accepting previously serialized instances
     * after compatible field changes; changing the value makes those streams fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 编码
     */
    @TableField("ENCODE")
    private String enCode;

    /**
     * 类别
     */
    @TableField("CATEGORY")
    private String category;

    /**
     * 消息名称
     */
    @TableField("FULL_NAME")
    private String fullName;

    /**
     * 消息内容
     */
    @TableField("CONTENT")
    private String content;

    /**
     * 消息标题
     */
    @TableField("TITLE")
    private String title;

    /**
     * 站内信
     */
    @TableField("IS_STATION_LETTER")
    private Integer isStationLetter;

    /**
     * 邮箱
     */
    @TableField("IS_EMAIL")
    private Integer isEmail;

    /**
     * 企业微信
     */
    @TableField("IS_WE_COM")
    private Integer isWecom;

    /**
     * 钉钉
     */
    @TableField("IS_DING_TALK")
    private Integer isDingTalk;

    /**
     * 短信
     */
    @TableField("IS_SMS")
    private Integer isSms;

    /**
     * 微信小程序
     */
    @TableField("IS_WX_MINIAPP")
    private Integer isWxMiniapp;

    /**
     * 微信公众号
     */
    @TableField("IS_WX_MP")
    private Integer isWxMp;

    /**
     * 短信模板ID
     */
    @TableField("SMS_ID")
    private String smsId;

    /**
     * 微信小程序模板ID
     */
    @TableField("WX_MINIAPP_ID")
    private String wxMiniappId;

    /**
     * 微信公众号模板ID
     */
    @TableField("WX_MP_ID")
    private String wxMpId;

    /**
     * 模板数据
     */
    @TableField("TEMPLATE_JSON")
    private String templateJson;

    /**
     * 启用标志
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 创建用户
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 修改时间
     */
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;

    /**
     * 修改用户
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 删除标志
     */
    @TableField("DELETE_MARK")
    private Integer deleteMark;

    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;

    /**
     * 删除用户
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;
}

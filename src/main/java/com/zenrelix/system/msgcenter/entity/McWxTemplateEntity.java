/*
 * Maps one row of MC_WX_TEMPLATE through MyBatis-Plus: channel type, appid, template id, template
 * JSON and template type, with enable, audit and deletion columns. Creator fields are marked for
 * auto-fill on insert, while last-modify fields use INSERT_UPDATE, so they are marked for filling
 * at creation as well as on each update, unlike the update-only modify fields of the SMS template
 * entity.
 */
package com.zenrelix.system.msgcenter.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * Lombok accessors follow field names, so ENCODE is reached through getEncode here, not getEnCode
 * as on the SMS entity; this class does not implement Serializable.
 */
@Data
@TableName(value = "MC_WX_TEMPLATE")
public class McWxTemplateEntity {

    /**
     * 主键id
     */
    @TableId(value = "ID")
    private String id;

    /**
     * 名称
     */
    @TableField(value = "FULL_NAME")
    private String fullName;

    /**
     * 编号
     */
    @TableField(value = "ENCODE")
    private String encode;

    /**
     * 渠道
     */
    @TableField(value = "CHANNEL_TYPE")
    private String channelType;

    /**
     * appid
     */
    @TableField(value = "APPID")
    private String appid;

    /**
     * 模板id
     */
    @TableField(value = "TEMPLATE_ID")
    private String templateId;

    /**
     * 模板json
     */
    @TableField(value = "TEMPLATE_JSON")
    private String templateJson;

    /**
     * 模板形式
     */
    @TableField(value = "TEMPLATE_TYPE")
    private String templateType;

    /**
     * 状态
     */
    @TableField(value = "ENABLED_MARK")
    private Integer enabledMark;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 创建人员
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.INSERT_UPDATE)
    private Date lastModifyTime;

    /**
     * 修改人员
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.INSERT_UPDATE)
    private String lastModifyUserId;

    /**
     * 删除标记
     */
    @TableField(value = "DELETE_MARK")
    private Integer deleteMark;

    /**
     * 删除时间
     */
    @TableField(value = "DELETE_TIME")
    private Date deleteTime;

    /**
     * 删除用户id
     */
    @TableField(value = "DELETE_USER_ID")
    private String deleteUserId;
}

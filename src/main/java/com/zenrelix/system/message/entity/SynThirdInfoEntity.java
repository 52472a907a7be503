/*
 * Maps rows of the base_sync_third_info table through MyBatis-Plus, pairing a local object ID with
 * a third-party object ID along with its third-party type, data type and sync state. The audit
 * fields are filled by MyBatis-Plus's fill mechanism instead of by callers.
 */
package com.zenrelix.system.message.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
@TableName("base_sync_third_info")
public class SynThirdInfoEntity implements Serializable {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;
    /**
     * Stored as a string, so values pass through unchanged.
     */
    @TableField("CROP_ID")
    private String cropId;
    /**
     * 第三方类型
     */
    @TableField("THIRD_TYPE")
    private Integer thirdType;
    /**
     * 数据类型
     */
    @TableField("DATA_TYPE")
    private Integer dataType;

    /**
     * 本系统对象ID
     */
    @TableField("SYSTEM_OBJECT_ID")
    private String systemObjectId;

    /**
     * 第三方对象ID
     */
    @TableField("THIRD_OBJECT_ID")
    private String thirdObjectId;
    /**
     * 同步状态
     */
    @TableField("SYN_STATE")
    private Integer synState;

    /**
     * Below, creator fields are filled only on insert, while last-modify fields are filled on both
     * insert and update. Fastjson serializes lastModifyTime under the key LastModifyTime.
     */
    @TableField("DESCRIPTION")
    private String description;
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME",fill = FieldFill.INSERT)
    private Date creatorTime;
    /**
     * 创建者用户
     */
    @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;
    /**
     * 修改当前记录用户主键
     */
    @TableField(value = "LAST_MODIFY_USER_ID",fill = FieldFill.INSERT_UPDATE)
    private String lastModifyUserId;

    /**
     * 修改当前记录时间
     */
    @TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.INSERT_UPDATE)
    @JSONField(name = "LastModifyTime")
    private Date lastModifyTime;
}

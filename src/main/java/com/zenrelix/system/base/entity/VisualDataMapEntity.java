/*
 * Maps one row of the visualdata_map table to a MyBatis-Plus entity, with Lombok @Data generating
 * getters, setters, equals, hashCode and toString for its identity, name, payload, ordering,
 * status and audit columns.
 */
package com.zenrelix.system.base.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 大屏地图实体类
 */
@Data
@TableName("visualdata_map")
public class VisualDataMapEntity {

    @TableId("ID")
    private String id;
    @TableField("FULL_NAME")
    private String fullName;
    @TableField("ENCODE")
    private String enCode;
    /**
     * Holds the map content as a single string read from the column named Data; nothing here
     * parses it.
     */
    @TableField("Data")
    private String data;
    /**
     * Wrapper types such as Long and Integer let these fields stay null when the column is null.
     */
    @TableField("SORT_CODE")
    private Long sortCode;
    @TableField("ENABLED_MARK")
    private Integer enabledMark;
    @TableField("CREATOR_TIME")
    private Date creatorTime;
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;
    @TableField("DELETE_MARK")
    private Integer deleteMark;
    @TableField("DELETE_TIME")
    private Date deleteTime;
    @TableField("DELETE_USER_ID")
    private String deleteUserId;

}

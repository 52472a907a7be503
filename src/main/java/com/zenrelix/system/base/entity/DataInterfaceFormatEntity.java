/*
 * Maps each row of the BASE_DATA_INTERFACE_FORMAT table to a MyBatis-Plus entity, with accessors,
 * equals, hashCode and toString generated by Lombok's @Data.
 */
package com.zenrelix.system.base.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 数据接口-返回值格式设置
 */
@Data
@TableName("BASE_DATA_INTERFACE_FORMAT")
public class DataInterfaceFormatEntity {
    
    /**
     * Primary key from the ID column; no id type is given, so the global MyBatis-Plus id strategy
     * applies.
     */
    @TableId(value = "ID")
    private String id;
    
    @TableField(value = "NAME")
    private String name;
    
    @TableField(value = "DATA_FORMAT")
    private String dataFormat;
    
    @TableField(value = "DATA_SAMPLE")
    private String dataSample;
    
    /**
     * Boxed type, so a NULL column reads back as null, not zero.
     */
    @TableField(value = "SORT_CODE")
    private Long sortCode;
    
    @TableField(value = "ENABLED_MARK")
    private Integer enabledMark;
    
    @TableField(value = "LAST_MODIFY_USER_ID")
    private String lastModifyUserId;
    
    @TableField(value = "LAST_MODIFY_TIME")
    private Date lastModifyTime;
}

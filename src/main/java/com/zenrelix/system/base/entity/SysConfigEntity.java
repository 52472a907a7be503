package com.zenrelix.system.base.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 系统配置
 */
@Data
@TableName("base_sys_config")
public class SysConfigEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 名称
     */
    @TableField("FULL_NAME")
    private String fullName;

    /**
     * 键
     */
    @TableField("KEY_NAME")
    private String keyName;

    /**
     * 值
     */
    @TableField("KEY_VALUE")
    private String keyValue;

    /**
     * 分类
     */
    @TableField("CATEGORY")
    private String category;
}

package com.zenrelix.system.base.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 字典数据
 */
@Data
@TableName("base_dictionary_data")
public class DictionaryDataEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 字典分类主键
     */
    @TableField("DICTIONARY_TYPE_ID")
    private String dictionaryTypeId;

    /**
     * 名称
     */
    @TableField("FULL_NAME")
    private String fullName;

    /**
     * 编码
     */
    @TableField("EN_CODE")
    private String enCode;

    /**
     * 排序
     */
    @TableField("SORT_CODE")
    private Long sortCode;

    /**
     * 有效标志
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;
}

package com.zenrelix.system.base.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 省/市/区数据
 *
 */
@Data
@TableName("BASE_PROVINCE")
public class ProvinceEntity{
	/**
	 * 主键
	 */
	@TableId("ID")
	private String id;
	/**
	 * 父节点
	 */
	@TableField("PARENT_ID")
	private String parentId;
	/**
	 * 编码
	 */
	@TableField("ENCODE")
	private String enCode;
	/**
	 * 名称
	 */
	@TableField("FULL_NAME")
	private String fullName;
	/**
	 * 简拼
	 */
	@TableField("QUICK_QUERY")
	private String quickQuery;
	/**
	 * 类型
	 */
	@TableField("TYPE")
	private String type;
	/**
	 * 城市等级
	 */
	@TableField("CITY_LEVEL")
	private Integer cityLevel;
	/**
	 * 省份简称
	 */
	@TableField("PROV_SIMPLE_NAME")
	private String provSimpleName;
	/**
	 * 树形路径
	 */
	@TableField("PARENT_ID_TREE")
	private String parentIdTree;
	/**
	 * 说明
	 */
	@TableField("DESCRIPTION")
	private String description;
	/**
	 * 排序码
	 */
	@TableField("SORT_CODE")
	private Long sortCode;
	/**
	 * 有效标志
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
	@TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.INSERT_UPDATE)
	@JSONField(name = "LastModifyTime")
	private Date lastModifyTime;
	/**
	 * 修改用户
	 */
	@TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.INSERT_UPDATE)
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

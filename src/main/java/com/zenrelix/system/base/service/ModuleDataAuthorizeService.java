package com.zenrelix.system.base.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.base.entity.ModuleDataAuthorizeEntity;

import java.util.List;

/**
 * 模块数据授权
 *
 */
public interface ModuleDataAuthorizeService extends IService<ModuleDataAuthorizeEntity> {
	/**
	 * 列表
	 */
	List<ModuleDataAuthorizeEntity> getList();

	/**
	 * Overload that takes a module id.
	 */
	List<ModuleDataAuthorizeEntity> getList(String moduleId);

	/**
	 * 信息
	 *
	 * @param id 主键值
	 * @return
	 */
   ModuleDataAuthorizeEntity getInfo(String id);

	/**
	 * 创建
	 *
	 * @param entity 实体对象
	 */
   void create(ModuleDataAuthorizeEntity entity);

	/**
	 * 更新
	 *
	 * @param id 主键值
	 * @param entity 实体对象
	 * @return ignore
	 */
	boolean update(String id, ModuleDataAuthorizeEntity entity);

	/**
	 * 删除
	 */
	public void delete(ModuleDataAuthorizeEntity entity);


	/**
	 * Both checks take a moduleId in addition to the id and the value being checked.
	 */
	boolean isExistByEnCode( String id,String fullName,String moduleId); //验证编码
	boolean isExistByFullName(String id,String fullName,String moduleId); //验证名
}

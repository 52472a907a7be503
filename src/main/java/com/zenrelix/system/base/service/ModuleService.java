package com.zenrelix.system.base.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.system.base.entity.ModuleEntity;
import com.zenrelix.system.base.model.module.ModuleExportModel;

import java.util.List;

/**
 * 系统功能
 *
 */
public interface ModuleService extends IService<ModuleEntity> {
	/**
	 * 获取模块列表
	 *
	 * @return
	 */
	List<ModuleEntity> getList();

	/**
	 * 获取模块列表
	 *
	 * @return ignore
	 */
	List<ModuleEntity> getList(String categoryId, String all, String systemId, String keyword, String position);
	List<ModuleEntity> getList(String categoryId, String all, String systemId, String keyword, String position,String anAll);

	/**
	 * 获取功能列表
	 *
	 * @param menuId 菜单主键
	 * @return ignore
	 */
	public List<ModuleEntity> getList(String menuId);

	/**
	 * 获取模块信息
	 *
	 * @param id
	 * @return ignore
	 */
	ModuleEntity getInfo(String id);

	/**
	 * 根据编码获取模块
	 *
	 * @param id
	 * @return ignore
	 */
	ModuleEntity getByEnCode(String id);

	/**
	 * 重复 name
	 *
	 * @param entity  实体对象
	 * @param name    名称
	 * @return ignore
	 */
	boolean isExistByFullName(ModuleEntity entity, String name);

	/**
	 * 重复 code
	 *
	 * @param entity  实体对象
	 * @param enCode  编码
	 * @return ignore
	 */
	boolean isExistByEnCode(ModuleEntity entity, String enCode);

	/**
	 * 删除功能与系统
	 *
	 * @param entity 实体对象
	 */
	void delete(ModuleEntity entity);

	/**
	 * 删除功能
	 *
	 * @param entity 实体对象
	 */
	public void deleteModule(ModuleEntity entity);

	/**
	 * 创建
	 *
	 * @param entity 实体对象
	 */
	public void create(ModuleEntity entity);

	/**
	 * 更新
	 *
	 * @param entity 实体对象
	 * @return ignore
	 */
	boolean update(String id, ModuleEntity entity);

	/**
	 * 导出功能数据
	 *
	 * @param id 主键
	 * @return ignore
	 */
	public DownloadVO exportData(String id);

	/**
	 * 导入功能数据
	 *
	 * @param moduleForm 功能表单
	 * @return
	 */
	public boolean importData(ModuleExportModel moduleForm) throws DataException;

	List<ModuleEntity> getModuleList(String id);

	List<ModuleEntity> getModuleListByProperty(String menuValue);

	String getParentIds(ModuleEntity entity);
}

package com.zenrelix.system.base.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.base.entity.ModuleEntity;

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
	 * 更新
	 *
	 * @param entity 实体对象
	 * @return ignore
	 */
	boolean update(String id, ModuleEntity entity);

	/**
	 * Takes the whole entity, not an id, and returns the parent ids as a single String.
	 */
	String getParentIds(ModuleEntity entity);
}

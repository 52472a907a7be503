/*
 * MyBatis-Plus service for column permission entities whose two extra methods are keyed by a menu
 * id.
 */
package com.zenrelix.system.permission.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.permission.entity.ColumnsPurviewEntity;

public interface ColumnsPurviewService extends IService<ColumnsPurviewEntity> {

    ColumnsPurviewEntity getInfo(String menuId);

    boolean update(String menuId, ColumnsPurviewEntity entity);
}

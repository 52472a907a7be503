package com.zenrelix.system.base.service;

import java.util.List;

/**
 * 常用模块表
 *
 */
public interface BaseModuleOffenService {
    /**
     * 获取所有数据
     * @return
     */
    public List<String> getList();
}

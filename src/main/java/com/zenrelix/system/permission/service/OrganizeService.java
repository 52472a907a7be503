package com.zenrelix.system.permission.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.permission.entity.OrganizeEntity;

import java.util.List;

/**
 * 组织机构
 */
public interface OrganizeService extends IService<OrganizeEntity> {

    /**
     * 按id取组织，可按名称或编码过滤
     *
     * @param ids     组织id
     * @param keyword 名称或编码关键字
     */
    List<OrganizeEntity> getListAll(List<String> ids, String keyword);

    /**
     * 全部组织列表（不含已删除）
     */
    List<OrganizeEntity> getList();
}

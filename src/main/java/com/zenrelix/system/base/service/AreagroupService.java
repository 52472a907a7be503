package com.zenrelix.system.base.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.base.entity.AreagroupEntity;
import com.zenrelix.system.base.model.areagroup.AreagroupCrForm;
import com.zenrelix.system.base.model.areagroup.AreagroupPagination;
import com.zenrelix.system.base.model.areagroup.AreagroupUpForm;

import java.util.List;

/**
 * 区域分组
 *
 */
public interface AreagroupService extends IService<AreagroupEntity> {

    /**
     * 列表
     *
     * @param pagination 分页条件
     */
    List<AreagroupEntity> getList(AreagroupPagination pagination);

    /**
     * 列表
     */
    List<AreagroupEntity> getTypeList(AreagroupPagination pagination,String type);

    /**
     * 信息
     *
     * @param id id
     */
    AreagroupEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(AreagroupEntity entity);

    /**
     * 新建
     *
     * @param form
     */
    void create(AreagroupCrForm form);

    /**
     * 修改
     *
     * @param id
     * @param form
     */
    void update(String id, AreagroupUpForm form);

    /**
     * 按id集合获取列表
     */
    List<AreagroupEntity> getProList(List<String> productIds);

    /**
     * 根据companyId 获取区域id
     * @param companyId
     * @param relationOgType
     */
    List<String> getAreaIdsByCompanyId(String companyId,String relationOgType);

    /**
     * 根据organId 获取区域分组
     * @param organId
     * @param relationOgType
     */
    public List<AreagroupEntity> getListByCompanyType(String organId,String relationOgType);

    /**
     * 区域组转为区域集合
     * @param list
     */
    List<List<String>> areaGroupToArea(List<List<String>> list);

}

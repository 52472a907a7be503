package com.zenrelix.system.base.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.base.entity.ArearelationEntity;

import java.util.List;

/**
 * 区域机构关联
 *
 */
public interface ArearelationService extends IService<ArearelationEntity> {

    /**
     * 列表
     *
     * @param companyId 机构id
     * @param objctType 关联类型
     */
    List<ArearelationEntity> getList(String companyId, String objctType);

    /**
     * 列表
     * @param areaIdList 区域ids
     */
    List<ArearelationEntity> getListByObjects(List<String> areaIdList);

}

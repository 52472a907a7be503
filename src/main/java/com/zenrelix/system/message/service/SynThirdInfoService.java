package com.zenrelix.system.message.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.message.entity.SynThirdInfoEntity;

/**
 * 第三方工具的公司-部门-用户同步表
 */
public interface SynThirdInfoService extends IService<SynThirdInfoEntity> {
}

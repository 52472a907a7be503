package com.zenrelix.system.message.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.system.base.mapper.BaseSyncThirdInfoMapper;
import com.zenrelix.system.message.entity.SynThirdInfoEntity;
import com.zenrelix.system.message.service.SynThirdInfoService;
import org.springframework.stereotype.Service;

/**
 * 第三方工具的公司-部门-用户同步表
 */
@Service
public class SynThirdInfoServiceImpl extends ServiceImpl<BaseSyncThirdInfoMapper, SynThirdInfoEntity> implements SynThirdInfoService {
}

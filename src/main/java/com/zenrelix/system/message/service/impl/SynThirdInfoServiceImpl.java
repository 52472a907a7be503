package com.zenrelix.system.message.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.system.base.mapper.BaseSyncThirdInfoMapper;
import com.zenrelix.system.message.entity.SynThirdInfoEntity;
import com.zenrelix.system.message.service.SynThirdInfoService;
import org.springframework.stereotype.Service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 第三方工具的公司-部门-用户同步表
 */
@Service
public class SynThirdInfoServiceImpl extends ServiceImpl<BaseSyncThirdInfoMapper, SynThirdInfoEntity> implements SynThirdInfoService {

    @Override
    public List<SynThirdInfoEntity> getThirdInfoList(String thirdType, String dataType, String cropId, Collection<String> systemObjectIds) {
        if (systemObjectIds.isEmpty()) {
            return new ArrayList<>();
        }
        QueryWrapper<SynThirdInfoEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SynThirdInfoEntity::getThirdType, thirdType).eq(SynThirdInfoEntity::getDataType, dataType)
                .eq(StringUtils.isNotEmpty(cropId), SynThirdInfoEntity::getCropId, cropId)
                .in(SynThirdInfoEntity::getSystemObjectId, systemObjectIds);
        return this.list(queryWrapper);
    }
}

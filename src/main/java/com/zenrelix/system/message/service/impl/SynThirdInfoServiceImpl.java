/*
 * Stores and queries sync records that link a local object id to a third-party object id, keyed by
 * third-party type, data type and corp id. Lookups build MyBatis-Plus lambda query wrappers over
 * the record table. getInfoBySysObjId is a one-id call into getThirdInfoList with no corp filter.
 * saveSynThirdInfo creates or updates one record and sets its success or failure state from
 * whether an error text was passed. getSynTotal counts the rows that getList returns.
 */
package com.zenrelix.system.message.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.system.base.mapper.BaseSyncThirdInfoMapper;
import com.zenrelix.system.message.entity.SynThirdInfoEntity;
import com.zenrelix.system.message.service.SynThirdInfoService;
import com.zenrelix.system.message.util.SynThirdConsts;
import com.zenrelix.system.message.util.SynThirdTotal;
import org.springframework.stereotype.Service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * 第三方工具的公司-部门-用户同步表
 */
@Service
public class SynThirdInfoServiceImpl extends ServiceImpl<BaseSyncThirdInfoMapper, SynThirdInfoEntity> implements SynThirdInfoService {

    @Override
    public List<SynThirdInfoEntity> getThirdInfoList(String thirdType, String dataType, String cropId, Collection<String> systemObjectIds) {
        // Returning early on an empty collection means the IN condition below is never built over
        // zero ids; a null collection throws here.
        if (systemObjectIds.isEmpty()) {
            return new ArrayList<>();
        }
        QueryWrapper<SynThirdInfoEntity> queryWrapper = new QueryWrapper<>();
        // The corp filter is added only when cropId is non-empty, so a null or empty cropId
        // matches records of every corp.
        queryWrapper.lambda().eq(SynThirdInfoEntity::getThirdType, thirdType).eq(SynThirdInfoEntity::getDataType, dataType)
                .eq(StringUtils.isNotEmpty(cropId), SynThirdInfoEntity::getCropId, cropId)
                .in(SynThirdInfoEntity::getSystemObjectId, systemObjectIds);
        return this.list(queryWrapper);
    }

    @Override
    public SynThirdInfoEntity getInfoBySysObjId(String thirdType, String dataType, String id) {
        // With a null cropId the match spans all corps; the first row found is returned, or null
        // when there is none.
        return getThirdInfoList(thirdType, dataType, null, Collections.singleton(id)).stream().findFirst().orElse(null);
    }

    @Override
    public SynThirdInfoEntity getInfoByThirdObjId(String thirdType, String dataType, String cropId, String thirdObjectId) {
        QueryWrapper<SynThirdInfoEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SynThirdInfoEntity::getThirdType, thirdType).eq(SynThirdInfoEntity::getDataType, dataType)
                .eq(SynThirdInfoEntity::getCropId, cropId).eq(SynThirdInfoEntity::getThirdObjectId, thirdObjectId);
        // Passing false makes getOne return the first match instead of throwing when several rows
        // match; it returns null when none do.
        return this.getOne(queryWrapper, false);
    }

    @Override
    public SynThirdInfoEntity saveSynThirdInfo(SynThirdInfoEntity entity, String thirdType, String dataType, String cropId,
                                               String systemObjectId, String thirdObjectId, String error) {
        // A null entity means a new record: it gets a fresh UUID, and the type strings are parsed
        // to Integer, so non-numeric text throws NumberFormatException. An existing entity keeps
        // its id and types, and only the fields below are overwritten.
        if (entity == null) {
            entity = new SynThirdInfoEntity();
            entity.setId(RandomUtil.uuId());
            entity.setThirdType(Integer.valueOf(thirdType));
            entity.setDataType(Integer.valueOf(dataType));
        }
        entity.setCropId(cropId);
        entity.setSystemObjectId(systemObjectId);
        entity.setThirdObjectId(thirdObjectId);
        // Any non-null error, even an empty string, marks the record failed and is stored as its
        // description; null means success with the fixed success text.
        entity.setSynState(error == null ? SynThirdConsts.SYN_STATE_OK : SynThirdConsts.SYN_STATE_FAIL);
        entity.setDescription(error == null ? "同步成功" : error);
        // saveOrUpdate inserts or updates by id, so passing the entity from an earlier lookup
        // rewrites that same row.
        this.saveOrUpdate(entity);
        return entity;
    }

    @Override
    public List<SynThirdInfoEntity> getList(String thirdType, String dataType) {
        QueryWrapper<SynThirdInfoEntity> queryWrapper = new QueryWrapper<>();
        // Both type strings must be numeric; rows come back oldest first by creation time.
        queryWrapper.lambda().eq(SynThirdInfoEntity::getThirdType, Integer.valueOf(thirdType))
                .eq(SynThirdInfoEntity::getDataType, Integer.valueOf(dataType))
                .orderByAsc(SynThirdInfoEntity::getCreatorTime);
        return this.list(queryWrapper);
    }

    @Override
    public SynThirdTotal getSynTotal(String thirdType, String dataType) {
        List<SynThirdInfoEntity> list = getList(thirdType, dataType);
        SynThirdTotal synThirdTotal = new SynThirdTotal();
        synThirdTotal.setRecordTotal(list.size());
        synThirdTotal.setSynSuccessCount((int) list.stream().filter(t -> Objects.equals(t.getSynState(), SynThirdConsts.SYN_STATE_OK)).count());
        synThirdTotal.setSynFailCount((int) list.stream().filter(t -> Objects.equals(t.getSynState(), SynThirdConsts.SYN_STATE_FAIL)).count());
        // Rows whose state is neither OK nor FAIL, such as a null state, count as unsynced. For
        // example, 10 rows with 6 OK and 3 FAIL give 10 - 6 - 3 = 1.
        synThirdTotal.setUnSynCount(synThirdTotal.getRecordTotal() - synThirdTotal.getSynSuccessCount() - synThirdTotal.getSynFailCount());
        return synThirdTotal;
    }
}

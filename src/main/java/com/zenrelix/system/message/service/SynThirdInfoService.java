package com.zenrelix.system.message.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.message.entity.SynThirdInfoEntity;
import com.zenrelix.system.message.util.SynThirdTotal;

import java.util.Collection;
import java.util.List;

/**
 * 第三方工具的公司-部门-用户同步表
 */
public interface SynThirdInfoService extends IService<SynThirdInfoEntity> {

    /**
     * 系统对象的第三方同步记录
     *
     * @param thirdType       第三方类型
     * @param dataType        数据类型（1 组织，2 用户）
     * @param cropId          企业id / 应用id，为空时不限
     * @param systemObjectIds 系统对象id
     */
    List<SynThirdInfoEntity> getThirdInfoList(String thirdType, String dataType, String cropId, Collection<String> systemObjectIds);

    /**
     * 系统对象的同步记录，没有时为 null
     */
    SynThirdInfoEntity getInfoBySysObjId(String thirdType, String dataType, String id);

    /**
     * 第三方对象在该企业下的同步记录，没有时为 null
     */
    SynThirdInfoEntity getInfoByThirdObjId(String thirdType, String dataType, String cropId, String thirdObjectId);

    /**
     * 记录同步结果：无同步记录时新增，有则更新
     *
     * @param entity 已有的同步记录，没有时为 null
     * @param error  失败原因，成功时为 null
     * @return 保存后的同步记录
     */
    SynThirdInfoEntity saveSynThirdInfo(SynThirdInfoEntity entity, String thirdType, String dataType, String cropId,
                                        String systemObjectId, String thirdObjectId, String error);

    /**
     * 同步记录列表
     *
     * @param thirdType 第三方类型（1 企业微信，2 钉钉）
     * @param dataType  数据类型（1 组织，2 用户）
     */
    List<SynThirdInfoEntity> getList(String thirdType, String dataType);

    /**
     * 同步统计：同步成功、同步失败、未同步的条数
     *
     * @param thirdType 第三方类型
     * @param dataType  数据类型
     */
    SynThirdTotal getSynTotal(String thirdType, String dataType);
}

package com.zenrelix.system.permission.service;

import com.zenrelix.common.base.service.SuperService;
import com.zenrelix.system.permission.entity.SocialsUserEntity;

import java.util.List;

/**
 * 第三方登录
 *
 */
public interface SocialsUserService extends SuperService<SocialsUserEntity> {

    /**
     * 获取数据
     *
     * @param userId 用户id
     */
    List<SocialsUserEntity> getListByUserId(String userId);

    /**
     * 获取第三方用户信息
     */
    List<SocialsUserEntity> getUserIfnoBySocialIdAndType(String openId, String type);

    /**
     * 获取第三方用户信息
     */
    List<SocialsUserEntity> getListByUserIdAndSource(String userId, String source);

    /**
     * 获取社交登录信息
     *
     * @param socialId 第三方用户id
     * @param source 来源
     */
    SocialsUserEntity getInfoBySocialId(String socialId, String source);
}

package com.zenrelix.system.message.service;

import me.chanjar.weixin.common.error.WxErrorException;

/**
 * 企业微信通讯录同步到本系统
 */
public interface SynThirdQyService {

    /**
     * 按企业微信成员新建或更新本系统用户，企业微信已无此成员时标记删除
     *
     * @param userId 企业微信成员 userid
     * @param corpId 企业ID
     */
    void synQyToUserSys(String userId, String corpId) throws WxErrorException;

    /**
     * 按企业微信部门新建或更新本系统组织，企业微信已无此部门时标记删除
     *
     * @param deptId 企业微信部门 id
     * @param corpId 企业ID
     */
    void synQyToOrganizeSys(String deptId, String corpId) throws WxErrorException;
}

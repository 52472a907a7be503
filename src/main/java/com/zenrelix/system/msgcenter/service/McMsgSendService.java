/*
 * Service for McMsgSendEntity on MyBatis-Plus IService, adding two encode-keyed lookups: one
 * returns an McMsgSendInfoVO view, the other an entity.
 */
package com.zenrelix.system.msgcenter.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.msgcenter.entity.McMsgSendEntity;
import com.zenrelix.system.msgcenter.model.mcmsgsend.McMsgSendInfoVO;

public interface McMsgSendService extends IService<McMsgSendEntity> {

    McMsgSendInfoVO getInfoByEnCode(String enCode);

    McMsgSendEntity getValidInfo(String enCode);
}

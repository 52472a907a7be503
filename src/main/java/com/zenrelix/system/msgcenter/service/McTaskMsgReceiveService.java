/*
 * Service for McTaskMsgReceiveEntity on MyBatis-Plus IService, adding a post-send operation driven
 * by SendReceiveParam, a parameterless resend trigger and two batch updates over receive lists,
 * each taking a UserInfo.
 */
package com.zenrelix.system.msgcenter.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.system.msgcenter.entity.McTaskMsgReceiveEntity;
import com.zenrelix.system.msgcenter.service.context.SendReceiveParam;

import java.util.List;

public interface McTaskMsgReceiveService extends IService<McTaskMsgReceiveEntity> {

    void postSendReceive(SendReceiveParam param);

    void autoAgainSendMessage();

    void updateByList(boolean isAgain, List<McTaskMsgReceiveEntity> receiveList, Integer enabledMark, String description, UserInfo userInfo);

    void updateBlacklist(List<McTaskMsgReceiveEntity> receiveList, UserInfo userInfo);
}

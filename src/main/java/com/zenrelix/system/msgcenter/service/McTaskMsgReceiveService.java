package com.zenrelix.system.msgcenter.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.system.msgcenter.entity.McTaskMsgEntity;
import com.zenrelix.system.msgcenter.entity.McTaskMsgReceiveEntity;
import com.zenrelix.system.msgcenter.model.mctaskmsgreceive.McTaskMsgReceiveCrForm;
import com.zenrelix.system.msgcenter.model.mctaskmsgreceive.McTaskMsgReceiveListQuery;
import com.zenrelix.system.msgcenter.model.mctaskmsgreceive.McTaskMsgReceivePagination;
import com.zenrelix.system.msgcenter.model.mctaskmsgreceive.McTaskMsgReceiveUpForm;
import com.zenrelix.system.msgcenter.service.context.SendReceiveParam;

import java.util.List;
import java.util.Map;

import me.chanjar.weixin.common.error.WxErrorException;

public interface McTaskMsgReceiveService extends IService<McTaskMsgReceiveEntity> {

    List<McTaskMsgReceiveEntity> getList(McTaskMsgReceivePagination pagination);
    List<McTaskMsgReceiveEntity> getList(McTaskMsgReceiveListQuery listQuery);

    List<McTaskMsgReceiveEntity> getTypeList(McTaskMsgReceivePagination pagination, String dataType);

    McTaskMsgReceiveEntity getInfo(String id);

    void delete(Integer messageRemarkType, List<String> msgReceiveIdList);

    void create(McTaskMsgReceiveCrForm crForm);

    boolean update(String id, McTaskMsgReceiveUpForm upForm);

    void postSendReceive(SendReceiveParam param);

    void againSendMessage(McTaskMsgEntity mcTaskMsgEntity, List<McTaskMsgReceiveEntity> mcTaskMsgReceiveEntities) throws WxErrorException;

    void autoAgainSendMessage();

    void updateByList(boolean isDelete, List<McTaskMsgReceiveEntity> receiveList, Integer messageRemarkType, String type, UserInfo userInfo);

    void updateBlacklist(List<McTaskMsgReceiveEntity> receiveList, UserInfo userInfo);

    void isRead(String msgId, List<String> msgIdList);

    List<Map<String, Object>> isReadCount();

    void updateIsReadByMsgIdAndUserId(String id, String readUserId);

    List<Map<String, Object>> selectGroupByEnabledMark(McTaskMsgReceivePagination pagination);

    Map<String, Object> selectDataPanel(McTaskMsgReceivePagination pagination);

    List<Map<String, Object>> selectGroupByChannelType(McTaskMsgReceivePagination pagination);

    List<Map<String, Object>> selectGroupBySendTime(McTaskMsgReceivePagination pagination, int monthOffset);

}

package com.zenrelix.system.msgcenter.service.context;

import com.zenrelix.common.base.UserInfo;
import com.zenrelix.system.msgcenter.entity.McTaskMsgEntity;
import com.zenrelix.system.msgcenter.model.mcmsgsendtemplate.McMsgSendTemplateModel;

import java.util.List;

import lombok.Data;

/**
 * 发送任务构造参数
 */
@Data
public class SendReceiveParam {

    /**
     * 当前用户信息
     */
    private UserInfo currentUserInfo;

    /**
     * 任务消息实体
     */
    private McTaskMsgEntity taskMsg;

    /**
     * 发送模板列表
     */
    private List<McMsgSendTemplateModel> sendTemplateList;

    /**
     * 是否启用状态标记
     */
    private Integer enabledMark;
}

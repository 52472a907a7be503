package com.zenrelix.system.msgcenter.model;

import com.zenrelix.common.base.UserInfo;
import com.zenrelix.system.msgcenter.entity.McTaskMsgEntity;
import com.zenrelix.system.msgcenter.model.mcmsgsendtemplate.McMsgSendTemplateModel;
import lombok.Data;

import java.util.List;

/**
 * @description 发信参数实体
 */
@Data
public class SendReceiveParam {

    /**
     * 当前登录用户信息
     */
    private UserInfo currentUserInfo;

    /**
     * 待发送消息实体参数
     */
    private McTaskMsgEntity taskMsg;

    /**
     * 发信模板集合
     */
    private List<McMsgSendTemplateModel> sendTemplateList;

    /**
     * 启用标识
     */
    private Integer enabledMark;
}

package com.zenrelix.system.msgcenter.service.strategy;

import com.zenrelix.system.msgcenter.entity.McTaskMsgContentEntity;
import com.zenrelix.system.msgcenter.entity.McTaskMsgEntity;
import com.zenrelix.system.msgcenter.entity.McTaskMsgReceiveEntity;
import com.zenrelix.system.msgcenter.model.mcmsgsendtemplate.McMsgSendTemplateModel;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 消息渠道策略接口
 * 
 * 用于处理不同消息渠道（短信、公众号等）的消息构建逻辑
 *
 */
public interface MessageChannelStrategy {

    /**
     * 处理对应渠道的消息
     * @param taskMsg 任务消息实体
     * @param sendTemplate 发送模板模型
     * @param contentMap 消息内容Map，key为渠道标识
     * @param receiveMap 接收人Map，key为渠道标识
     * @param userSet 用户ID集合
     */
    void processMessage(
            McTaskMsgEntity taskMsg,
            McMsgSendTemplateModel sendTemplate,
            Map<String, McTaskMsgContentEntity> contentMap,
            Map<String, List<McTaskMsgReceiveEntity>> receiveMap,
            Set<String> userSet
    );
}

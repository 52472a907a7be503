/*
 * Carries the data one filter pass over a send needs: send template, message content, account,
 * current user, recipients, the valid and invalid split, third-party info and a free-form metadata
 * map. Lombok @Data generates accessors for every field except receiveList, whose hand-written
 * getter and setter take the place of the generated ones. validList has no initial value and stays
 * null until set, unlike invalidList, thirdInfoMap and metadata, which start empty.
 */
package com.zenrelix.system.msgcenter.service.context;

import com.zenrelix.common.base.UserInfo;
import com.zenrelix.system.message.entity.SynThirdInfoEntity;
import com.zenrelix.system.msgcenter.entity.McMsgAccountEntity;
import com.zenrelix.system.msgcenter.entity.McMsgTemplateEntity;
import com.zenrelix.system.msgcenter.entity.McTaskMsgContentEntity;
import com.zenrelix.system.msgcenter.entity.McTaskMsgReceiveEntity;
import com.zenrelix.system.msgcenter.model.mcmsgsendtemplate.McMsgSendTemplateModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * 消息发送上下文
 * 包含过滤链处理过程中需要的所有数据
 *
 * 注意：receiveList 对外只提供只读视图，设置时做防御性拷贝
 */
@Data
public class SendMessageContext {

    /**
     * 是否为重试任务
     */
    private boolean isAgain;

    private String toType;

    /**
     * 任务发送模板信息
     */
    private McMsgSendTemplateModel sendTemplate;

    /**
     * 任务消息内容
     */
    private McTaskMsgContentEntity taskMsgContent;

    /**
     * 接收者列表（原始数据）
     */
    private List<McTaskMsgReceiveEntity> receiveList;

    /**
     * 获取接收者列表的只读视图
     * 为避免外部代码直接修改内部列表对象，需使用该方法。 后通过 setReceiveList() 方法批量替换。
     */
    public List<McTaskMsgReceiveEntity> getReceiveList() {
        // Builds a new unmodifiable view on each call, and that view still shows later changes to
        // the internal list; if receiveList was never set this throws NullPointerException.
        return Collections.unmodifiableList(receiveList);
    }

    /**
     * 批量设置接收者列表
     * 创建对内部列表的防御性拷贝
     */
    public void setReceiveList(List<McTaskMsgReceiveEntity> newReceiveList) {
        // Copying means later edits to the caller's list do not reach the context; a null argument
        // throws NullPointerException from the ArrayList constructor.
        this.receiveList = new ArrayList<>(newReceiveList);
    }

    /**
     * 当前用户信息
     */
    private UserInfo currentUser;

    /**
     * 模板信息
     */
    private McMsgTemplateEntity templateInfo;

    /**
     * 消息账户信息
     */
    private McMsgAccountEntity msgAccount;

    /**
     * 第三方信息映射
     */
    private Map<String, SynThirdInfoEntity> thirdInfoMap = new HashMap<>();

    /**
     * 有效的接收者列表
     */
    private List<McTaskMsgReceiveEntity> validList;

    /**
     * 无效的接收者列表
     */
    private List<McTaskMsgReceiveEntity> invalidList = new ArrayList<>();

    /**
     * 通用元数据容器
     * 供过滤器存储运行时数据，注意避免数据冲突
     */
    private Map<String, Object> metadata = new HashMap<>();

    /**
     * 获取元数据
     */
    public Object getAttribute(String key) {
        // Returns null both for a missing key and for a key stored with a null value.
        return metadata.get(key);
    }

    /**
     * 设置元数据
     */
    public void setAttribute(String key, Object value) {
        // Overwrites any earlier value under the same key, so two filters using one key replace
        // each other's data.
        metadata.put(key, value);
    }
}

/*
 * Task-message service for McTaskMsgEntity on MyBatis-Plus IService: besides listing, lookup,
 * delete, create and update, it offers a combined add-and-send, a separate add returning an
 * entity, a send step taking an entity, and a grouped query returning maps.
 */
package com.zenrelix.system.msgcenter.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.msgcenter.entity.McTaskMsgEntity;
import com.zenrelix.system.msgcenter.exception.MsgCenterException;
import com.zenrelix.system.msgcenter.model.mctaskmsg.McTaskMsgCrForm;
import com.zenrelix.system.msgcenter.model.mctaskmsg.McTaskMsgPagination;
import com.zenrelix.system.msgcenter.model.mctaskmsg.McTaskMsgUpForm;

import java.util.List;
import java.util.Map;

import me.chanjar.weixin.common.error.WxErrorException;

public interface McTaskMsgService extends IService<McTaskMsgEntity> {

    List<McTaskMsgEntity> getList(McTaskMsgPagination pagination);

    List<McTaskMsgEntity> getTypeList(McTaskMsgPagination pagination, String dataType);

    McTaskMsgEntity getInfo(String id);

    void delete(McTaskMsgEntity entity);

    void create(McTaskMsgCrForm crForm);

    boolean update(String id, McTaskMsgUpForm upForm);

    /**
     * Declares the broad Exception, so callers must handle any checked failure, unlike addTaskMsg
     * and sendTaskMsgReceive, which name narrower types.
     */
    void addAndSendMessage(McTaskMsgCrForm crForm) throws Exception;

    McTaskMsgEntity addTaskMsg(McTaskMsgCrForm crForm) throws MsgCenterException;

    /**
     * WxErrorException is the WxJava error type, so errors raised by that WeChat client library
     * reach callers as a checked exception.
     */
    void sendTaskMsgReceive(McTaskMsgEntity mcTaskMsgEntity) throws WxErrorException;

    /**
     * Each map is one row with String keys, so callers read values by key and must cast each
     * Object value.
     */
    List<Map<String, Object>> selectGroupByEnabledMark(McTaskMsgPagination pagination);

}

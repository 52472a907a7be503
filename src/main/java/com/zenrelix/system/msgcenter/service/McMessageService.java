package com.zenrelix.system.msgcenter.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.msgcenter.entity.McMessageEntity;
import com.zenrelix.system.msgcenter.exception.MsgCenterException;
import com.zenrelix.system.msgcenter.model.mcMessage.McMessageCrForm;
import com.zenrelix.system.msgcenter.model.mcMessage.McMessagePagination;

import java.util.List;

import me.chanjar.weixin.common.error.WxErrorException;

/**
 * 消息主表 服务类
 *
 */
public interface McMessageService extends IService<McMessageEntity> {

    /**
     * 列表
     *
     * @param mcMessagePagination
     * @return
     */
    List<McMessageEntity> getList(McMessagePagination mcMessagePagination);


    /**
     * 列表
     *
     * @param mcMessagePagination
     * @return
     */
    List<McMessageEntity> getTypeList(McMessagePagination mcMessagePagination, String dataType);

    /**
     * 详情
     *
     * @param id
     * @return
     */
    McMessageEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(McMessageEntity entity);

    /**
     * 新建
     *
     * @param entity
     */
    void create(McMessageEntity entity);

    /**
     * 更新
     *
     * @param id
     * @param entity
     * @return
     */
    boolean update(String id, McMessageEntity entity);


    /**
     * 新建并且发送消息
     * @param form
     * @throws Exception
     */
    void addAndSendMessage(McMessageCrForm form) throws Exception;

    /**
     * 保存消息主表
     *
     * @param form
     * @return
     * @throws MsgCenterException
     */
    McMessageEntity addMessage(McMessageCrForm form) throws MsgCenterException;

    /**
     * 发送消息
     *
     * @param entity
     * @return
     */
    boolean sendMessage(McMessageEntity entity) throws WxErrorException;
}

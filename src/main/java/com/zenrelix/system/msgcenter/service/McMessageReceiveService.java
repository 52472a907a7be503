/*
 * Service contract for message-receive records on top of MyBatis-Plus IService, which supplies
 * generic CRUD; it adds filtered and paged queries, resending to receivers, batch status stamping
 * and read-state tracking for the current user.
 */
package com.zenrelix.system.msgcenter.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.msgcenter.entity.McMessageEntity;
import com.zenrelix.system.msgcenter.entity.McMessageReceiveEntity;
import com.zenrelix.system.msgcenter.model.mcMessageReceive.McMessageReceiveListQuery;
import com.zenrelix.system.msgcenter.model.mcMessageReceive.McMessageReceivePagination;

import java.util.List;
import java.util.Map;

import me.chanjar.weixin.common.error.WxErrorException;

/**
 * 消息接收数据表 服务类
 *
 */
public interface McMessageReceiveService extends IService<McMessageReceiveEntity> {

    /**
     * 列表
     *
     * @param mcMessageReceivePagination
     * @return
     */
    List<McMessageReceiveEntity> getList(McMessageReceivePagination mcMessageReceivePagination);

    /**
     * Unpaged query variant that accepts multi-value filters, such as several receiver ids, status
     * values or record ids.
     */
    List<McMessageReceiveEntity> getList(McMessageReceiveListQuery mcMessageReceiveListQuery);

    /**
     * 再次发送信息
     *
     * @param info
     * @param receiveList
     */
    boolean againSendMessage(McMessageEntity info, List<McMessageReceiveEntity> receiveList) throws WxErrorException;


    /**
     * 列表
     *
     * @param mcMessageReceivePagination
     * @return
     */
    List<McMessageReceiveEntity> getTypeList(McMessageReceivePagination mcMessageReceivePagination, String dataType);

    /**
     * 详情
     *
     * @param id
     * @return
     */
    McMessageReceiveEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(McMessageReceiveEntity entity);

    /**
     * 新建
     *
     * @param entity
     */
    void create(McMessageReceiveEntity entity);

    /**
     * 更新
     *
     * @param id
     * @param entity
     * @return
     */
    boolean update(String id, McMessageReceiveEntity entity);

    /**
     * Stamps each listed record with the status and remark plus send or resend audit fields, as
     * chosen by isAgain, then saves them.
     */
    void updateByList(boolean isAgain, List<McMessageReceiveEntity> list, Integer enabledMark, String remark);

    /**
     * An isAll of "1" marks all of the caller's unread records; otherwise only the given ids are
     * marked.
     */
    void isRead(String isAll, String[] ids);

    /**
     * Counts the caller's records per read state.
     */
    List<Map<String, Object>> isReadCount();
}

package com.zenrelix.system.msgcenter.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.base.Pagination;
import com.zenrelix.system.msgcenter.entity.McMessageTemplateEntity;
import com.zenrelix.system.msgcenter.entity.MessageEntity2;
import com.zenrelix.system.msgcenter.entity.MessageReceiveEntity2;

import java.util.List;
import java.util.Map;

/**
 * 消息记录
 */
public interface MessageService2 extends IService<MessageEntity2> {

    /**
     * 消息公告列表
     * @param pagination
     * @return
     */
    List<MessageEntity2> getNoticeList(Pagination pagination);

    /**
     * 消息公告列表
     * @return
     */
    List<MessageEntity2> getNoticeList();

    /**
     * 首页消息列表
     *
     * @return
     */
    List<MessageEntity2> getDashboardNoticeList();


    /**
     * 消息列表
     * @param pagination
     * @return
     */
    List<MessageEntity2> getMessageList(Pagination pagination,String type,String readMark,String keyword);

    /**
     * 消息列表
     * @return
     */
    List<MessageEntity2> getMessageList(Pagination pagination,String type);

    /**
     * 消息列表
     * @param pagination
     * @param type
     * @param readMark
     * @param keyword
     * @param enCode
     * @return
     */
    List<MessageEntity2> getMessageList(Pagination pagination,String type,String readMark,String keyword,String enCode);

    /**
     * 消息列表
     * @return
     */
    List<MessageEntity2> getMessageList(Pagination pagination);

    /**
     * 信息
     * @param id
     * @return
     */
    MessageEntity2 getinfo(String id);

    /**
     * getInfoDefault
     * @param type
     * @return
     */
    MessageEntity2 getInfoDefault(int type);
    /**
     * 删除
     * @param messageEntity
     */
    void delete(MessageEntity2 messageEntity);

    /**
     * 创建
     * @param messageEntity
     */
    void create(MessageEntity2 messageEntity);

    /**
     * 更新
     * @param id
     * @param messageEntity
     * @return
     */
    boolean update(String id, MessageEntity2 messageEntity);

    /**
     * 阅读消息
     *
     * @param messageId
     * @return
     */
    MessageReceiveEntity2 messageRead(String messageId);

    /**
     * 全部标记已读
     */
    void messageRead();

    /**
     * 删除记录
     * @param fIds
     */
    void deleteRecord(List<String> fIds);

    /**
     * 未读信息记录
     *
     * @param userId
     * @return
     */
    int getUnreadCount(String userId);

    /**
     * 未读通知记录
     *
     * @param userId
     * @return
     */
    int getUnreadNoticeCount(String userId);

    /**
     * 未读系统信息记录
     *
     * @param userId
     * @return
     */
    int getUnreadMessageCount(String userId);

    /**
     * 新增通知
     *
     * @param fId
     * @param messageEntity
     */
    void sentNotice(List<String> fId, MessageEntity2 messageEntity);

    /**
     * 新增消息
     *
     * @param fId
     * @param type
     * @param title
     */
    void sentMessage(List<String> fId, Integer type, String title);

    /**
     * 新增消息
     *
     * @param fId
     * @param type
     * @param fMessage
     * @param title
     * @param map
     */
    void sentMessage(List<String> fId, Integer type, String fMessage,  String title, Map<String, String> map);

    void sentMessage(List<String> users, String cgroup, String name, Map<String, String> map);


    /**
     * 新增消息
     *
     * @param fId
     * @param type
     * @param enCode
     * @param fMessage
     * @param map
     */
    void sentTemplateMessage(List<String> fId, Integer type, McMessageTemplateEntity enCode, Map<String, String> fMessage, Map<String, String> map);
}

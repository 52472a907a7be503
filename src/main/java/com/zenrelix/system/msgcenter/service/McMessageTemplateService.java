package com.zenrelix.system.msgcenter.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.msgcenter.entity.McMessageTemplateEntity;
import com.zenrelix.system.msgcenter.model.mcMessageTemplate.McMessageTemplatePagination;
import com.zenrelix.system.msgcenter.model.message.SentMessageForm;

import java.util.List;

/**
 * 消息模板设置 服务类
 *
 */
public interface McMessageTemplateService extends IService<McMessageTemplateEntity> {

    /**
     * 所有
     *
     * @return
     */
    List<McMessageTemplateEntity> getList();

    /**
     * 列表
     * @param mcMessageTemplatePagination
     * @return
     */
    List<McMessageTemplateEntity> getList(McMessageTemplatePagination mcMessageTemplatePagination);

    /**
     * 详情
     * @param id
     * @return
     */
    McMessageTemplateEntity getInfo(String id);

    /**
     * 根据模板代码查询
     * @param enCode
     * @return
     */
    McMessageTemplateEntity getInfoByEnCode(String enCode);

    /**
     * 新建
     *
     * @param entity
     */
    void create(McMessageTemplateEntity entity);

    /**
     * 更新
     *
     * @param id
     * @param entity
     * @return
     */
    boolean update(String id, McMessageTemplateEntity entity);

    /**
     * 删除
     * @param entity
     */
    void delete(McMessageTemplateEntity entity);

    /**
     * Name and code uniqueness are separate checks, so a caller that needs both must call each.
     */
    boolean isExistByFullName(String fullName, String id);

    boolean isExistByEnCode(String enCode, String id);

    /**
     * Declared to throw Exception, so callers must handle any failure raised while sending.
     */
    void testSendMessage(SentMessageForm form) throws Exception;


    /**
     * 根据模板编码获取模板
     *
     * @param enCode
     * @return
     */
     McMessageTemplateEntity getMessageTemplateByEncode(String enCode);
}

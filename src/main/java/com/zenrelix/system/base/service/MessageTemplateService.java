package com.zenrelix.system.base.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.base.Pagination;
import com.zenrelix.system.base.entity.MessageTemplateEntity;
import com.zenrelix.system.message.model.message.SentMessageForm;

import java.util.List;

/**
 * 消息模板
 *
 */
public interface MessageTemplateService extends IService<MessageTemplateEntity> {
	//选择器
	List<MessageTemplateEntity> getSelector(Pagination pagination);




	/**
	 * 列表
	 *
	 * @param pagination
	 * @return ignore
	 */
	List<MessageTemplateEntity> getList(Pagination pagination);

	/**
	 * 信息
	 *
	 * @param id 主键值
 	* @return ignore
	 */
	MessageTemplateEntity getInfo(String id);

	/**
	 * 创建
	 *
	 * @param entity 实体对象
	
	 */
	void create(MessageTemplateEntity entity);

	/**
	 * 更新
	 *
	 * @param id 主键值
	 * @param entity 实体对象

	 */
	boolean update(String id, MessageTemplateEntity entity) ;

	/**
	 * 删除
	 *
	 * @param entity 实体对象
	 */
	void delete(MessageTemplateEntity entity);


	/**
	 * 验证名称不重复
	 *
	 * @param id 主键
	 * @param fullName 名称
	 * @return ignore
	 */
	boolean isExistByFullName(String id,String fullName);

	/**
	 * 验证编码不重复
	 *
	 * @param id 主键值
	 * @param enCode 编号
	 * @return ignore
	 */
	boolean isExistByEnCode(String id,String enCode);

	/**
	 * Declares checked Exception, so callers of a test send must catch or rethrow it.
	 */
	void testSendMessage(SentMessageForm sentMessageForm) throws Exception;

    /**
     * Looks up by enCode rather than by primary key; isExistByEnCode above checks the same field
     * for duplicates.
     */
    MessageTemplateEntity getMessageTemplateByEncode(String enCode);
}

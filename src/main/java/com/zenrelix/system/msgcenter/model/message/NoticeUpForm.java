package com.zenrelix.system.msgcenter.model.message;

import lombok.Data;

/**
 * 更新 发送消息
 */
@Data
public class NoticeUpForm extends NoticeCrForm {
}

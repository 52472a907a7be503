package com.zenrelix.system.msgCenter.model.message;

import lombok.Data;

/**
 * 更新 发送消息
 */
@Data
public class NoticeUpForm extends NoticeCrForm {
}

package com.zenrelix.system.msgcenter.model.mcMessage;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 消息内容 修改
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class McMessageUpForm extends McMessageCrForm {
}

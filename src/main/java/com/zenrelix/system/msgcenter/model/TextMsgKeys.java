package com.zenrelix.system.msgCenter.model;

import lombok.Data;

@Data
public class TextMsgKeys extends BusinessKeys {

}

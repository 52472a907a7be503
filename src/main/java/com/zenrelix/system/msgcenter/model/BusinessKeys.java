package com.zenrelix.system.msgcenter.model;

import java.util.HashMap;

/**
 * 业务参数：关键字编码 -> 值
 */
public class BusinessKeys extends HashMap<String, String> {
}

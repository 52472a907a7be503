/*
 * Flattens callback XML into a caller-supplied map, one entry per direct child element of the
 * root.
 */
package com.zenrelix.system.base.util.aes;

import cn.hutool.core.util.XmlUtil;

import java.util.Map;

import org.w3c.dom.Element;

/**
 * 企业微信回调消息工具
 */
public class ConstantUtil {

    /**
     * 解密后的 xml 的子节点放入 map（节点名 -> 文本）
     */
    public static Map<String, String> parseXmlToMap(String xml, Map<String, String> map) {
        Element root = XmlUtil.parseXml(xml).getDocumentElement();
        for (Element element : XmlUtil.getElements(root, null)) {
            // A repeated tag name overwrites the earlier entry.
            map.put(element.getTagName(), element.getTextContent());
        }
        return map;
    }
}

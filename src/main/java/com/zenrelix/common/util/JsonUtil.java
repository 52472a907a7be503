/*
 * Converts between objects, JSON text, lists and maps using fastjson. The Object overloads
 * serialize their input first and then parse that text into the target type, so conversion works
 * by matching property names.
 */
package com.zenrelix.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.List;
import java.util.Map;

/**
 * JSON 工具类（fastjson）
 */
public class JsonUtil {

    /**
     * 对象转 JSON 字符串
     */
    public static String getObjectToString(Object object) {
        // WriteMapNullValue keeps null-valued properties in the output instead of dropping them.
        return JSON.toJSONString(object, SerializerFeature.WriteMapNullValue);
    }

    /**
     * 对象转 JSON 字符串，日期按格式输出
     */
    public static String getObjectToStringDateFormat(Object object, String dateFormat) {
        return JSON.toJSONStringWithDateFormat(object, dateFormat, SerializerFeature.WriteMapNullValue);
    }

    /**
     * 对象转另一类型的对象
     */
    public static <T> T getJsonToBean(Object object, Class<T> clazz) {
        // A null input returns null without calling fastjson; otherwise the round trip copies
        // same-named properties into a new clazz instance.
        return object == null ? null : JSON.parseObject(JSON.toJSONString(object), clazz);
    }

    /**
     * JSON 字符串转列表
     */
    public static <T> List<T> getJsonToList(String jsonData, Class<T> clazz) {
        return JSON.parseArray(jsonData, clazz);
    }

    /**
     * 对象转另一类型的列表
     */
    public static <T> List<T> getJsonToList(Object object, Class<T> clazz) {
        // A String argument binds to the String overload above, which parses the text directly
        // instead of first serializing it into a quoted JSON string.
        return object == null ? null : JSON.parseArray(JSON.toJSONString(object), clazz);
    }

    /**
     * JSON 字符串转 Map 列表
     */
    public static List<Map<String, Object>> getJsonToListMap(String jsonData) {
        return JSON.parseObject(jsonData, new TypeReference<List<Map<String, Object>>>() {
        });
    }

    /**
     * JSON 字符串转 Map
     */
    public static Map<String, Object> stringToMap(String jsonData) {
        return JSONObject.parseObject(jsonData);
    }

    /**
     * 是否为 JSON 字符串
     */
    public static boolean isJSONString(String str) {
        // A null str yields false whether or not parse throws for it; any parse failure also
        // yields false.
        try {
            JSON.parse(str);
            return str != null;
        } catch (Exception e) {
            return false;
        }
    }
}

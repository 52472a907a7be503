/*
 * Extends commons-lang3 StringUtils with null-safe empty checks for collections and maps, plus
 * null checks and truncation by byte length. String checks still come from the parent class.
 */
package com.zenrelix.common.util;

import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;

/**
 * 字符串工具类
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils {

    /**
     * With these overloads, an untyped null literal matches several isEmpty signatures and will
     * not compile, so cast it to the intended type.
     */
    public static boolean isEmpty(Collection<?> coll) {
        return coll == null || coll.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> coll) {
        return !isEmpty(coll);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isNotNull(Object object) {
        return !isNull(object);
    }

    /**
     * 按字节长度截取字符串，不截断半个字符
     */
    public static String substr(String str, int byteLength, String charsetName) {
        if (str == null) {
            return null;
        }
        // An unknown charset name throws here before any truncation happens.
        Charset charset = Charset.forName(charsetName);
        if (str.getBytes(charset).length <= byteLength) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        int length = 0;
        // Walks by code point so a surrogate pair is measured and kept whole, and stops at the
        // first character that overflows. For example, "a中b" in UTF-8 with a limit of 3 bytes: a
        // counts 1, 中 brings the total to 4, so the result is "a".
        for (int i = 0; i < str.length(); ) {
            int cp = str.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            length += ch.getBytes(charset).length;
            if (length > byteLength) {
                break;
            }
            sb.append(ch);
            i += Character.charCount(cp);
        }
        return sb.toString();
    }
}

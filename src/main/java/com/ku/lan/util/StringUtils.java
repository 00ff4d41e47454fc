/*
 * Null-safe string checks and comma joining of tag lists. format and toTagString both just
 * delegate to join.
 */
package com.ku.lan.util;

import java.util.List;

/**
 * 描述: 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /** 标签列表用逗号连接，例如 [搞笑, 萌宠] -> "搞笑,萌宠" */
    public static String join(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (String s : list) {
                // Null and empty entries are dropped, so [a, "", null, b] gives "a,b". A null or
                // all-empty list gives "".
                if (isEmpty(s)) continue;
                // The comma goes before each kept entry except the first, so there is never a
                // leading or trailing comma.
                if (sb.length() > 0) sb.append(',');
                sb.append(s);
            }
        }
        return sb.toString();
    }

    public static String format(List<String> list) {
        return join(list);
    }

    public static String toTagString(List<String> list) {
        return join(list);
    }
}

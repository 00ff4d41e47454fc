/*
 * A greenDAO PropertyConverter that stores a List<Integer> column as comma-separated text and
 * parses it back; null maps to null in both directions.
 */
package com.ku.lan.db;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class IntListConverter implements PropertyConverter<List<Integer>, String> {

    @Override
    public List<Integer> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // split drops trailing empty strings, so "3,10," yields ["3","10"] and then [3, 10]. An
        // empty list was written as "", which splits to [""]; that item is skipped, giving an
        // empty list.
        List<String> pathsStr = Arrays.asList(databaseValue.split(","));
        List<Integer> pathsInt = new ArrayList<>();
        for (String str : pathsStr) {
            // 空列表存为空字符串，跳过空项
            if (str.isEmpty()) {
                continue;
            }
            // Text that is not a decimal integer makes Integer.valueOf throw
            // NumberFormatException.
            pathsInt.add(Integer.valueOf(str));
        }
        return pathsInt;
    }

    @Override
    public String convertToDatabaseValue(List<Integer> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();
            for (Integer i : entityProperty) {
                // Each value is followed by a comma, so [3, 10] becomes "3,10," and an empty list
                // becomes "".
                sb.append(i).append(",");
            }
            return sb.toString();
        }
    }
}

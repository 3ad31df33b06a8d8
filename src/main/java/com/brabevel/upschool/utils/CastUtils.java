package com.brabevel.upschool.utils;

/**
 * Numbers from parsed JSON maps, whatever type the parser chose (Integer, Long, BigDecimal,
 * String); null or unreadable values give 0.
 */
public class CastUtils {

    public static int getInt(Object value) {
        return (int) getLong(value);
    }

    public static long getLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value != null) {
            try {
                return (long) Double.parseDouble(value.toString().trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }
}

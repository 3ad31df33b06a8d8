package com.brabevel.upschool.utils;

import com.brabevel.util.BaseUtil;

/**
 * Digests the upschool API sends.
 */
public class Digests {

    /** Lower-case hex MD5 of the UTF-8 bytes. */
    public static String md5(String text) {
        return BaseUtil.MD5(text).toLowerCase();
    }
}

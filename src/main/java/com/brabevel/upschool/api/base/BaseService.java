/*
 * Other usernames pass through unchanged; e.g. a phone value 13800000000 becomes 86-13800000000.
 */
package com.brabevel.upschool.api.base;

import com.brabevel.upschool.utils.TextUtils;

public class BaseService {
    //电话号码需要拼上国家码
    public static String convertPhone(String username){
        if(TextUtils.isPhone(username)){
            return "86" + "-" + username;
        }
        return username;
    }
}

/*
 * Builds the parameter maps sent with server requests and validates string parameters, turning a
 * failed check into an IllegalArgumentException with a uniform message. The token map reads the
 * current login user from SUserCacheDataManager, so a logged-in user must be cached first.
 */
package com.brabevel.util;

import com.brabevel.enums.ParamsCheckTypeEnum;
import com.brabevel.module.SUserCacheDataManager;

import java.util.Date;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class ParamsUtil {

    // 生成只有token的参数
    public static HashMap<String, Object> makeOneByToken() {
        HashMap<String, Object> params = new HashMap<>();
        params.put(ConstUtil.NODE_NAME_TOKEN, SUserCacheDataManager.getInstance().getCurLoginUserInfo().getToken());
        return params;
    }

    // 生成更新用的参数（id和修改时间）
    public static HashMap<String, Object> makeOne4Update(int id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(ConstUtil.PARAM_NAME_ID, id);
        params.put(ConstUtil.PARAM_NAME_MODIFY_TIME, new Date());
        return params;
    }

    // 检测参数是否合法
    public static void checkValid(ParamsCheckTypeEnum type, String paramName, String value) throws IllegalArgumentException {
        boolean isValid = false;
        // isNumeric accepts only digit characters, so "-5", "1.0", an empty string and null all
        // fail both integer checks, while "0" passes INTEGER but not INTEGER_BIGGER_THAN_ZERO.
        if (ParamsCheckTypeEnum.STRING_NOT_EMPTY == type) {
            // 字符串不为空
            isValid = StringUtils.isNotBlank(value);
        }
        else if (ParamsCheckTypeEnum.INTEGER == type) {
            // 整数
            isValid = StringUtils.isNumeric(value);
        }
        else if (ParamsCheckTypeEnum.INTEGER_BIGGER_THAN_ZERO == type) {
            // 整数，且大于0
            isValid = StringUtils.isNumeric(value) && StrUtil.getIntFromStr(value) > 0;
        }

        // A check type not handled above leaves isValid false, so it always throws.
        if (!isValid) {
            throw new IllegalArgumentException(getParamErrorMsg(paramName, value));
        }
    }


    // 获取参数错误信息
    private static String getParamErrorMsg(String paramName, Object value) {
        // For paramName "id" and a null value, the message is 请求参数错误/id: with nothing after the
        // colon.
        return String.format("请求参数错误/%s:%s", paramName, null == value ? "" : value.toString());
    }


}

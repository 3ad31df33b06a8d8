/*
 * Validates a phone number for a numeric country code. Numbers that StrUtil classes as mainland go
 * through StrUtil's own mobile check; all others are built into a libphonenumber PhoneNumber and
 * checked with isValidNumber.
 */
package com.brabevel.util;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

/**
 * 手机号码校验基类
 */
public class GIntPhoneUtil {

    private static PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

    /**
     * @param phone 传入的手机号
     * @return 电话号合法标识，是=true，否=false
     */
    public static boolean checkPhoneNumber(String phone, int countryCode) throws Exception {
        boolean result;
        if (StrUtil.checkMainlandMobilePhone(phone, countryCode+"")){
            result = StrUtil.checkMobilePhone(phone);
        }else {//非大陆用其他方式非正则方式校验
            String phoneWithoutStarts0 = phone;
            // Long.parseLong drops leading zeros and throws NumberFormatException for non-digit
            // text such as a leading '+', which the method passes on to its caller.
            long phoneLong = Long.parseLong(phoneWithoutStarts0);

            Phonenumber.PhoneNumber phoneNumber = new Phonenumber.PhoneNumber();
            phoneNumber.setCountryCode(countryCode);
            phoneNumber.setNationalNumber(phoneLong);

            //通过不同的规则来验证
            result = phoneNumberUtil.isValidNumber(phoneNumber);
        }

        return result;
    }
}

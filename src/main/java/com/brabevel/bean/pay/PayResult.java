/*
 * The constructor copies the resultStatus and result entries from the raw map. A missing key
 * leaves that field null, and a null map throws NullPointerException.
 */
package com.brabevel.bean.pay;

import java.util.Map;

/**
 * 支付宝 payV2 返回的结果：resultStatus 9000 为支付成功
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}

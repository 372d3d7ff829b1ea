package com.brirovio.hxp.bean.alipay;

import java.util.Map;

/**
 * The result of an Alipay payment, read from the map that PayTask.payV2 returns: "resultStatus"
 * ("9000" is success), "result" (the text to verify) and "memo" (the message to show).
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}

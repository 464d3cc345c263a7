/*
 * Splits a payment result string on ';' and keeps the values of resultStatus and result; other
 * parts are ignored. Both fields stay null for null or empty input.
 */
package com.fenrero.sdk.ui.pay.alipay;

import android.text.TextUtils;

/**
 * The string PayTask.pay returns: "resultStatus={9000};result={...};memo={...}". resultStatus
 * "9000" means paid.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        String[] resultParams = rawResult.split(";");
        for (String resultParam : resultParams) {
            if (resultParam.startsWith("resultStatus=")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result=")) {
                result = getValue(resultParam, "result");
            }
        }
    }

    /**
     * Returns the text between key={ and the last }. For example, "resultStatus={9000}" gives
     * "9000", "result={}" gives "", and a part without the braces gives "".
     */
    private String getValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        int end = content.lastIndexOf("}");
        if (start < 0 || end < start + prefix.length()) {
            return "";
        }
        return content.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}

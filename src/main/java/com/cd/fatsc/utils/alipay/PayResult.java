/*
 * Pulls the resultStatus value out of the SDK's result string by splitting it on ';' and reading
 * the text inside the braces.
 */
package com.cd.fatsc.utils.alipay;

import android.text.TextUtils;

/**
 * 支付宝同步返回结果，形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            // Null or empty input leaves resultStatus null, so getResultStatus returns null.
            return;
        }
        // For example, "resultStatus={9000};memo={};result={x}" splits into three parts, and only
        // the part that starts with "resultStatus" is read.
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = getValue(part, "resultStatus");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        // Takes the text between "key={" and the last '}' in the part, so "resultStatus={6001}"
        // gives "6001".
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    /**
     * 9000 为支付成功，其余为未支付
     */
    public String getResultStatus() {
        return resultStatus;
    }
}

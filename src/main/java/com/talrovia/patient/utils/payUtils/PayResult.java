/*
 * Parses the constructor's string by splitting it on semicolons and reading the text in braces of
 * each resultStatus, result or memo part. A part that is missing leaves its field null.
 */
package com.talrovia.patient.utils.payUtils;

import android.text.TextUtils;

/**
 * Alipay's answer "resultStatus={9000};memo={...};result={...}" split into its parts.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus must be tested before result, because "resultStatus" also starts with
            // "result"; swapping the checks would put the status into result.
            if (part.startsWith("resultStatus")) {
                resultStatus = getValue(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = getValue(part, "result");
            } else if (part.startsWith("memo")) {
                memo = getValue(part, "memo");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        // lastIndexOf keeps inner braces, e.g. "memo={a{b}}" gives "a{b}". A part without the
        // "key={" prefix or without a closing brace gives an empty string.
        int end = content.lastIndexOf("}");
        return content.startsWith(prefix) && end >= prefix.length() ? content.substring(prefix.length(), end) : "";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}

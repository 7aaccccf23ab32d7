/*
 * Splits a raw payment result string of the form key={value};key={value} into resultStatus, memo
 * and result, leaving null for any key that is absent.
 */
package com.quarolix.o2o.home.model;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AliPay {

    private String resultStatus;
    private String memo;
    private String result;

    public AliPay(String rawResult) {
        resultStatus = getValue(rawResult, "resultStatus");
        memo = getValue(rawResult, "memo");
        result = getValue(rawResult, "result");
    }

    private static String getValue(String raw, String key) {
        // A value ends at a closing brace followed by another known key or by the end, so inner
        // braces survive. resultStatus={9000};memo={};result={a} gives 9000, an empty string and
        // a.
        Matcher m = Pattern.compile("(?:^|;)" + key + "=\\{(.*?)\\}(?=;(?:resultStatus|memo|result)=|$)", Pattern.DOTALL).matcher(raw);
        return m.find() ? m.group(1) : null;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}

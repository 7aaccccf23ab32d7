/*
 * Read-only holder for the fields of a payment request, filled by Gson from JSON keys with the
 * same names.
 */
package com.quarolix.o2o.home.model;

import com.google.gson.annotations.SerializedName;

public class WxPay {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * package is a Java keyword, so the JSON key package is mapped onto the field packages.
     */
    @SerializedName("package")
    private String packages;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackages() {
        return packages;
    }

    public String getSign() {
        return sign;
    }
}

/*
 * Serializable address record read only through getters. Latitude and longitude are plain doubles,
 * so an unset location reads as 0.0, and the default flag is held as a string rather than a
 * boolean.
 */
package com.quarolix.o2o.home.model;

import java.io.Serializable;

public class Address implements Serializable {

    /**
     * Fixed so the serialized form does not depend on a computed class hash.
     */
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    private String mobile;
    private String region;
    private String address;
    private String postcode;
    private String isDefault;//0:默认
    private double latitude;
    private double longitude;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRegion() {
        return region;
    }

    public String getAddress() {
        return address;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

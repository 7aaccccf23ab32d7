package com.quarolix.o2o.home.model;

/**
 * Read-only holder for an ad's images string and its typeIId value.
 */
public class StAd {

    private String images;
    private String typeIId;

    public String getImages() {
        return images;
    }

    public String getTypeIId() {
        return typeIId;
    }
}

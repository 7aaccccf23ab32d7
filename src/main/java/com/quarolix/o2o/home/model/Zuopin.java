/*
 * Serializable record with a single images string, a name and the imagesAll list, all read through
 * getters.
 */
package com.quarolix.o2o.home.model;

import java.io.Serializable;
import java.util.List;

public class Zuopin implements Serializable {

    private static final long serialVersionUID = 1L;

    private String images;
    private String worksNm;
    private List<String> imagesAll;

    public String getImages() {
        return images;
    }

    public String getWorksNm() {
        return worksNm;
    }

    public List<String> getImagesAll() {
        return imagesAll;
    }
}

/*
 * One field of an upload request: a name plus either a file or a text value, with the other left
 * null depending on which constructor was used.
 */
package com.quarolix.o2o.home.model;

import java.io.File;

public class UploadFile {

    private String name;
    private File file;
    private String value;

    public UploadFile(String name, File file) {
        this.name = name;
        this.file = file;
    }

    public UploadFile(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public File getFile() {
        return file;
    }

    public String getValue() {
        return value;
    }
}

package com.garmeria.pianyiwan.model;

/**
 * The data of an image upload: where the image now lives.
 */
public class UpFlieResult {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

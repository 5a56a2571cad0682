/*
 * Holds one aspect ratio and the name and icon file of its flipped form. The editor's ratio panel
 * applies either the ratio itself or its inverse, depending on its flip flag.
 */
package com.melralin.libcollage.resource;

import org.cyvirix.lib.resource.WBRes;

/**
 * A collage ratio (width / height) and the name and icon of its flipped form.
 */
public class RatioRes extends WBRes {

    /**
     * Width over height. The editor uses 1 / ratio for the other orientation.
     */
    private float ratio;
    private String flipName;
    private String flipIconFileName;

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public String getFlipName() {
        return flipName;
    }

    public void setFlipName(String flipName) {
        this.flipName = flipName;
    }

    public String getFlipIconFileName() {
        return flipIconFileName;
    }

    public void setFlipIconFileName(String flipIconFileName) {
        this.flipIconFileName = flipIconFileName;
    }
}

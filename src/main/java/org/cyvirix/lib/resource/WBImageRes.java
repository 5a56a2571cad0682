/*
 * Adds to a resource an image file, the kind of location it is read from, and how it fits its
 * area. Each field has short-named accessors (e/l, f/m, i/o) that hold the value, while the
 * get/set names only pass through to them. Overriding a short-named method therefore also changes
 * its long-named twin.
 */
package org.cyvirix.lib.resource;

public class WBImageRes extends WBRes {

    public enum FitType {
        SCALE, // stretched to fill the area
        TITLE // repeated as tiles
    }

    private String imageFileName;
    private LocationType imageType;
    private FitType fitType;

    public String e() {
        return imageFileName;
    }

    public void l(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public LocationType f() {
        return imageType;
    }

    public void m(LocationType imageType) {
        this.imageType = imageType;
    }

    public String getImageFileName() {
        return e();
    }

    public void setImageFileName(String imageFileName) {
        l(imageFileName);
    }

    public LocationType getImageType() {
        return f();
    }

    public void setImageType(LocationType imageType) {
        m(imageType);
    }

    public void setFitType(FitType fitType) {
        o(fitType);
    }

    public FitType i() {
        return fitType;
    }

    public void o(FitType fitType) {
        this.fitType = fitType;
    }
}

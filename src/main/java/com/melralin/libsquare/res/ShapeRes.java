/*
 * Resource type that adds a shape mode, transparent or opaque, to the image resource fields it
 * inherits; the mode stays null until set.
 */
package com.melralin.libsquare.res;

import org.cyvirix.lib.resource.WBImageRes;

/**
 * shape类的资源类型。
 */
public class ShapeRes extends WBImageRes {
    
    public enum ShapeMode {
        TRANSPARENT, // 透明
        OPAQUE // 不透明
    }
    
    private ShapeMode shapeMode;

    public ShapeMode getShapeMode() {
        return shapeMode;
    }

    public void setShapeMode(ShapeMode shapeMode) {
        this.shapeMode = shapeMode;
    }
}

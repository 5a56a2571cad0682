/*
 * Turns a point in view coordinates into bitmap coordinates by undoing the offset and scale an
 * ImageLocation reports. The builder sets the view and source sizes on one shared instance, which
 * build returns.
 */
package com.miribex.libuiinstalens.masicview;

/**
 * Maps a point of the view to the bitmap shown in it.
 */
public class PointMap {

    private int viewWidth, viewHeight, sourceWidth, sourceHeight;

    /**
     * Inverts scale-then-translate: with translateX 100 and scale 0.5, view x 300 maps to 400.
     */
    public float[] mapPoint(float x, float y, SgImageView.ImageLocation location) {
        return new float[]{(x - location.translateX) / location.currentScale,
                (y - location.translateY) / location.currentScale};
    }

    public static class PointMapBuilder {
        private final PointMap map = new PointMap();

        public void setViewWidth(int width) {
            map.viewWidth = width;
        }

        public void setViewHeight(int height) {
            map.viewHeight = height;
        }

        public void setSourceWidth(int width) {
            map.sourceWidth = width;
        }

        public void setSourceHeight(int height) {
            map.sourceHeight = height;
        }

        public PointMap build() {
            return map;
        }
    }
}

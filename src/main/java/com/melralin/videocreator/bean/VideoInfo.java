/*
 * Reads a video file's metadata once with MediaMetadataRetriever into an object that only has
 * getters.
 */
package com.melralin.videocreator.bean;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

/**
 * Duration in ms, stored frame size and rotation angle of a video file.
 */
public class VideoInfo {

    private int during;
    private int width;
    private int height;
    private int angle;

    /**
     * Duration, width and height must be present, since Integer.parseInt of a null value throws
     * NumberFormatException. A missing rotation becomes 0.
     */
    public static VideoInfo getInstaVideoInfo(Context context, String path) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            VideoInfo info = new VideoInfo();
            info.during = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            info.width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            info.height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            String angle = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            info.angle = angle == null ? 0 : Integer.parseInt(angle);
            return info;
        } finally {
            // Runs in finally, so the retriever is released on success and on any exception.
            retriever.release();
        }
    }

    public int getDuring() {
        return during;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getAngle() {
        return angle;
    }
}

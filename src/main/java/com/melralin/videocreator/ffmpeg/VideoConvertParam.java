package com.melralin.videocreator.ffmpeg;

import java.io.Serializable;

/**
 * What FFmpegDeal makes of the input: the cut range in ms, the canvas (padOut*), the video's size
 * (padScale*) and place (padLeft, padTop) on it, its turn and mirror, and the background (colorHex,
 * or the frames blurred by blurRadius when null). originalFlag: the video alone at scaleWidth x
 * scaleHeight.
 */
public class VideoConvertParam implements Serializable {
    public boolean cuted = true;
    public String inputFileName;
    public String outputFileName;
    public String tmpFileName;
    public int startMiSec;
    public int endMiSec;
    public String startSec;
    public String endSec;
    public String duraSec;
    public int blurRadius;
    public int srcWidth;
    public int srcHeight;
    public boolean hasRotation;
    public int cropScaleWidth;
    public int cropScaleHeight;
    public int cropWidth;
    public int cropHeight;
    public int cropX;
    public int cropY;
    public int scaleWidth;
    public int scaleHeight;
    public int overlayX;
    public int overlayY;
    public int padScaleWidth;
    public int padScaleHeight;
    public int padOutWidth;
    public int padOutHeight;
    public int padTop;
    public int padLeft;
    public String colorHex;
    public int rotate;
    public boolean hflip;
    public boolean vflip;
    public boolean filled;
    public boolean originalFlag;
    public int durationSecs;
}

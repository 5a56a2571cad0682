/*
 * Checks FFmpegDeal.getCommand, which turns a VideoConvertParam into an ffmpeg argument array: an
 * optional seek and duration, a filter_complex graph that sets the video on a blurred, coloured or
 * plainly scaled square, optional turns and flips, and fixed encoder options. param() builds the
 * baseline case, and filter() takes the argument that follows "-filter_complex". FFmpegDeal gets
 * null as its first argument, and getCommand is the only call made on it.
 */
package com.melralin.videocreator.jninative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melralin.videocreator.ffmpeg.VideoConvertParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FFmpegDealTest {

    /** A 320x240 video fitted into the 640 square: 640x480 at (0, 80) on a blurred background, cut to 0.5-2.5 s. */
    private static VideoConvertParam param(String in, String out) {
        VideoConvertParam p = new VideoConvertParam();
        p.inputFileName = in;
        p.outputFileName = out;
        // 500 ms and 2500 ms become -ss 0.500 and -t 2.000: the start in seconds and the length
        // 2500 - 500 = 2000 ms in seconds.
        p.startMiSec = 500;
        p.endMiSec = 2500;
        p.blurRadius = 12;
        p.padOutWidth = p.padOutHeight = 640;
        p.padScaleWidth = 640;
        p.padScaleHeight = 480;
        p.padTop = 80;
        return p;
    }

    private static String filter(VideoConvertParam p) {
        String[] cmd = new FFmpegDeal(null, p).getCommand();
        return cmd[java.util.Arrays.asList(cmd).indexOf("-filter_complex") + 1];
    }

    @Test
    public void commandLineCutsAndComposesTheSquare() {
        VideoConvertParam p = param("in.mp4", "out.mp4");
        assertEquals("-ss 0.500 -t 2.000 -i in.mp4 -filter_complex [0:v]split[a][b];[a]scale=640:640,boxblur=12[bg];"
                        + "[b]scale=640:480[fg];[bg][fg]overlay=0:80,setsar=1[v] -map [v] -map 0:a? -c:v libx264"
                        + " -preset ultrafast -pix_fmt yuv420p -c:a aac -y out.mp4",
                String.join(" ", new FFmpegDeal(null, p).getCommand()));
        // With cuted false the seek and duration are gone, so the command starts with -i; a
        // colorHex replaces boxblur with a drawbox filled in that colour.
        p.cuted = false;
        p.colorHex = "ff0000";
        assertEquals("-i", new FFmpegDeal(null, p).getCommand()[0]);
        assertTrue(filter(p).startsWith("[0:v]split[a][b];[a]scale=640:640,drawbox=c=0xff0000:t=fill[bg];"));
        p.colorHex = null;
        // filled with no colour scales the background without blur; the 854x640 foreground is
        // placed at x = (640 - 854) / 2 = -107 to centre it.
        p.filled = true;
        p.padScaleWidth = 854;
        p.padScaleHeight = 640;
        p.padLeft = -107;
        p.padTop = 0;
        assertEquals("[0:v]split[a][b];[a]scale=640:640[bg];[b]scale=854:640[fg];[bg][fg]overlay=-107:0,setsar=1[v]", filter(p));
    }

    @Test
    public void commandLineTurnsMirrorsAndKeepsTheOriginalAlone() {
        VideoConvertParam p = param("in.mp4", "out.mp4");
        // rotate 90 gives transpose=1 and 270 gives transpose=2, each followed by the flip and
        // placed after the overlay, before setsar.
        p.rotate = 90;
        p.hflip = true;
        assertTrue(filter(p).endsWith("overlay=0:80,transpose=1,hflip,setsar=1[v]"));
        p.rotate = 270;
        p.hflip = false;
        p.vflip = true;
        assertTrue(filter(p).endsWith("overlay=0:80,transpose=2,vflip,setsar=1[v]"));
        // originalFlag drops the split and overlay: the video is scaled to scaleWidth by
        // scaleHeight, then turned and flipped.
        p.originalFlag = true;
        p.scaleWidth = 640;
        p.scaleHeight = 480;
        assertEquals("[0:v]scale=640:480,transpose=2,vflip,setsar=1[v]", filter(p));
    }
}

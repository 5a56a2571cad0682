package com.melralin.videocreator.jninative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melralin.videocreator.R;
import com.melralin.videocreator.activity.ShareActivity;
import com.melralin.videocreator.ffmpeg.VideoConvertParam;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FFmpegDealTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A 320x240 video fitted into the 640 square: 640x480 at (0, 80) on a blurred background, cut to 0.5-2.5 s. */
    private static VideoConvertParam param(String in, String out) {
        VideoConvertParam p = new VideoConvertParam();
        p.inputFileName = in;
        p.outputFileName = out;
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
        p.cuted = false;
        p.colorHex = "ff0000";
        assertEquals("-i", new FFmpegDeal(null, p).getCommand()[0]);
        assertTrue(filter(p).startsWith("[0:v]split[a][b];[a]scale=640:640,drawbox=c=0xff0000:t=fill[bg];"));
        p.colorHex = null;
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
        p.rotate = 90;
        p.hflip = true;
        assertTrue(filter(p).endsWith("overlay=0:80,transpose=1,hflip,setsar=1[v]"));
        p.rotate = 270;
        p.hflip = false;
        p.vflip = true;
        assertTrue(filter(p).endsWith("overlay=0:80,transpose=2,vflip,setsar=1[v]"));
        p.originalFlag = true;
        p.scaleWidth = 640;
        p.scaleHeight = 480;
        assertEquals("[0:v]scale=640:480,transpose=2,vflip,setsar=1[v]", filter(p));
    }

    private static String run(String... cmd) throws Exception {
        Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes());
        assertEquals(out, 0, process.waitFor());
        return out;
    }

    private File clip(int seconds) throws Exception {
        File clip = new File(tmp.getRoot(), "clip.mp4");
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=" + seconds,
                "-f", "lavfi", "-i", "sine=duration=" + seconds, "-c:v", "libx264", "-preset", "ultrafast",
                "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest", clip.getPath());
        return clip;
    }

    private static ShareActivity share(VideoConvertParam p) {
        return Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra("param", p).putExtra("isSaved", false)).setup().get();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void shareScreenSavesTheCutAsA640SquareMp4() throws Exception {
        File out = new File(tmp.getRoot(), "out.mp4");
        VideoConvertParam p = param(clip(3).getPath(), out.getPath());
        p.rotate = 90;
        p.hflip = true;
        ShareActivity share = share(p);
        TextView path = share.findViewById(R.id.share_save_path);
        waitUntil(() -> path.getVisibility() == View.VISIBLE);

        assertTrue(((ProgressBar) share.findViewById(R.id.video_save_progress)).getProgress() > 50);
        String probe = run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,width,height:format=duration",
                "-of", "default=nw=1", out.getPath());
        assertTrue(probe, probe.startsWith("codec_type=video\nwidth=640\nheight=640\ncodec_type=audio\n"));
        double seconds = Double.parseDouble(probe.substring(probe.indexOf("duration=") + 9).trim());
        assertEquals(2.0, seconds, 0.1);
    }

    @Test
    public void backWhileSavingStopsAndDeletesThePartialFile() throws Exception {
        File out = new File(tmp.getRoot(), "out.mp4");
        VideoConvertParam p = param(clip(10).getPath(), out.getPath());
        p.cuted = false;
        p.startMiSec = 0;
        p.endMiSec = 10000;
        ShareActivity share = share(p);
        waitUntil(out::exists);
        share.findViewById(R.id.share_back).performClick();
        waitUntil(share::isFinishing);

        assertFalse(out.exists());
        assertFalse(shadowOf(share).getResultIntent().getBooleanExtra("isSaved", true));
    }
}

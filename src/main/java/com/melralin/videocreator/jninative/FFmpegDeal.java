/*
 * Turns a VideoConvertParam into an ffmpeg argument list and runs it on a new thread started by
 * startDeal. getCommand wraps the filter graph from getFilter with cut, mapping and encoder
 * options. The graph either scales the video alone, or splits it into a background and a
 * foreground, overlays them, and then turns and flips the whole frame.
 */
package com.melralin.videocreator.jninative;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melralin.videocreator.activity.ShareActivity;
import com.melralin.videocreator.ffmpeg.VideoConvertParam;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import libffmpeg.FFmpegNative;

/**
 * Exports the edited video through the ffmpeg library in the background. Progress goes to the
 * share screen's updateBarHandler (arg1 = percent x 100); the listener hears the end on the main
 * thread. A stop or a failure deletes the partial output.
 */
public class FFmpegDeal {

    public interface OnVideoProcessListener {
        void onProcessFinished();

        void onProcessStoped();
    }

    private final Context context;
    private final VideoConvertParam param;
    private final FFmpegNative ffmpeg = new FFmpegNative();
    private OnVideoProcessListener listener;

    public FFmpegDeal(Context context, VideoConvertParam param) {
        this.context = context;
        this.param = param;
    }

    public void setOnVideoProcessListener(OnVideoProcessListener listener) {
        this.listener = listener;
    }

    public void startDeal() {
        // The cut length in microseconds, at least 1 ms so the progress division never divides by
        // zero. For example, 2000 to 7000 ms gives 5,000,000.
        long totalUs = Math.max(1, param.endMiSec - param.startMiSec) * 1000L;
        new Thread(() -> {
            int code = ffmpeg.run(getCommand(), us -> {
                if (context instanceof ShareActivity) {
                    // arg1 is position * 10000 / total, capped at 10000. For example, 2,500,000 us
                    // into a 5,000,000 us cut gives 5000, which is 50.00%.
                    Message.obtain(((ShareActivity) context).updateBarHandler, 0,
                            (int) Math.min(10000, us * 10000 / totalUs), 0).sendToTarget();
                }
            });
            if (code != 0) {
                new File(param.outputFileName).delete();
            }
            // code is captured as a final value, while listener is read on the main thread only
            // when the post runs.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener == null) return;
                if (code == 0) listener.onProcessFinished();
                else listener.onProcessStoped();
            });
        }).start();
    }

    public void stopRun(int code) {
        // Only asks the native run to cancel; the worker thread in startDeal still handles
        // whatever code run returns.
        ffmpeg.cancel();
    }

    String[] getCommand() {
        List<String> cmd = new ArrayList<>();
        if (param.cuted) {
            // -ss before -i seeks the input. For example, 1500 and 4250 ms give -ss 1.500 -t
            // 2.750.
            Collections.addAll(cmd, "-ss", seconds(param.startMiSec), "-t", seconds(param.endMiSec - param.startMiSec));
        }
        // [v] is the label getFilter ends with. 0:a? maps audio only if the input has any, so
        // silent inputs still encode.
        Collections.addAll(cmd, "-i", param.inputFileName, "-filter_complex", getFilter(),
                "-map", "[v]", "-map", "0:a?", "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p",
                "-c:a", "aac", "-y", param.outputFileName);
        return cmd.toArray(new String[0]);
    }

    private String getFilter() {
        // rotate / 90 % 4 picks the turn: 90 gives transpose=1 (clockwise), 180 a double flip and
        // 270 transpose=2. The flips follow the turn, and setsar=1 makes square pixels.
        String turn = new String[]{"", ",transpose=1", ",hflip,vflip", ",transpose=2"}[param.rotate / 90 % 4]
                + (param.hflip ? ",hflip" : "") + (param.vflip ? ",vflip" : "") + ",setsar=1[v]";
        if (param.originalFlag) {
            return "[0:v]scale=" + param.scaleWidth + ":" + param.scaleHeight + turn;
        }
        // A colour fill takes priority over blur; filled leaves the scaled background frames as
        // they are.
        String bg = param.colorHex != null ? ",drawbox=c=0x" + param.colorHex + ":t=fill"
                : param.filled ? "" : ",boxblur=" + param.blurRadius;
        // The turn is applied after the overlay, so it turns the whole canvas and not only the
        // video.
        return "[0:v]split[a][b];[a]scale=" + param.padOutWidth + ":" + param.padOutHeight + bg
                + "[bg];[b]scale=" + param.padScaleWidth + ":" + param.padScaleHeight
                + "[fg];[bg][fg]overlay=" + param.padLeft + ":" + param.padTop + turn;
    }

    private static String seconds(int ms) {
        // Locale.US keeps the decimal point a dot for ffmpeg whatever the device locale is.
        return String.format(Locale.US, "%.3f", ms / 1000f);
    }
}

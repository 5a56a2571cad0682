/*
 * Drives the video editor end to end under Robolectric. A real clip made with the ffmpeg tool is
 * picked in the gallery, opened in VideoFxActivity and edited through its buttons and bars. Each
 * save is checked by rebuilding, through reflection, the ffmpeg command line FFmpegDeal would run
 * for the share screen's parameters. Some tests start VideoShareActivity so the export really
 * runs, then probe the written file or stop it midway. The helpers go in order: open first, then
 * taps and cuts, then done, whose intent feeds command, param or saved.
 */
package com.melralin.stylefxcollageeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.magic.video.editor.effect.gallery.view.MVGalleryActivity;
import com.melralin.videocreator.R;
import com.melralin.videocreator.ffmpeg.VideoConvertParam;
import com.melralin.videocreator.jninative.FFmpegDeal;

import java.io.File;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The video editor as Home opens it: the picker hands a real clip in Movies to VideoFxActivity. */
@RunWith(RobolectricTestRunner.class)
public class VideoFxActivityTest {

    /**
     * Application context used only to build the gallery and editor intents; the activities
     * themselves come from Robolectric controllers.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Output is read to the end before waitFor, so the child can't stall on a full pipe; with
     * stderr merged in, it doubles as the failure message when the exit code isn't 0.
     */
    private static String run(String... cmd) throws Exception {
        Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes());
        assertEquals(out, 0, process.waitFor());
        return out;
    }

    /**
     * The main looper is paused under Robolectric, so posted work from clicks or export threads
     * runs only when it is idled here.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls every 10 ms for up to 60 s, idling the looper each round so work posted back from the
     * export can land; fails with "timed out" after the deadline.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    /** A 320x240 test clip with a tone, picked in the gallery; the device's player and retriever learn it. */
    private VideoFxActivity open(int seconds) throws Exception {
        // Storage must report mounted before the public Movies and Pictures folders are used by
        // the gallery and the export.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File clip = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "clip.mp4");
        clip.getParentFile().mkdirs();
        // Encodes a real H.264 and AAC clip of the given length so the export has actual streams
        // to cut; -shortest keeps the tone no longer than the picture.
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=" + seconds,
                "-f", "lavfi", "-i", "sine=duration=" + seconds, "-c:v", "libx264", "-preset", "ultrafast",
                "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest", clip.getPath());
        String path = clip.getPath();
        // The shadow retriever doesn't read the file, so its duration in ms and its 320x240 size
        // are registered by path, e.g. "3000" for open(3).
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, seconds * 1000 + "");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        // The shadow player also needs the clip's length to prepare it; the second argument is a
        // preparation delay of 0 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));

        // Launched as Home would, with one selectable item and the editor intent to forward;
        // clicking position 0 picks the only clip and button1 confirms.
        MVGalleryActivity gallery = Robolectric.buildActivity(MVGalleryActivity.class, new Intent(app, MVGalleryActivity.class)
                .putExtra("max_select_pic_number_key", 1).putExtra("show_people_tip_key", false)
                .putExtra("next_activity_intent", new Intent(app, VideoFxActivity.class)).putExtra("media_type", 2)).setup().get();
        ((GridView) gallery.findViewById(android.R.id.list)).performItemClick(null, 0, 0);
        gallery.findViewById(android.R.id.button1).performClick();
        // The started intent is only recorded, not run, and must carry the clip's file Uri as
        // videoUri.
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Uri.fromFile(clip), next.getParcelableExtra("videoUri"));
        VideoFxActivity editor = Robolectric.buildActivity(VideoFxActivity.class, next).setup().get();
        idle();
        // The surface callback is called directly with the clip's size, then the looper idled, so
        // the player and preview are set up before any tool is tapped.
        editor.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
        idle();
        return editor;
    }

    private static void tap(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Save: the share screen's intent. */
    private static Intent done(VideoFxActivity editor) {
        // Each call takes one intent off the editor's started queue, so a later done() checks a
        // fresh save; its target must be the share screen.
        tap(editor, R.id.ly_done);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(VideoShareActivity.class.getName(), share.getComponent().getClassName());
        return share;
    }

    private static VideoConvertParam param(Intent share) {
        return (VideoConvertParam) share.getSerializableExtra("param");
    }

    /** The ffmpeg command line the share screen runs for this save. */
    private static String command(Intent share) throws Exception {
        // getCommand is private, so it is reached by reflection on a deal built from the saved
        // VideoConvertParam and a null first argument; the argument array is joined with spaces
        // for substring checks.
        Method command = FFmpegDeal.class.getDeclaredMethod("getCommand");
        command.setAccessible(true);
        return String.join(" ", (String[]) command.invoke(new FFmpegDeal(null, param(share))));
    }

    /** Drags the cut bar's thumbs to the given 0-100 positions. */
    private static void cut(VideoFxActivity editor, float left, float right) {
        // Opening the cut tool first shows and lays out the range seekbar.
        tap(editor, R.id.ly_cut);
        View bar = editor.findViewById(R.id.seekbar);
        // Thumb centres are inset by a quarter of the bar height, so 0 maps to x = r and 100 to
        // width − r; on a 400x40 bar, 20.3 lands at 10 + 380 × 0.203 ≈ 87.1.
        float r = bar.getHeight() / 4f;
        float[][] drags = {{0, left}, {100, right}};
        // Each thumb is pressed where it starts, left at 0 and right at 100, then moved to its
        // target and released.
        for (float[] drag : drags) {
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
                float value = action == MotionEvent.ACTION_DOWN ? drag[0] : drag[1];
                bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action,
                        r + (bar.getWidth() - 2 * r) * value / 100, bar.getHeight() / 2f, 0));
            }
        }
    }

    private static VideoShareActivity saved(Intent intent) throws Exception {
        // Starting the share screen runs the export for real; share_save_path becoming visible is
        // taken as the export being done.
        VideoShareActivity share = Robolectric.buildActivity(VideoShareActivity.class, intent).setup().get();
        waitUntil(() -> share.findViewById(R.id.share_save_path).getVisibility() == View.VISIBLE);
        return share;
    }

    @Test
    public void cutSendsTheChosenRange() throws Exception {
        // A 3 s clip is 3000 ms, so thumbs near 20% and 80% span 600 to 2400 ms; the command is
        // expected at -ss 0.600 -t 1.800, not 0.609.
        VideoFxActivity editor = open(3);
        cut(editor, 20.3f, 80.3f);

        assertTrue(editor.findViewById(R.id.ly_cut).isSelected());
        // 1800 ms shows as 00:01 in whole seconds, and the progress bar's max becomes the cut
        // length in ms.
        assertEquals(editor.getString(R.string.video_total) + "00:01",
                ((TextView) editor.findViewById(R.id.centerTimerDesc)).getText().toString());
        assertEquals(1800, ((ProgressBar) editor.findViewById(R.id.video_progress)).getMax());
        assertTrue(command(done(editor)).startsWith("-ss 0.600 -t 1.800 -i "));
    }

    @Test
    public void blurSetsTheBackgroundStrength() throws Exception {
        VideoFxActivity editor = open(3);
        tap(editor, R.id.ly_blur);
        SeekBar strength = editor.findViewById(R.id.blur_seekBar);
        // The blur tool opens at progress 18, exported as boxblur=12 on the clip scaled to a
        // 640x640 background.
        assertEquals(18, strength.getProgress());
        assertTrue(command(done(editor)).contains("[a]scale=640:640,boxblur=12[bg]"));

        // 78 gives boxblur=42; both pairs fit progress / 2 + 3.
        strength.setProgress(78);
        assertTrue(command(done(editor)).contains("[a]scale=640:640,boxblur=42[bg]"));
        // Closing the blur bar turns the background into a solid white drawbox fill.
        tap(editor, R.id.ly_blur_close);
        assertTrue(command(done(editor)).contains("[a]scale=640:640,drawbox=c=0xffffff:t=fill[bg]"));
    }

    @Test
    public void colourBackgroundAndBackToBlur() throws Exception {
        VideoFxActivity editor = open(3);
        tap(editor, R.id.ly_bg);
        ((ViewGroup) ((ViewGroup) editor.findViewById(R.id.color_gallery_view)).getChildAt(0)).getChildAt(11).performClick();

        // Child 11 of the colour strip's first row is 0xFFF44336; the preview keeps it whole while
        // the export writes 0xf44336, alpha dropped, in lower case.
        assertEquals(0xFFF44336, ((ColorDrawable) editor.findViewById(R.id.img_bg).getBackground()).getColor());
        assertTrue(command(done(editor)).contains("[a]scale=640:640,drawbox=c=0xf44336:t=fill[bg]"));
        // The blur-background button reselects the blur tool at its opening strength, boxblur=12.
        tap(editor, R.id.ly_blur_bg);
        assertTrue(editor.findViewById(R.id.ly_blur).isSelected());
        assertTrue(command(done(editor)).contains("[a]scale=640:640,boxblur=12[bg]"));
    }

    @Test
    public void flipMirrorsTheVideo() throws Exception {
        VideoFxActivity editor = open(3);
        tap(editor, R.id.ly_flip);

        // Flip mirrors both the texture and the background preview through scaleX −1.
        assertEquals(-1f, editor.findViewById(R.id.video_texture).getScaleX(), 0);
        assertEquals(-1f, editor.findViewById(R.id.img_bg).getScaleX(), 0);
        // 320x240 in a 640 square becomes 640x480 at y (640 − 480) / 2 = 80; hflip follows the
        // overlay, and the tail is checked in full up to the output path from a second save.
        assertTrue(command(done(editor)).endsWith("overlay=0:80,hflip,setsar=1[v] -map [v] -map 0:a? -c:v libx264"
                + " -preset ultrafast -pix_fmt yuv420p -c:a aac -y " + param(done(editor)).outputFileName));
        // A second flip toggles it back, removing hflip.
        tap(editor, R.id.ly_flip);
        assertTrue(command(done(editor)).contains("overlay=0:80,setsar=1[v]"));
    }

    @Test
    public void rotateTurnsTheVideoAndItsMirror() throws Exception {
        VideoFxActivity editor = open(3);
        tap(editor, R.id.ly_rotate);

        // Rotate turns the texture by 90°, exported as transpose=1.
        assertEquals(90f, editor.findViewById(R.id.video_texture).getRotation(), 0);
        assertTrue(command(done(editor)).contains("overlay=0:80,transpose=1,setsar=1[v]"));
        tap(editor, R.id.ly_flip);
        // After a turn, flipping is expected as vflip after transpose=1 rather than hflip.
        assertTrue(command(done(editor)).contains("overlay=0:80,transpose=1,vflip,setsar=1[v]"));
    }

    @Test
    public void fitFillsKeepsOriginalOrScales() throws Exception {
        VideoFxActivity editor = open(3);
        // ly_fill opens the fit tool, whose choices and seekbar change both the preview size and
        // the exported scale and overlay.
        tap(editor, R.id.ly_fill);
        View texture = editor.findViewById(R.id.video_texture);

        tap(editor, R.id.ly_full);
        // Full fills the 320-high preview: 320x240 scaled to height 320 is 426.67 wide, kept as
        // 426.
        assertEquals(426, texture.getLayoutParams().width);
        assertEquals(320, texture.getLayoutParams().height);
        // In the 640 export the same fill is 852x640, centred at x (640 − 852) / 2 = −106, so its
        // sides are cut off.
        assertTrue(command(done(editor)).contains("[a]scale=640:640[bg];[b]scale=852:640[fg];[bg][fg]overlay=-106:0,"));
        // Original hides the preview background and exports only the clip scaled to 640x480, with
        // no background or overlay.
        tap(editor, R.id.ly_original);
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.img_bg).getVisibility());
        assertTrue(command(done(editor)).contains(" -filter_complex [0:v]scale=640:480,setsar=1[v] "));
        ((SeekBar) editor.findViewById(R.id.fit_seekBar)).setProgress(25);
        // Fit progress 25 gives a 280-wide preview and brings the blur back; the export doubles it
        // to 560x420 at ((640 − 560) / 2, (640 − 420) / 2) = (40, 110).
        assertEquals(280, texture.getLayoutParams().width);
        assertTrue(command(done(editor)).contains("boxblur=12[bg];[b]scale=560:420[fg];[bg][fg]overlay=40:110,"));
    }

    @Test
    public void saveWritesTheCutAsA640SquareMp4() throws Exception {
        VideoFxActivity editor = open(3);
        cut(editor, 20.3f, 80.3f);
        Intent intent = done(editor);
        VideoShareActivity share = saved(intent);

        // The export lands in Pictures/Instalens, and the share screen shows that folder after a
        // colon with the file name on its own line.
        File out = new File(param(intent).outputFileName);
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Instalens"),
                out.getParentFile());
        assertTrue(((TextView) share.findViewById(R.id.share_save_path)).getText().toString()
                .endsWith(":Pictures/Instalens/\n" + out.getName()));
        // ffprobe lists the video stream, then audio, then the container duration: a 640x640
        // square lasting 1.8 s within 0.1 is expected.
        String probe = run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,width,height:format=duration",
                "-of", "default=nw=1", out.getPath());
        assertTrue(probe, probe.startsWith("codec_type=video\nwidth=640\nheight=640\ncodec_type=audio\n"));
        assertEquals(1.8, Double.parseDouble(probe.substring(probe.indexOf("duration=") + 9).trim()), 0.1);

        // back on the share screen reports the video saved: a second save reopens it with no new export
        tap(share, R.id.share_back);
        // Robolectric doesn't hand a finished activity's result back, so the share screen's code
        // and data are delivered by hand; the next save must carry isSaved true.
        shadowOf(editor).receiveResult(intent, shadowOf(share).getResultCode(), shadowOf(share).getResultIntent());
        assertTrue(done(editor).getBooleanExtra("isSaved", false));
    }

    @Test
    public void backWhileSavingStopsAndRemovesThePartialFile() throws Exception {
        // A 10 s clip keeps the export running long enough to interrupt; the output file appearing
        // shows it has begun.
        VideoFxActivity editor = open(10);
        Intent intent = done(editor);
        File out = new File(param(intent).outputFileName);
        VideoShareActivity share = Robolectric.buildActivity(VideoShareActivity.class, intent).setup().get();
        waitUntil(out::exists);
        tap(share, R.id.share_back);
        // Back during the export first shows the cancel_save text, and the screen finishes only
        // after the export stops.
        assertEquals(share.getString(R.string.cancel_save),
                ((TextView) share.findViewById(R.id.txt_video_save_progress)).getText().toString());
        waitUntil(share::isFinishing);

        // The partial file is gone; isSaved is read with a true default, so the extra must be
        // present and false.
        assertFalse(out.exists());
        shadowOf(editor).receiveResult(intent, shadowOf(share).getResultCode(), shadowOf(share).getResultIntent());
        assertFalse(done(editor).getBooleanExtra("isSaved", true));
    }

    @Test
    public void closingTheShareScreenWhileSavingStopsTheExport() throws Exception {
        Intent intent = done(open(10));
        File out = new File(param(intent).outputFileName);
        ActivityController<VideoShareActivity> share = Robolectric.buildActivity(VideoShareActivity.class, intent).setup();
        waitUntil(out::exists);
        // Here the screen is torn down through its lifecycle rather than back; removal of the
        // partial file is polled because it can follow destroy.
        share.pause().stop().destroy();
        waitUntil(() -> !out.exists());
    }

    @Test
    public void shareButtonsSendTheSavedFile() throws Exception {
        VideoShareActivity share = saved(done(open(3)));
        Uri file = Uri.fromFile(new File(param(share.getIntent()).outputFileName));

        // With the target app not installed, the tap only toasts warning_no_installed and starts
        // nothing.
        tap(share, R.id.share_instagram);
        assertEquals(share.getString(R.string.warning_no_installed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(share).getNextStartedActivity());
        String[] apps = {"com.instagram.android", "com.facebook.katana", "com.whatsapp"};
        int[] buttons = {R.id.share_instagram, R.id.share_facebook, R.id.share_whatsapp};
        // Each app is installed just before its button is tapped, so the send intent names that
        // package, with type video/mp4 and the saved file as EXTRA_STREAM.
        for (int i = 0; i < apps.length; i++) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = apps[i];
            shadowOf(share.getPackageManager()).installPackage(installed);
            tap(share, buttons[i]);
            Intent send = shadowOf(share).getNextStartedActivity();
            assertEquals(apps[i], send.getPackage());
            assertEquals("video/mp4", send.getType());
            assertEquals(file, send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        // Email starts an intent wrapping the real one in EXTRA_INTENT, which carries the file;
        // More sends ACTION_SEND directly.
        tap(share, R.id.share_email);
        Intent email = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(file, email.getParcelableExtra(Intent.EXTRA_STREAM));
        tap(share, R.id.share_more);
        Intent more = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, more.getAction());
        assertEquals(file, more.getParcelableExtra(Intent.EXTRA_STREAM));
        // go_to_btn returns to HomeActivity with the backhome flag set.
        tap(share, R.id.go_to_btn);
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("backhome", false));
    }

    @Test
    public void backClosesTheOpenBarThenAsksWithTheBackAd() throws Exception {
        VideoFxActivity editor = open(3);
        // With the cut bar open, the first back only closes it: the toolbar is emptied, the cut
        // button deselected, and the editor stays.
        tap(editor, R.id.ly_cut);
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, ((ViewGroup) editor.findViewById(R.id.toolbar)).getChildCount());
        assertFalse(editor.findViewById(R.id.ly_cut).isSelected());

        // The next back asks with the back-ad dialog, whose title comes from the app's own R; the
        // negative button just dismisses it.
        tap(editor, R.id.ly_back);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(editor.getString(com.melralin.stylefxcollageeditor.R.string.back_ad_title),
                shadowOf(ask).getTitle().toString());
        ((AlertDialog) ask).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(ask.isShowing());
        assertFalse(editor.isFinishing());
        // Asking again and pressing the positive button finishes the editor.
        tap(editor, R.id.ly_back);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(editor.isFinishing());
    }
}

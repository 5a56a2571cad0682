/*
 * The screen shown after a video is built. When the "isSaved" extra is false or missing, it runs
 * the FFmpegDeal transcode described by the "param" extra and shows its progress; when the extra
 * is true, it only shows where the file lies. It then lets the user send the file to Instagram,
 * Facebook, WhatsApp, email or any ACTION_SEND target, and a recommend list opens or installs
 * other apps. The isSaving and isCancel flags are shared by the back key, the back button,
 * onDestroy and the progress handler. While a save runs, leaving only asks the transcode to stop.
 * The stop callback then deletes the partial file and finishes with isSaved false.
 */
package com.melralin.videocreator.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.melralin.videocreator.R;
import com.melralin.videocreator.ffmpeg.VideoConvertParam;
import com.melralin.videocreator.jninative.FFmpegDeal;
import com.melralin.videocreator.share.ad.CardRecommendAdapter;
import com.melralin.videocreator.share.ad.CardRecommendManager;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.cyvirix.lib.app.AppUtils;
import org.cyvirix.lib.screen.ScreenUtil;
import org.cyvirix.lib.share.ShareApps;
import org.cyvirix.lib.social.share.text.ShareTextHelper;

public class ShareActivity extends FragmentActivity {

    /**
     * This same result code goes back on every exit in the code here; only the "isSaved" extra
     * tells a finished save from a stopped one.
     */
    protected static final int ACTIVITY_RESULT = 1006;
    public static final int REBACKHOMEPAGE = 273;
    protected ProgressBar video_save_progress;
    private TextView txt_video_save_progress;
    private TextView share_save_path;
    private FrameLayout share_cover;
    private FFmpegDeal videoProcess;
    private String savePath;
    ListView recommendListView;

    private int AD_INDEX = 0;
    /**
     * isSaving is true from the start of a save until the finished or stopped callback runs, and
     * it decides whether back stops the transcode or leaves the screen.
     */
    private boolean isSaving = false;
    /**
     * stopTransCode sets isCancel, after which the handler drops progress messages so the cancel
     * text is not overwritten.
     */
    private boolean isCancel = false;
    private VideoConvertParam param;

    CardRecommendAdapter adapter2;

    /**
     * msg.arg1 carries progress in hundredths of a percent. For 4507 the bar gets 45 and the text
     * reads "45.07%". For 4570 the text reads "45.70%". The branch pads the fractional part to two
     * digits.
     */
    public Handler updateBarHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isCancel) {
                return;
            }
            int progress = msg.arg1 / 100;
            video_save_progress.setProgress(progress);
            if (msg.arg1 % 100 < 10) {
                txt_video_save_progress.setText(video_saveing + " : " + progress
                        + ".0" + msg.arg1 % 100 + "%");
            } else {
                txt_video_save_progress.setText(video_saveing + " : " + progress
                        + "." + msg.arg1 % 100 + "%");
            }
            super.handleMessage(msg);
        }
    };
    private String video_saveing;
    private LayoutInflater inflater;

    /**
     * Returns the bare language code, with region tags only for Chinese in cn or tw and Portuguese
     * in br or pt. For example, zh with hk gives just "zh". The country is lower-cased first, so
     * "CN" still matches.
     */
    private String getLanguageEnv() {
        Locale prefLocal = Locale.getDefault();
        String languageName = prefLocal.getLanguage();
        String countryName = prefLocal.getCountry().toLowerCase();
        String tag = languageName;
        if ("zh".equals(languageName)) {
            if ("cn".equals(countryName)) {
                tag = "zh-CN";
            } else if ("tw".equals(countryName)) {
                tag = "zh-TW";
            }
        } else if ("pt".equals(languageName)) {
            if ("br".equals(countryName)) {
                tag = "pt-BR";
            } else if ("pt".equals(countryName)) {
                tag = "pt-PT";
            }
        } else {
            tag = languageName;
        }
        return tag;
    }

    /**
     * Asks the media scanner to index the finished file so that gallery apps can list it. The
     * completion callback does nothing, and any exception is swallowed, so a failed scan never
     * affects the save.
     */
    private void scanFileSys(String path) {
        try {
            MediaScannerConnection.scanFile(this, new String[]{path}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing if no transcode was ever created. Otherwise it shows the cancel text, requests
     * the stop and sets isCancel. Deleting the file and closing the screen are left to
     * onProcessStoped.
     */
    private void stopTransCode() {
        if (videoProcess != null) {
            txt_video_save_progress.setText(R.string.cancel_save);
            videoProcess.stopRun(0);
            isCancel = true;
        }
    }

    /**
     * Shows the output path in a toast.
     */
    private class saveOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Toast.makeText(ShareActivity.this, "SaveTo:" + savePath, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * An empty hook called from onCreate after the recommend list is set up.
     */
    protected void changeSize() {
    }

    /**
     * The Instagram, Facebook and WhatsApp buttons each pass a fixed package name to shareVideo,
     * which does all the checks.
     */
    private class instagramOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            shareVideo(ShareApps.instagramPackage);
        }
    }

    private class facebookOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            shareVideo(ShareApps.facebookPackage);
        }
    }

    private class whatsappOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            shareVideo(ShareApps.whatsappPackage);
        }
    }

    private class emailOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Offers a chooser of every ACTION_SEND handler with the file attached. It uses the
            // same request code, 10001, as the other shares.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Video");

            String text = "Video create by " + SysVideoCreatorConfig.savedApplicationName;
            intent.putExtra(android.content.Intent.EXTRA_TEXT, text);
            intent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(new File(savePath)));
            intent.setType("plain/text");
            startActivityForResult(Intent.createChooser(intent, "share"), 10001);
        }
    }

    private class moreOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // No package is set here, so any app that accepts video/mp4 can receive the file. The
            // method returns silently while the file does not exist yet, for example during a
            // save.
            if (savePath == null)
                return;
            File file = new File(savePath);
            if (!file.exists())
                return;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            intent.setType("video/mp4");
            intent.putExtra(Intent.EXTRA_TITLE, "sharevideo");
            intent.putExtra(Intent.EXTRA_TEXT, ShareTextHelper.getShareText(ShareActivity.this));
            startActivity(intent);
        }
    }


    /**
     * First tries a market: URI. If no store app can handle it, it falls back to the Play Store
     * web page, and other exceptions are ignored.
     */
    public void downloadOtherApp(final String pkgName) {
        try {
            String uri = "market://details?id=" + pkgName;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(uri));
            this.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Intent goMarket = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + pkgName));
            startActivity(goMarket);
        } catch (Exception e) {
        }
    }

    public void initView() {
        findViewById(R.id.share_back).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // While a save runs, the back button only requests the stop; otherwise it
                        // finishes with isSaved true, just as the back key does.
                        if (isSaving) {
                            stopTransCode();
                        } else {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("isSaved", true);
                            setResult(ACTIVITY_RESULT, returnIntent);
                            ShareActivity.this.finish();
                        }
                    }
                });
        findViewById(R.id.share_instagram).setOnClickListener(new instagramOnClickListener());
        findViewById(R.id.share_facebook).setOnClickListener(new facebookOnClickListener());
        findViewById(R.id.share_whatsapp).setOnClickListener(new whatsappOnClickListener());
        findViewById(R.id.share_email).setOnClickListener(new emailOnClickListener());
        findViewById(R.id.share_more).setOnClickListener(new moreOnClickListener());

        // The share row is wider than the screen, with five equal buttons. On a 1080 px screen the
        // container is 1080 / 4.5 × 5 = 1200 px and each button is 240 px, so 4.5 buttons fit
        // across the screen.
        int containerw = (int) (ScreenUtil.getScreenWidth(this) / 4.5f * 5);
        findViewById(R.id.share_container).getLayoutParams().width = containerw;
        findViewById(R.id.share_instagram).getLayoutParams().width = containerw / 5;
        findViewById(R.id.share_facebook).getLayoutParams().width = containerw / 5;
        findViewById(R.id.share_whatsapp).getLayoutParams().width = containerw / 5;
        findViewById(R.id.share_email).getLayoutParams().width = containerw / 5;
        findViewById(R.id.share_more).getLayoutParams().width = containerw / 5;

        ly_nativead_container = (FrameLayout) findViewById(R.id.ly_nativead_container);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share_video);
        // initView must run after setContentView, because it looks up views in
        // activity_share_video.
        initView();
        recommendListView = (ListView) this.findViewById(R.id.recommendListView);
        List<Map<String, String>> datas2 = new CardRecommendManager(this)
                .getData();

        adapter2 = new CardRecommendAdapter(this, datas2);
        adapter2.setInstallClickListener(new CardRecommendAdapter.OnInstallClickListener() {

            @Override
            public void operatorEvent(int type, String pkg, String name) {
                // Type 0 launches an installed app by package and activity name; type 1 opens its
                // store page. Any other type is ignored.
                if (type == 0) {
                    openOtherApp(pkg, name);
                } else if (type == 1) {
                    downloadOtherApp(pkg);
                }
            }
        });
        recommendListView.setAdapter(adapter2);


        changeSize();

        video_save_progress = (ProgressBar) findViewById(R.id.video_save_progress);
        // The progress bar and cover start hidden and become visible only when a save starts
        // below.
        video_save_progress.setVisibility(View.INVISIBLE);
        share_cover = (FrameLayout) findViewById(R.id.share_cover);
        // While the cover is visible, it takes the taps meant for the controls beneath and shows a
        // "saving" toast instead.
        share_cover.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(ShareActivity.this, ShareActivity.this.getResources().getString(R.string.video_is_saveing), Toast.LENGTH_LONG).show();
            }
        });
        share_cover.setVisibility(View.INVISIBLE);

        txt_video_save_progress = (TextView) findViewById(R.id.txt_video_save_progress);
        txt_video_save_progress.setText(getResources().getString(R.string.video_save_finish));
        share_save_path = (TextView) findViewById(R.id.share_save_path);

        param = (VideoConvertParam) getIntent().getSerializableExtra("param");
        // Without a param, the screen closes at once; the else branch keeps the rest of the setup
        // from running.
        if (param == null) {
            Toast.makeText(this, "video param is nulll", Toast.LENGTH_LONG).show();
            finish();
        } else {
            savePath = param.outputFileName;
            boolean isSaved = getIntent().getBooleanExtra("isSaved", false);
            // A missing "isSaved" extra counts as false, so a save is started.
            if (!isSaved) {
                isCancel = false;
                video_saveing = getResources().getString(R.string.video_saveing);
                txt_video_save_progress.setText(video_saveing + " : 0%");
                video_save_progress.setVisibility(View.VISIBLE);
                share_cover.setVisibility(View.VISIBLE);
                isSaving = true;
                startSaveVideo();
            } else {
                // Only the file name after the last '/' is shown; a path without '/' gives index
                // -1 and is shown whole. The folder text is always "Pictures/" plus the app name,
                // whatever the real path is.
                int index = savePath.lastIndexOf('/');
                String fileName = savePath.substring((index + 1));
                share_save_path.setText(getResources().getString(R.string.share_to) + ":Pictures/" + SysVideoCreatorConfig.savedApplicationName + "/" + "\n"
                        + fileName);
                share_save_path.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // A save still running is stopped with the screen.
        if (isSaving) {
            stopTransCode();
        }
        if (adapter2 != null) {
            // The adapter's bitmaps are released, and the reference is cleared so that nothing
            // uses them again.
            adapter2.recycleAllBitmap();
        }

        adapter2 = null;
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is not called, so the back key is handled only here, and false is returned for
        // every key.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (isSaving) {
                stopTransCode();
            } else {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("isSaved", true);
                setResult(ACTIVITY_RESULT, returnIntent);
                ShareActivity.this.finish();
            }

        }

        return false;

    }


    public void startSaveVideo() {
        // A new FFmpegDeal is built from param on each call, and it reads the output path as
        // param.outputFileName.
        videoProcess = new FFmpegDeal(this, param);
        // The listener is set before startDeal so that no callback is missed.
        videoProcess.setOnVideoProcessListener(new FFmpegDeal.OnVideoProcessListener() {
            @Override
            public void onProcessFinished() {
                // On success, the scan runs first, then isSaving is cleared so that back leaves
                // the screen, and the cover is hidden so the share buttons take taps again.
                scanFileSys(savePath);
                isSaving = false;
                share_cover.setVisibility(View.INVISIBLE);
                int index = savePath.lastIndexOf('/');
                String fileName = savePath.substring((index + 1));
                share_save_path.setText(getResources().getString(R.string.share_to) + ":Pictures/" + SysVideoCreatorConfig.savedApplicationName + "/" + "\n"
                        + fileName);
                share_save_path.setVisibility(View.VISIBLE);
                txt_video_save_progress.setText(getResources().getString(R.string.video_save_finish));
            }

            @Override
            public void onProcessStoped() {
                // On a stop, the partial output is deleted, and the screen finishes with isSaved
                // false so the caller knows nothing was kept.
                if (savePath != null) {
                    File file = new File(savePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                isSaving = false;
                Intent returnIntent = new Intent();
                returnIntent.putExtra("isSaved", false);
                setResult(ACTIVITY_RESULT, returnIntent);
                ShareActivity.this.finish();
            }
        });
        videoProcess.startDeal();
    }

    /**
     * An empty hook that is not called in the code here.
     */
    protected void loadAdView() {

    }

    protected void withoutAd() {

    }

    /**
     * Works like downloadOtherApp: it tries the market: URI and falls back to the web store page.
     */
    protected void loadAppStore(String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName));
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + packageName));
            startActivity(intent);

        } catch (Exception e) {
        }
    }

    public void shareVideo(String pkg) {

        // The method returns silently on an empty package, a null path or a missing file. It shows
        // a toast only when the target app is not installed.
        if (pkg == null || pkg.length() <= 0) {
            return;
        }
        if (savePath == null)
            return;
        File file = new File(savePath);
        if (!file.exists())
            return;
        if (!AppUtils.isAppInstalled(this, pkg)) {
            Toast.makeText(this, getResources().getString(R.string.warning_no_installed), Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        // setPackage sends the file straight to that app with no chooser.
        intent.setPackage(pkg);
        intent.setType("video/mp4");

        intent.putExtra(Intent.EXTRA_TITLE, "sharevideo");
        intent.putExtra(Intent.EXTRA_TEXT, ShareTextHelper.getShareText(ShareActivity.this));
        startActivityForResult(intent, 10001);
    }


    /**
     * name must be an activity class inside pkg.
     */
    public void openOtherApp(final String pkg, final String name) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName cm = new ComponentName(pkg, name);
        intent.setComponent(cm);
        intent.setAction(Intent.ACTION_VIEW);
        startActivityForResult(intent, 10001);

    }


    /**
     * This field is assigned in initView.
     */
    public FrameLayout ly_nativead_container;

    private View facebookNativeView;


}

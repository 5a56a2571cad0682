/*
 * Hosts the video editing screen: it reads the video path from the launching intent, plays the
 * clip on a TextureView through a MediaPlayer, and turns panel edits into a VideoConvertParam for
 * the share screen. The edits are trim range, blurred or coloured background, fit mode, rotation
 * and mirroring. Start-up runs in order: onCreate calls parseVideoUri and initView, the first
 * global layout pass sets the square side containerWidth and calls initVideoInfo, and
 * onSurfaceTextureAvailable then prepares and starts the player. Trim bounds live in mBundle, and
 * one Handler drives progress ticks and the end-of-range pause. Each edit clears isSaved, so the
 * next save rebuilds the export geometry.
 */
package com.melralin.videocreator.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.TextureView.SurfaceTextureListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.melralin.videocreator.R;
import com.melralin.videocreator.bean.VideoInfo;
import com.melralin.videocreator.ffmpeg.VideoConvertParam;
import com.melralin.videocreator.util.CpuInfoUtil;
import com.melralin.videocreator.util.CpuInfoUtil.CpuType;
import com.melralin.videocreator.util.FastBlurFilter;
import com.melralin.videocreator.util.VideoUtil;
import com.melralin.videocreator.widget.CutBarView;
import com.melralin.videocreator.widget.CutBarView.OnCutListener;
import com.melralin.videocreator.widget.VideoBgBarView;
import com.melralin.videocreator.widget.VideoBgBarView.OnVideoBgListener;
import com.melralin.videocreator.widget.VideoBottomBarView;
import com.melralin.videocreator.widget.VideoBottomBarView.OnVideoBottomBarItemClickListener;
import com.melralin.videocreator.widget.VideoBottomBarView.VideoBottomItem;
import com.melralin.videocreator.widget.ViewFitBarView;
import com.melralin.videocreator.widget.ViewFitBarView.FitState;
import com.melralin.videocreator.widget.ViewFitBarView.OnFitListener;
import com.melralin.videocreator.widget.ViewVideoBlur;
import com.melralin.videocreator.widget.ViewVideoBlur.OnVideoBlurAdjustViewListener;

import creator.sephiroth.android.library.imagezoom.ImageViewTouchBase_Video.DisplayType;
import creator.sephiroth.android.library.imagezoom.ImageViewTouch_Video;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.cyvirix.lib.activity.FragmentActivityTemplate;
import org.cyvirix.lib.activity.b;

/**
 * 主要进行布局操作和具体显示
 */
@SuppressLint("InlinedApi")
public class VideoActivity extends FragmentActivityTemplate implements
		SurfaceTextureListener, OnCutListener, OnVideoBgListener,
		OnVideoBottomBarItemClickListener, OnVideoBlurAdjustViewListener,
		OnFitListener {
	/**
	 * Chooses how setBg paints the area behind the video. BLUR redraws a blurred snapshot of the
	 * current frame on every texture update. COLOR fills with mColor, and beginSaveVideo passes
	 * that colour to the export as hex.
	 */
	private enum BgState {
		BLUR, COLOR, NONE;
	}
	protected static final String TAG = "VideoActivity";
	/**
	 * Set to the output file path each time beginSaveVideo builds a new parameter set; being
	 * static, it is shared by every instance of the activity.
	 */
	private static String videoSavedPath;
	private String mVideoPath;
	private boolean isPrepared = false;// video是否已经准备好

	private boolean isMirrored = false;// 是否镜像
	private float currentRotation = 0;// 旋转的角度
	public RelativeLayout ly_rootcontainer;
	private int containerWidth;
	/**
	 * Holds the trim bounds in milliseconds under start_time, end_time and max_time; until the cut
	 * panel writes them, getStartTime and getEndTime fall back to 0 and the full duration.
	 */
	private Bundle mBundle = new Bundle();

	private ImageViewTouch_Video image_bg;// 背景布局

	private TextureView video_texture;// video所在的TextureView
	private Surface videoSurface;
	private MediaPlayer mMediaPlayer;
	private ImageView btn_play;
	private ProgressBar video_progress;
	private FrameLayout ly_texture;

	private boolean playComplete = false;

	private FrameLayout toolbar;
	private VideoBottomBarView video_bottom_bar;
	private CutBarView cut_bar;
	private VideoBgBarView bg_bar;
	private ViewVideoBlur blur_bar;
	private ViewFitBarView fit_bar;
	private View btn_back;
	private View btn_share;
	private View container;
	private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
	/**
	 * Created while the activity is constructed, so it posts to the main thread; both Runnables
	 * below run on it and must be removed in pause and recyle.
	 */
	private Handler handler = new Handler();// runnable的辅助类

	/**
	 * Owned by this activity: setBg recycles the previous bitmap before making a new one, and
	 * onDestroy recycles the last one.
	 */
	private Bitmap bgBitmap = null;
	private BgState bgState = BgState.BLUR;

	private FitState fitState = FitState.FIT;

	/**
	 * Blur slider value, 20 by default; setBg scales it to the preview blur radius, beginSaveVideo
	 * to the export radius.
	 */
	private int mBlur = 20;
	private VideoInfo mVideoInfo;
	private int mColor;
	private boolean isBottomOperationViewShow = false;
	private boolean isNeedClip = false;
	/**
	 * True once a parameter set has been built and no edit has changed it since; every edit
	 * handler sets it back to false, and the share screen can set it through onActivityResult.
	 */
	private boolean isSaved = false;
	/**
	 * Cut handle positions on the 0..100 scale CutBarView is built with; kept so a reopened cut
	 * panel shows the last handles.
	 */
	private int cutStartPos = 0;
	private int cutEndpos = 100;

	private VideoConvertParam param;
	private boolean isWidthGreatHeight = false;
	private FitState currentFitState = fitState;
	/**
	 * Fit slider position; 50 is the fitted size and 100 fills the square (see startPos below).
	 */
	private int currentFitProgress = 50;
	/**
	 * Filled in initVideoInfo so onFitProgressBarChanged can map the slider linearly: value 0
	 * gives startPos, value 50 gives the fitted side, value 100 gives containerWidth.
	 */
	private float startPos = 0f;
	private float progressRate1 = 1;
	private float progressRate2 = 1;
	private boolean firstInit = true;

	/**
	 * Each func_ field keeps a text label of the latest edit made with one tool, for example
	 * blur_35 or flip_true.
	 */
	public String func_cut = "cut_default";
	public String func_layout = "layout_default";
	public String func_blur = "blur_default";
	public String func_bg = "bg_default";
	public String func_rotate = "rotate_default";
	public String func_flip = "flip_default";

	/**
	 * 判断当前cpu版本是否支持播放
	 * 
	 * @return
	 */
	private boolean checkIsCpuSupported() {
		// True only when CpuInfoUtil reports ARMV7.
		return CpuInfoUtil.getCpuType() == CpuType.ARMV7;
	}

	public void ShowInterstitialAD() {
	}

	/**
	 * 把视频保存到指定位置
	 */
	protected void beginSaveVideo() {
		// Playback and its handler callbacks are stopped before the share screen opens.
		pause();
		// When nothing changed since the last save, the previous param is sent again and the share
		// screen is told the file already exists.
		if (isSaved) {
			Intent intent = new Intent(VideoActivity.this, getShareActivity());
			Bundle bundle = new Bundle();
			bundle.putSerializable("param", param);
			intent.putExtras(bundle);
			intent.putExtra("isSaved", true);
			startActivityForResult(intent, 1005);
			return;
		}
		isSaved = true;
		String folder = getFolder();
		// getFolder returns an empty string when external storage is not mounted, which leads to
		// the no sdcard toast below.
		if (folder != null && folder.length() > 0) {
			File destDir = new File(folder);
			if (!destDir.exists()) {
				destDir.mkdirs();
			}

			// The output name carries the current time in milliseconds so saves do not overwrite
			// each other, while the temp file keeps one fixed name.
			File desFile = new File(folder,
					SysVideoCreatorConfig.savedApplicationName + "_"
							+ System.currentTimeMillis() + ".mp4");
			String destPath = desFile.getPath();

			File tmpFile = new File(folder,
					SysVideoCreatorConfig.savedApplicationName + "_tmp.mp4");
			String tmpPath = tmpFile.getPath();
			int startTime = getStartTime();
			int endTime = getEndTime();
			param = new VideoConvertParam();
			// cuted is cleared only when the range covers the whole clip; otherwise it keeps the
			// value VideoConvertParam gives it.
			if (startTime == 0 && endTime == mVideoInfo.getDuring()) {
				param.cuted = false;
			}
			param.inputFileName = mVideoPath;
			param.outputFileName = destPath;
			param.tmpFileName = tmpPath;

			videoSavedPath = destPath;

			param.startMiSec = startTime;
			param.endMiSec = endTime;
			// Clock strings in UTC, e.g. a start of 75000 ms becomes 00:01:15 and a 5000 ms range
			// gives a duraSec of 00:00:05.
			param.startSec = getHHmmssByMillions(startTime);
			param.endSec = getHHmmssByMillions(endTime);
			param.duraSec = getHHmmssByMillions(endTime - startTime);
			// Maps the slider to the export radius: the default mBlur 20 gives 50*20/100 + 2 = 12.
			param.blurRadius = (int) (50 * 1.0f * mBlur / 100) + 2;
			float srcWidth = mVideoInfo.getWidth();
			float srcHeight = mVideoInfo.getHeight();
			boolean rotateFlag = false;
			// For angles of 90 or 270 the stored frame is turned, so width and height swap to the
			// displayed ones, e.g. 1920x1080 at 90 becomes 1080x1920 with rotateFlag true.
			if ((int) (mVideoInfo.getAngle() / 90.0f) % 2 > 0) {
				srcWidth = mVideoInfo.getHeight();
				srcHeight = mVideoInfo.getWidth();
				rotateFlag = true;
			}

			param.srcWidth = (int) srcWidth;
			param.srcHeight = (int) srcHeight;

			// The texture size relative to the square ly_texture frame tells how much of the 640
			// px output square the video covers.
			FrameLayout.LayoutParams textureLp = (android.widget.FrameLayout.LayoutParams) video_texture
					.getLayoutParams();
			int textureWidth = textureLp.width;
			int textureHeight = textureLp.height;

			FrameLayout.LayoutParams lytextureLp = (android.widget.FrameLayout.LayoutParams) ly_texture
					.getLayoutParams();
			int lyTextureWidth = lytextureLp.width;
			int lyTextureHeight = lytextureLp.height;
			Log.e("CMD:", "textureWidth:" + textureWidth + "  textureHeight:"
					+ textureHeight);
			Log.e("CMD:", "lyTextureWidth:" + lyTextureWidth
					+ "  lyTextureHeight:" + lyTextureHeight);

			// The output frame is always 640x640, since every branch below sets padOutWidth and
			// padOutHeight to 640; scaleWidth and scaleHeight fit the source into 640 with its
			// aspect ratio kept and rounded to even.
			int scaleWidth = 640;
			int scaleHeight = 640;
			int padScaleWidth;
			int padScaleHeight;

			int cropScaleWidth = 0;
			int cropScaleHeight = 0;
			int cropWidth = 0;
			int cropHeight = 0;
			int cropX = 0;
			int cropY = 0;

			int overlayX = 0;
			int overlayY = 0;

			int padOutWidth;
			int padOutHeight;

			int padTop;
			int padLeft;

			if (!rotateFlag) {// 视频没有旋转角度
				// Landscape example: source 1920x1080 shown 1080x607 in a 1080 frame gives
				// scaleHeight 360, padScaleWidth 640, padScaleHeight 360, padTop (640-360)/2 = 140
				// and padLeft 0.
				if (srcWidth > srcHeight) {// 宽度大于高度的视频
					scaleWidth = 640;
					scaleHeight = getEvenNumber(640 * srcHeight / srcWidth);

					padScaleWidth = getEvenNumber((textureWidth * 1.0f / lyTextureWidth) * 640);
					padScaleHeight = getEvenNumber(padScaleWidth * srcHeight
							/ srcWidth);
					// For angles of 0 or 180 this test is false, so hasRotation is set.
					if (mVideoInfo.getAngle() / 90.0f % 2 > 0) {
						padScaleWidth = (int) getEvenNumber((textureHeight * 1.0f / lyTextureHeight) * 640);
						padScaleHeight = getEvenNumber(padScaleWidth
								* srcHeight / srcWidth);
					} else {
						param.hasRotation = true;
					}

					padOutWidth = 640;
					padOutHeight = 640;

					// The pads are worked out from the displayed size before the ORIGINAL override
					// below, so ORIGINAL keeps these offsets while the padded size goes back to
					// the full 640 fit.
					padTop = (int) ((1.0f * (640 - padScaleHeight)) / 2);
					padLeft = (int) ((1.0f * (640 - padScaleWidth)) / 2);

					if (currentFitState == FitState.ORIGINAL) {
						padScaleWidth = 640;
						padScaleHeight = getEvenNumber(640 * srcHeight
								/ srcWidth);
					}
				} else {// 宽度小于高度的纵向视频
					// Portrait example: 1080x1920 gives scaleWidth getEvenNumber(640*1080/1920) =
					// 360 and scaleHeight 640.
					scaleWidth = getEvenNumber(640 * srcWidth / srcHeight);
					scaleHeight = 640;

					padScaleWidth = getEvenNumber((textureWidth * 1.f / lyTextureWidth) * 640);
					padScaleHeight = getEvenNumber(padScaleWidth * srcHeight
							/ srcWidth);
					if (mVideoInfo.getAngle() / 90.0f % 2 > 0) {
						padScaleWidth = (int) getEvenNumber((textureHeight * 1.0f / lyTextureHeight) * 640);
						padScaleHeight = getEvenNumber(padScaleWidth
								* srcHeight / srcWidth);
					} else {
						param.hasRotation = true;
					}

					padOutWidth = 640;
					padOutHeight = 640;

					padTop = (int) ((1.0f * (640 - padScaleHeight)) / 2);
					padLeft = (int) ((1.0f * (640 - padScaleWidth)) / 2);

					if (currentFitState == FitState.ORIGINAL) {
						padScaleWidth = getEvenNumber(640 * srcWidth / srcHeight);
						padScaleHeight = 640;
					}
				}
			} else {
				// srcWidth and srcHeight are already swapped here, so this branch handles clips
				// that show upright once the stored angle is applied.
				if (srcWidth <= srcHeight) {// 原宽高为竖向，需要旋转之前的宽高为横向的
					scaleWidth = getEvenNumber(640 * srcWidth / srcHeight);
					scaleHeight = 640;

					padScaleWidth = getEvenNumber((textureWidth * 1.0f / lyTextureWidth) * 640);
					padScaleHeight = getEvenNumber(padScaleWidth * srcHeight
							/ srcWidth);

					// With angles of 90 or 270 the test inside is true, so hasRotation stays unset
					// in this branch.
					if (!(mVideoInfo.getAngle() / 90.0f % 2 > 0)) {
						param.hasRotation = true;
					}

					padOutWidth = 640;
					padOutHeight = 640;

					padTop = (int) ((1.0f * (640 - padScaleHeight)) / 2);
					padLeft = (int) ((1.0f * (640 - padScaleWidth)) / 2);

					if (currentFitState == FitState.ORIGINAL) {
						padScaleWidth = getEvenNumber(640 * srcWidth / srcHeight);
						padScaleHeight = 640;
					}
				} else {// 原宽高为横向的,需要旋转后的宽高为竖向
					scaleWidth = 640;
					scaleHeight = getEvenNumber(640 * srcHeight / srcWidth);

					padScaleWidth = getEvenNumber((textureWidth * 1.0f / lyTextureWidth) * 640);
					padScaleHeight = getEvenNumber(padScaleWidth * srcHeight
							/ srcWidth);

					if (!(mVideoInfo.getAngle() / 90.0f % 2 > 0)) {
						param.hasRotation = true;
					}

					padOutWidth = 640;
					padOutHeight = 640;

					padTop = (int) ((1.0f * (640 - padScaleHeight)) / 2);
					padLeft = (int) ((1.0f * (640 - padScaleWidth)) / 2);
					// In this branch ORIGINAL also resets the plain scale, so both sizes become
					// the 640-wide fit.
					if (currentFitState == FitState.ORIGINAL) {
						scaleWidth = 640;
						scaleHeight = getEvenNumber(640 * srcHeight / srcWidth);
						padScaleWidth = 640;
						padScaleHeight = getEvenNumber(640 * srcHeight
								/ srcWidth);
					}
				}
			}

			// The crop fields are passed as zeros, since no step above changes them.
			param.cropScaleWidth = cropScaleWidth;
			param.cropScaleHeight = cropScaleHeight;
			param.cropWidth = cropWidth;
			param.cropHeight = cropHeight;
			param.cropX = cropX;
			param.cropY = cropY;

			param.scaleWidth = scaleWidth;
			param.scaleHeight = scaleHeight;

			// The overlay offset equals the padding, so the video sits centred in the 640 square.
			param.overlayX = padLeft;
			param.overlayY = padTop;
			param.padScaleWidth = padScaleWidth;
			param.padScaleHeight = padScaleHeight;

			param.padOutWidth = padOutWidth;
			param.padOutHeight = padOutHeight;
			param.padTop = padTop;
			param.padLeft = padLeft;
			if (bgState == BgState.COLOR) {
				// Drops the alpha byte of the ARGB hex: Color.WHITE gives ffffffff and then
				// ffffff, and 0xFFFF0000 gives ff0000.
				String colorHex = Integer.toHexString(mColor);
				param.colorHex = colorHex.substring(2);
			} else {
				param.colorHex = null;
			}
			param.rotate = (int) currentRotation;
			String string = "beginSaveVideo: currentRotation:" + currentRotation;
			// Mirroring is horizontal on screen. When the stored angle plus the user rotation is
			// an odd multiple of 90, screen-horizontal is the file's vertical axis, and rotateFlag
			// inverts the choice. Example: angle 0, rotation 90, no rotateFlag: 90/90 = 1 is odd,
			// so vflip is set.
			if (isMirrored) {
				if (rotateFlag) {
					if (!((mVideoInfo.getAngle() + currentRotation) / 90 % 2 > 0)) {
						param.vflip = true;
					} else {
						param.hflip = true;
					}
				} else {
					if (!((mVideoInfo.getAngle() + currentRotation) / 90 % 2 > 0)) {
						param.hflip = true;
					} else {
						param.vflip = true;
					}
				}

			}

			// Fill is requested only at the far end of the slider in FULL mode.
			if (currentFitState == FitState.FULL && currentFitProgress == 100) {
				param.filled = true;
			}

			if (currentFitState == FitState.ORIGINAL) {
				param.originalFlag = true;
			}

			// Integer division drops the remainder, so a 2500 ms range gives 2.
			param.durationSecs = (endTime - startTime) / 1000;
			// Request code 1005 is matched in onActivityResult.
			Intent intent = new Intent(VideoActivity.this, getShareActivity());
			Bundle bundle = new Bundle();
			bundle.putSerializable("param", param);
			intent.putExtras(bundle);
			intent.putExtra("isSaved", false);
			startActivityForResult(intent, 1005);
		} else {
			Toast.makeText(VideoActivity.this, "no sdcard",
					Toast.LENGTH_LONG).show();
		}
	}

	public ViewGroup getBannerAdContainer() {
		return (ViewGroup) findViewById(R.id.ad_banner);
	}

	/**
	 * Returns 0 until the video info has loaded.
	 */
	public int getEndTime() {
		if (mVideoInfo == null)
			return 0;

		return mBundle.getInt("end_time", mVideoInfo.getDuring());
	}

	/**
	 * Truncates, then moves an odd result up by one: 359.9 becomes 359 and then 360, while 361.0
	 * becomes 362.
	 */
	private int getEvenNumber(float f) {
		int out = (int) f;
		if (out % 2 != 0) {
			out = out + 1;
		}
		return out;
	}

	/**
	 * Builds and creates the folder under the public Pictures directory; returns an empty string
	 * when external storage is not mounted.
	 */
	private String getFolder() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			String path = Environment
					.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_PICTURES).toString()
					+ "/"
					+ SysVideoCreatorConfig.savedApplicationName;
			File file = new File(path);
			if (!file.exists()) {
				file.mkdirs();
			}
			return path;
		} else {
			return "";
		}
	}

	public int getMaxTime() {
		if (mVideoInfo == null)
			return 0;

		return mBundle.getInt("max_time", mVideoInfo.getDuring());
	}

	// 获取编辑完成后要跳转的页面类，子类重写可以实现跳转到指定页面即可重写
	public Class getShareActivity() {
		return ShareActivity.class;
	}

	public int getStartTime() {
		return mBundle.getInt("start_time", 0);
	}

	/**
	 * The milliseconds are formatted as a time of day in UTC, so no local offset is added, e.g.
	 * 3723000 gives 01:02:03.
	 */
	private String getHHmmssByMillions(int millions) {
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		return formatter.format(millions);
	}

	/**
	 * 当播放到达指定时间时回调
	 */
	private Runnable mVideoPauseRunnable = new Runnable() {
		// Fires when playback reaches the end time. It fills the progress bar to the range length,
		// seeks back to the start, and marks the play as complete so the next start() resets the
		// bar.
		public void run() {

			stopPlayProgressRunning();
			video_progress.setProgress(getEndTime() - getStartTime());
			int during = getStartTime();
			seekTo(during);
			playComplete = true;
			btn_play.setVisibility(View.VISIBLE);
			stopVideoMediaPlay();
		}
	};

	private int getCurrentPosition() {
		return mMediaPlayer.getCurrentPosition();
	}

	/**
	 * 初始化视频基本信息
	 */
	private void initVideoInfo() {
		try {
			if (mVideoPath == null || mVideoPath.length() <= 0)
				return;
			// The player gets its data source here but is prepared only once a surface exists, in
			// onSurfaceTextureAvailable. Any exception here (bad path, unreadable file) shows a
			// toast and finishes.
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.setDataSource(mVideoPath);
			mVideoInfo = VideoInfo.getInstaVideoInfo(this, mVideoPath);
			float rate;
			float width;
			float height;
			if ((mVideoInfo.getAngle() / 90.0f) % 2 > 0) {
				width = mVideoInfo.getHeight();
				height = mVideoInfo.getWidth();
			} else {
				width = mVideoInfo.getWidth();
				height = mVideoInfo.getHeight();
			}
			// rate is the displayed width over height; a 1920x1080 clip at angle 0 gives 1.777.
			rate = 1.0f * width / height;

			int layoutVideoHeight;
			int layoutVideoWidth;

			// The longer side fills the square: with rate 1.777 and containerWidth 1080, the
			// texture becomes 1080x607.
			if (rate <= 1) {
				layoutVideoHeight = containerWidth;
				layoutVideoWidth = (int) (rate * layoutVideoHeight);
			} else {
				layoutVideoWidth = containerWidth;
				layoutVideoHeight = (int) (layoutVideoWidth / rate);
			}
			// Passed to the fit panel and flipped on each 90-degree rotation.
			isWidthGreatHeight = layoutVideoWidth > layoutVideoHeight;

			FrameLayout.LayoutParams textureLayouParams = (android.widget.FrameLayout.LayoutParams) video_texture
					.getLayoutParams();
			textureLayouParams.width = layoutVideoWidth;
			textureLayouParams.height = layoutVideoHeight;
			video_texture.setLayoutParams(textureLayouParams);

			if (rate <= 1) {
				// For the 1080x607 example, startPos = 607*607/1080, truncated to 341. Then
				// progressRate1 = (607-341)/50 = 5.32 and progressRate2 = (1080-607)/50 = 9.46.
				startPos = (int) ((1.f * layoutVideoWidth) / ((1.f * containerWidth) / layoutVideoWidth));
				progressRate1 = (layoutVideoWidth - startPos) / 50.f;
				progressRate2 = (containerWidth - layoutVideoWidth) / 50.f;
			} else {
				startPos = (int) ((1.f * layoutVideoHeight) / ((1.f * containerWidth) / layoutVideoHeight));
				progressRate1 = (layoutVideoHeight - startPos) / 50.f;
				progressRate2 = (containerWidth - layoutVideoHeight) / 50.f;
			}
		} catch (Exception e) {
			Toast.makeText(this, R.string.file_wrong, Toast.LENGTH_LONG)
					.show();
			finish();
			return;
		}
		// A tap on the video frame toggles playback, and the progress bar spans the whole clip
		// until a cut range is set.
		FrameLayout ly_video = (FrameLayout) findViewById(R.id.ly_texture);
		ly_video.setOnClickListener(new BtnPlayOnClickListener());
		video_progress.setMax(mVideoInfo.getDuring());
		mBundle.putInt("max_time", mVideoInfo.getDuring());
	}

	/**
	 * 初始化所有组件
	 */
	private void initView() {
		image_bg = (ImageViewTouch_Video) findViewById(R.id.img_bg);
		image_bg.setLockTouch(true);
		image_bg.setDisplayType(DisplayType.FIT_TO_SCREEN);

		video_texture = (TextureView) findViewById(R.id.video_texture);
		video_texture.setSurfaceTextureListener(this);
		ly_texture = (FrameLayout) findViewById(R.id.ly_texture);

		video_progress = (ProgressBar) findViewById(R.id.video_progress);
		btn_play = (ImageView) findViewById(R.id.btn_start);

		toolbar = (FrameLayout) findViewById(R.id.toolbar);

		video_bottom_bar = (VideoBottomBarView) findViewById(R.id.video_bottom_bar);
		video_bottom_bar.setOnVideoBottomBarItemClickListener(this);
		btn_back = findViewById(R.id.ly_back);
		btn_back.setOnClickListener(new BtnBackOnClickListener());

		btn_share = findViewById(R.id.ly_done);
		btn_share.setOnClickListener(new BtnShareOnClickListener());
		ly_rootcontainer = (RelativeLayout) findViewById(R.id.ly_rootcontainer);

		container = findViewById(R.id.ly_center);
		// The listener removes itself first, so it runs once for each relayoutContainer call.
		globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressWarnings("deprecation")
			public void onGlobalLayout() {

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					container.getViewTreeObserver().removeOnGlobalLayoutListener(
							globalLayoutListener);
				} else {
					container.getViewTreeObserver()
							.removeGlobalOnLayoutListener(globalLayoutListener);
				}
				int screenHeight = container.getHeight();
				int screenWidth = container.getWidth();

				boolean needFit = false;
				// The preview square takes the shorter side of the container.
				if (screenHeight > screenWidth) {
					android.widget.FrameLayout.LayoutParams ly = (android.widget.FrameLayout.LayoutParams) ly_texture
							.getLayoutParams();
					ly.width = screenWidth;
					ly.height = screenWidth;
					// needFit is set only when the square side is unchanged; that case reapplies
					// the current fit state.
					if (containerWidth == screenWidth) {
						needFit = true;
					}
					containerWidth = screenWidth;
				} else {
					android.widget.FrameLayout.LayoutParams ly = (android.widget.FrameLayout.LayoutParams) ly_texture
							.getLayoutParams();
					ly.width = screenHeight;
					ly.height = screenHeight;
					if (containerWidth == screenHeight) {
						needFit = true;
					}
					containerWidth = screenHeight;
				}

				// The first pass loads the video because texture sizes depend on containerWidth.
				if (firstInit) {
					initVideoInfo();
					firstInit = false;
				} else {
					if (needFit) {
						onFitButtonClicked(currentFitState);
					}
				}
			}
		};
		// Registers the layout listener and resets the save state and cut handles for a new
		// session.
		relayoutContainer();
		isSaved = false;
		param = new VideoConvertParam();
		cutStartPos = 0;
		cutEndpos = 100;
	}

	/**
	 * 是否正在播放
	 * 
	 * @return true：正在播放，false：暂停
	 */
	private boolean isPlaying() {
		return mMediaPlayer.isPlaying();
	}

	/**
	 * 解析要编辑的视频的uri
	 */
	private void parseVideoUri() {
		// The path comes from a videoUri extra first, then from an ACTION_SEND intent with a
		// video/ type and EXTRA_STREAM.
		Intent intent = getIntent();
		if (intent != null && intent.getExtras() != null) {
			if (intent.getExtras().containsKey("videoUri")) {
				Uri videoUri = intent
						.getParcelableExtra("videoUri");
				mVideoPath = VideoUtil.getRealPathFromURI(this, videoUri);
			}
		}
		if (mVideoPath == null) {
			String action = intent.getAction();
			String type = intent.getType();
			if (Intent.ACTION_SEND.equals(action) && type != null) {
				if (type.startsWith("video/")) {
					Uri videoUri = (Uri) intent
							.getParcelableExtra(Intent.EXTRA_STREAM);
					if (videoUri != null) {
						mVideoPath = VideoUtil.getRealPathFromURI(this, videoUri);
					}
				}
			}
		}

		// With isNeedClip set, the cut panel opens once the player is prepared; a missing path
		// shows a toast and finishes.
		if (mVideoPath != null && mVideoPath.length() > 0) {
			if (getIntent().getExtras().containsKey("isNeedClip")) {
				if (getIntent().getBooleanExtra("isNeedClip", false)) {
					isNeedClip = true;
					Toast.makeText(this, R.string.cut_prompt,
							Toast.LENGTH_LONG).show();
				}
			}
		} else {
			Toast.makeText(this, R.string.file_wrong, Toast.LENGTH_LONG)
					.show();
			finish();
			return;
		}
	}

	/**
	 * 移除handler中的runnable
	 */
	private void removePauseCallback() {
		handler.removeCallbacks(mVideoPauseRunnable);
	}

	/**
	 * 重置各个操作面板
	 */
	private void resetBarViewStats() {
		// Removes every open panel and clears its reference, so the onXxxClicked methods treat the
		// next tap as opening.
		if (cut_bar != null) {
			toolbar.removeView(cut_bar);
			cut_bar = null;
		}
		if (bg_bar != null) {
			toolbar.removeView(bg_bar);
			bg_bar = null;
		}
		if (blur_bar != null) {
			toolbar.removeView(blur_bar);
			blur_bar = null;
		}
		if (fit_bar != null) {
			// The fit panel is disposed of before it leaves the toolbar.
			fit_bar.dispose();
			toolbar.removeView(fit_bar);
			fit_bar = null;
		}
		isBottomOperationViewShow = false;
		video_bottom_bar.resetSelectorStat();
	}

	/**
	 * 开始播放视频
	 */
	private void startPlay() {
		// The pause runnable is scheduled for the time left in the range, e.g. end 10000 ms at
		// position 4000 ms fires after 6000 ms. The tick runnable is removed before it is posted
		// again, so only one tick chain runs.
		handler.postDelayed(mVideoPauseRunnable, getEndTime()
				- getCurrentPosition());
		handler.removeCallbacks(mVideoPlayRunnable);
		mMediaPlayer.start();
		startPlayProgressRunning();
	}

	private void startPlayProgressRunning() {
		handler.postDelayed(mVideoPlayRunnable, 1000);
	}

	private void stateFitClicked() {
		float rate;
		float width;
		float height;
		// Same sizing as initVideoInfo, with the texture centred in the square.
		if ((mVideoInfo.getAngle() / 90.0f) % 2 > 0) {
			width = mVideoInfo.getHeight();
			height = mVideoInfo.getWidth();
		} else {
			width = mVideoInfo.getWidth();
			height = mVideoInfo.getHeight();
		}
		rate = 1.0f * width / height;

		int layoutVideoHeight;
		int layoutVideoWidth;
		if (rate <= 1) {
			layoutVideoHeight = containerWidth;
			layoutVideoWidth = (int) (rate * layoutVideoHeight);
		} else {
			layoutVideoWidth = containerWidth;
			layoutVideoHeight = (int) (layoutVideoWidth / rate);
		}
		FrameLayout.LayoutParams lp = (android.widget.FrameLayout.LayoutParams) video_texture
				.getLayoutParams();
		lp.width = layoutVideoWidth;
		lp.height = layoutVideoHeight;
		lp.gravity = Gravity.CENTER;
		video_texture.setLayoutParams(lp);
	}

	/**
	 * The longer side is stretched to containerWidth times the aspect ratio and the two results
	 * are assigned crossed. Example: a 1920x1080 clip in a 1080 square gets 1080 and 1919, so the
	 * texture becomes 1919 wide and 1080 high and covers the square.
	 */
	private void stateFullClicked() {
		float rate;
		float width;
		float height;
		if ((mVideoInfo.getAngle() / 90.0f) % 2 > 0) {
			width = mVideoInfo.getHeight();
			height = mVideoInfo.getWidth();
		} else {
			width = mVideoInfo.getWidth();
			height = mVideoInfo.getHeight();
		}
		rate = 1.0f * width / height;
		int layoutVideoHeight;
		int layoutVideoWidth;
		if (rate <= 1) {
			layoutVideoHeight = containerWidth;
			layoutVideoWidth = (int) (layoutVideoHeight / rate);
		} else {
			layoutVideoWidth = containerWidth;
			layoutVideoHeight = (int) (layoutVideoWidth * rate);
		}
		FrameLayout.LayoutParams lp = (android.widget.FrameLayout.LayoutParams) video_texture
				.getLayoutParams();
		lp.width = layoutVideoHeight;
		lp.height = layoutVideoWidth;
		video_texture.setLayoutParams(lp);
	}

	/**
	 * Same size as FIT, but the background is hidden so only the video shows.
	 */
	private void stateOriginalClicked() {
		float rate;
		float width;
		float height;
		if ((mVideoInfo.getAngle() / 90.0f) % 2 > 0) {
			width = mVideoInfo.getHeight();
			height = mVideoInfo.getWidth();
		} else {
			width = mVideoInfo.getWidth();
			height = mVideoInfo.getHeight();
		}
		rate = 1.0f * width / height;

		int layoutVideoHeight;
		int layoutVideoWidth;
		if (rate <= 1) {
			layoutVideoHeight = containerWidth;
			layoutVideoWidth = (int) (rate * layoutVideoHeight);
		} else {
			layoutVideoWidth = containerWidth;
			layoutVideoHeight = (int) (layoutVideoWidth / rate);
		}
		FrameLayout.LayoutParams lp = (android.widget.FrameLayout.LayoutParams) video_texture
				.getLayoutParams();
		lp.width = layoutVideoWidth;
		lp.height = layoutVideoHeight;
		lp.gravity = Gravity.CENTER;

		video_texture.setLayoutParams(lp);
		image_bg.setVisibility(View.INVISIBLE);
	}

	private void stopPlayProgressRunning() {
		handler.removeCallbacks(mVideoPlayRunnable);
	}

	/**
	 * Sends each bottom bar item to its panel handler.
	 */
	@Override
	public void OnVideoBottomBarItemClick(VideoBottomItem item) {
		if (item == VideoBottomItem.Cut) {
			onCutClicked();
		} else if (item == VideoBottomItem.Blur) {
			onBlurClicked();
		} else if (item == VideoBottomItem.Background) {
			onBackgroundClicked();
		} else if (item == VideoBottomItem.Flip) {
			onFlipClicked();
		} else if (item == VideoBottomItem.Rotate) {
			onRotateClicked();
		} else if (item == VideoBottomItem.Fit) {
			onFitClicked();
		}
	}

	/**
	 * 显示进行框
	 */
	protected void showProcessDialog1() {
		// Removes any earlier dialog fragment, then shows a new instance with a text argument
		// under the tag process; any exception is ignored.
		try {
			if (dlg != null) {
				FragmentTransaction ft = getSupportFragmentManager()
						.beginTransaction();
				ft.remove(dlg);
				ft.addToBackStack(null);
				ft.commit();
				dlg = null;
			}

			if (dlg == null) {
				dlg = new b();
				Bundle bund = new Bundle();
				bund.putString("text", "Showing Ads \u2026......");
				dlg.setArguments(bund);
			}
			dlg.show(getSupportFragmentManager(), "process");
		} catch (Exception localException) {
		}
	}

	/**
	 * 点击“返回”时,提示是否退出编辑页面
	 */
	public void showQuitDialog() {

		onBackImpl();

	}

	/**
	 * Restarts from the trim start when the position is at or before the start or at or past the
	 * end; a completed play also resets the bar before playback resumes.
	 */
	public void start() {
		int startPoistion = getCurrentPosition();
		int startTime = getStartTime();
		int endTime = getEndTime();
		if (startPoistion <= startTime || startPoistion >= endTime) {
			seekTo(startTime);
			video_progress.setProgress(0);
		}
		if (playComplete) {
			playComplete = false;
			video_progress.setProgress(0);
		}
		startPlay();
	}

	/**
	 * 正在播放时暂停播放
	 */
	public void stopVideoMediaPlay() {
		if (isPlaying()) {
			pause();
		}
	}

	/**
	 * 当播放视频时，不断更新进度条时调用
	 */
	private Runnable mVideoPlayRunnable = new Runnable() {
		public void run() {
			if (isPlaying()) {
				video_progress
						.setProgress(video_progress.getProgress() + 1000);
				startPlayProgressRunning();
			}
		}
	};

	public void loadAdView() {
	}

	@Override
	public void onBlurClose() {
		// Closing the blur panel switches the background to plain white.
		setBgColor(Color.WHITE);
		func_blur = "blur_no";
	}

	/**
	 * Each slider change sets blur mode again and redraws the background at once.
	 */
	@Override
	public void onBlurProgressChange(int value) {
		isSaved = false;
		bgState = BgState.BLUR;
		this.mBlur = value;
		setBg();
		func_blur = "blur_" + value;
	}

	@Override
	public void onBlurTrackingTouch() {
		if (mMediaPlayer != null) {
			stopVideoMediaPlay();
			btn_play.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Tapping the active item closes its panel: the open bar is remembered, all bars are reset,
	 * and the method returns early if this bar was showing. The other panel handlers follow the
	 * same pattern.
	 */
	protected void onBackgroundClicked() {
		image_bg.setVisibility(View.VISIBLE);
		VideoBgBarView tmpBar = bg_bar;
		resetBarViewStats();
		if (tmpBar != null) {
			video_bottom_bar.setInSelectorStat(VideoBottomItem.Background,
					false);
			return;
		}
		isBottomOperationViewShow = true;
		video_bottom_bar.setInSelectorStat(VideoBottomItem.Background, true);

		if (bg_bar == null) {
			bg_bar = new VideoBgBarView(this);
			bg_bar.setOnVideoBgListener(this);
			bg_bar.setPointTo(mColor);
		}
		FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) bg_bar
				.getLayoutParams();
		if (params == null) {
			params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
		}

		params.gravity = Gravity.BOTTOM;
		if (toolbar.indexOfChild(bg_bar) < 0) {
			toolbar.addView(bg_bar, params);
		}
	}

	protected void onBlurClicked() {
		image_bg.setVisibility(View.VISIBLE);
		if (bgState != BgState.BLUR) {
			isSaved = false;
		}
		bgState = BgState.BLUR;
		ViewVideoBlur tmpBar = blur_bar;
		resetBarViewStats();
		if (tmpBar != null) {
			video_bottom_bar.setInSelectorStat(VideoBottomItem.Blur, false);
			return;
		}
		isBottomOperationViewShow = true;
		video_bottom_bar.setInSelectorStat(VideoBottomItem.Blur, true);

		if (blur_bar == null) {
			blur_bar = new ViewVideoBlur(this);
			// The blur panel is given mBlur minus 2 as its ratio.
			blur_bar.setCurrentRatio(mBlur - 2);
			blur_bar.setOnVideoBlurAdjustViewListener(this);
		}
		FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) blur_bar
				.getLayoutParams();
		if (params == null) {
			params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
		}
		params.gravity = Gravity.BOTTOM;
		if (toolbar.indexOfChild(blur_bar) < 0) {
			toolbar.addView(blur_bar, params);
		}
	}

	protected void onCutClicked() {
		CutBarView tmpBar = cut_bar;
		resetBarViewStats();
		if (tmpBar != null) {
			video_bottom_bar.setInSelectorStat(VideoBottomItem.Cut, false);
			return;
		}
		isBottomOperationViewShow = true;
		video_bottom_bar.setInSelectorStat(VideoBottomItem.Cut, true);

		if (cut_bar == null) {
			// The cut bar gets the current range in milliseconds, the saved handle positions on a
			// 0..100 scale and the full duration.
			int min = getStartTime();
			int lastLeft = cutStartPos;

			int max = getEndTime();
			// Falls back to the full duration when no end time is available.
			if (max <= 0)
				max = mVideoInfo.getDuring();
			int lastRight = cutEndpos;
			if (lastRight <= 0) {
				cutEndpos = 100;
				lastRight = 100;
			}

			int dur = mVideoInfo.getDuring();
			int totalRight = 100;
			cut_bar = new CutBarView(this, min, lastLeft, max, lastRight, dur,
					totalRight);
			cut_bar.setOnCutClickListener(this);
			// Appends a marker each time a new cut bar is created.
			func_cut = func_cut + "_cutted";
		}

		FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) cut_bar
				.getLayoutParams();
		if (params == null) {
			params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
		}
		params.gravity = Gravity.BOTTOM;

		if (toolbar.indexOfChild(cut_bar) < 0) {
			toolbar.addView(cut_bar, params);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The share screen reports with result code 1006 whether the file is saved; beginSaveVideo
		// reuses param when it is.
		if (requestCode == 1005 && resultCode == 1006) {
			isSaved = data.getBooleanExtra("isSaved", false);
		}

	}

	public void onBackImpl() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.tips);
		builder.setMessage(R.string.quit_string);

		builder.setPositiveButton(R.string.yes,
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						try {
							// Both branches finish the activity, and ShowInterstitialAD does
							// nothing here.
							if (android.os.Build.VERSION.SDK_INT > 12) {

								ShowInterstitialAD();
								finish();

							} else {
								finish();
							}
						} catch (Throwable localThrowable) {
							finish();
						}
						dialog.dismiss();
						dialog.dismiss();
					}
				});
		builder.setNegativeButton(R.string.no,
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		builder.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video);

		try {

			// The path must be parsed before initView, whose layout pass loads the video from it.
			parseVideoUri();
			initView();

		} catch (Exception e) {
			e.printStackTrace();
			finish();
			return;
		}

	}

	@Override
	protected void onDestroy() {
		if (image_bg != null) {
			// The image is cleared before recycling, so the view never draws a recycled bitmap.
			image_bg.setImageBitmap(null);
		}
		if (bgBitmap != null) {
			if (!bgBitmap.isRecycled()) {
				bgBitmap.recycle();
			}
			bgBitmap = null;
		}
		recyle();
		super.onDestroy();
	}

	@Override
	public void onFitButtonClicked(FitState fitState) {
		// Applies the chosen fit mode to the texture and stores it for the export; any other state
		// returns before the label changes.
		isSaved = false;
		currentFitState = fitState;
		image_bg.setVisibility(View.VISIBLE);

		String temp = "layout_";

		if (fitState == FitState.FULL) {
			stateFullClicked();
			temp += "full";
		} else if (fitState == FitState.FIT) {
			stateFitClicked();
			temp += "fit";
		} else if (fitState == FitState.ORIGINAL) {
			stateOriginalClicked();
			temp += "original";
		} else {
			return;
		}

		func_layout = temp;

	}

	/**
	 * Toggles the fit panel and builds it with the current orientation, fit state and slider
	 * position.
	 */
	protected void onFitClicked() {
		ViewFitBarView tmpBar = fit_bar;
		resetBarViewStats();
		if (tmpBar != null) {
			video_bottom_bar.setInSelectorStat(VideoBottomItem.Fit, false);
			return;
		}
		isBottomOperationViewShow = true;
		video_bottom_bar.setInSelectorStat(VideoBottomItem.Fit, true);

		if (fit_bar == null) {
			fit_bar = new ViewFitBarView(this, isWidthGreatHeight, currentFitState,
					currentFitProgress);
			fit_bar.setOnFitListener(this);
		}

		FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) fit_bar
				.getLayoutParams();
		if (params == null) {
			params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
		}
		params.gravity = Gravity.BOTTOM;

		if (toolbar.indexOfChild(fit_bar) < 0) {
			toolbar.addView(fit_bar, params);
		}
	}

	@Override
	public void onFitProgressBarChanged(final int value) {
		image_bg.setVisibility(View.VISIBLE);
		isSaved = false;
		currentFitProgress = value;
		// The slider shows the background again, so the video is no longer saved alone.
		if (currentFitState == FitState.ORIGINAL) {
			currentFitState = FitState.FIT;
		}
		float rate;
		float width;
		float height;
		if ((mVideoInfo.getAngle() / 90.0f) % 2 > 0) {
			width = mVideoInfo.getHeight();
			height = mVideoInfo.getWidth();
		} else {
			width = mVideoInfo.getWidth();
			height = mVideoInfo.getHeight();
		}
		rate = 1.0f * width / height;
		Log.e("sss-value", String.valueOf(value));
		Log.e("sss-rate", String.valueOf(rate));
		Log.e("progressRate1", String.valueOf(progressRate1));
		Log.e("progressRate2", String.valueOf(progressRate2));

		int layoutVideoHeight;
		int layoutVideoWidth;
		// Example with the 1080x607 clip (landscape, so the else branch): value 25 gives a height
		// of 341 + 25*5.32 = 474 and a width of 474*1.777 = 842. Value 75 gives 341 + 266 +
		// 25*9.46 = 843.
		if (rate <= 1) {// 竖向
			// 按照纵向
			layoutVideoWidth = (int) (value > 50 ? (startPos + progressRate1
					* 50 + 0 + (value - 50) * progressRate2)
					: (startPos + value * progressRate1 + 0));
			layoutVideoHeight = (int) (layoutVideoWidth / rate);
			Log.e("<=1.0ftextureWidth", String.valueOf(layoutVideoWidth));
			Log.e("<=1.0textureHeight", String.valueOf(layoutVideoHeight));
		} else {// 横向
			layoutVideoHeight = (int) (value > 50 ? (startPos + progressRate1
					* 50 + 0 + (value - 50) * progressRate2)
					: (startPos + value * progressRate1 + 0));
			layoutVideoWidth = (int) (layoutVideoHeight * rate);
			Log.e(">1.0ftextureHeight", String.valueOf(layoutVideoHeight));
			Log.e(">1.0textureWidth", String.valueOf(layoutVideoWidth));
		}
		FrameLayout.LayoutParams lp = (android.widget.FrameLayout.LayoutParams) video_texture
				.getLayoutParams();
		lp.width = layoutVideoWidth;
		lp.height = layoutVideoHeight;
		Log.e("final-width", String.valueOf(layoutVideoWidth));
		Log.e("final-height", String.valueOf(layoutVideoHeight));
		video_texture.setLayoutParams(lp);
	}

	protected void onFlipClicked() {
		isSaved = false;
		// Mirroring negates scaleX on both the video and the background so they stay in step.
		video_texture.setScaleX(video_texture.getScaleX() * -1);
		image_bg.setScaleX(image_bg.getScaleX() * -1);
		isMirrored = !isMirrored;

		String temp = "flip_" + isMirrored;
		func_flip = temp;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes an open panel first and returns true; otherwise it shows the quit dialog and
		// returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isBottomOperationViewShow) {
				resetBarViewStats();
				return true;
			}
			showQuitDialog();
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mMediaPlayer != null) {
			stopVideoMediaPlay();
			btn_play.setVisibility(View.VISIBLE);
		}
	}

	protected void onRotateClicked() {
		isSaved = false;
		// Rotation steps through 0, 90, 180 and 270.
		currentRotation += 90;
		if (currentRotation >= 360) {
			currentRotation -= 360;
		}
		video_texture.setRotation(currentRotation);
		image_bg.setRotation(currentRotation);

		// A 90-degree turn swaps which side is longer.
		isWidthGreatHeight = !isWidthGreatHeight;

		String temp = func_rotate + "_rotated";
		func_rotate = temp;
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
			int height) {
		Surface s = null;
		try {

			// A new Surface is wrapped around each texture and kept so onSurfaceTextureDestroyed
			// can release it.
			s = new Surface(surface);
			mMediaPlayer.setSurface(s);
			videoSurface = s;

			// Preparing happens only once; the prepared callback starts playback, opens the cut
			// panel if needed and closes the progress dialog.
			if (!isPrepared) {
				mMediaPlayer
						.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
							@Override
							public void onPrepared(MediaPlayer mediaPlayer) {
								isPrepared = true;
								start();
								if (isNeedClip) {
									onCutClicked();
								}
								dismissProcessDialog();
							}
						});
				showProcessDialog();
				mMediaPlayer.prepare();
			}
			// Seeks to the current position on the newly attached surface.
			mMediaPlayer.seekTo(getCurrentPosition());
		} catch (Exception localException) {
			localException.printStackTrace();
			dismissProcessDialog();
			Toast.makeText(this, R.string.file_wrong, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		// Playback is paused before the surface goes away.
		if (mMediaPlayer != null) {
			stopVideoMediaPlay();
			btn_play.setVisibility(View.VISIBLE);
		}
		if (videoSurface != null) {
			videoSurface.release();
		}
		// Returning true lets TextureView release the SurfaceTexture; a new one comes with the
		// next onSurfaceTextureAvailable.
		return true;
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
			int height) {
		Log.e("onSSizeChanged->width", String.valueOf(width));
		Log.e("onSSizeChanged->height", String.valueOf(height));
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
		// Frames with no timestamp are skipped. In blur mode each new frame rebuilds the blurred
		// background.
		if (surface.getTimestamp() <= 0) {
			return;
		}

		if (bgState == BgState.BLUR) {
			setBg();
		}
	}

	/**
	 * Removes both handler callbacks before pausing, so no tick or end-of-range pause fires while
	 * paused.
	 */
	public void pause() {
		btn_play.setVisibility(View.VISIBLE);
		removePauseCallback();
		stopPlayProgressRunning();
		mMediaPlayer.pause();
	}

	/**
	 * The callbacks are removed before the player is released, so no runnable touches a released
	 * player.
	 */
	public void recyle() {
		handler.removeCallbacks(mVideoPauseRunnable);
		handler.removeCallbacks(mVideoPlayRunnable);
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

	protected void relayoutContainer() {
		container.getViewTreeObserver().addOnGlobalLayoutListener(
				globalLayoutListener);
	}

	/**
	 * The player is paused before seeking, so a seek never leaves it running past the range.
	 */
	public void seekTo(int pos) {
		if (mMediaPlayer.isPlaying()) {
			mMediaPlayer.pause();
		}
		mMediaPlayer.seekTo(pos);
	}

	/**
	 * 设置背景
	 */
	public void setBg() {

		// The old bitmap is detached and recycled before a new one is made, so only one bitmap is
		// held at a time.
		image_bg.setImageBitmap(null);
		if (bgBitmap != null) {
			if (!bgBitmap.isRecycled()) {
				bgBitmap.recycle();
			}
			bgBitmap = null;
		}

		if (bgState == BgState.BLUR) {
			// A 120x120 snapshot keeps the blur cheap enough to redo on every frame.
			bgBitmap = video_texture.getBitmap(120, 120);

			if (bgBitmap == null || bgBitmap.isRecycled()) {
				return;
			}
			// Scales the slider to the preview radius: mBlur 20 gives 0.2*55 = 11.
			float d = (mBlur * 1f / 100) * 55;
			bgBitmap = FastBlurFilter.blur(bgBitmap, (int) d, true);
			image_bg.setImageBitmap(bgBitmap);
			// The background takes the mirroring and rotation of the video so the two line up.
			if (isMirrored) {
				image_bg.setScaleX(-1);
			}
			image_bg.setRotation(currentRotation);
		} else if (bgState == BgState.COLOR) {
			image_bg.setBackgroundColor(mColor);
		}
	}

	@Override
	public void setBgColor(int color) {
		isSaved = false;
		this.mColor = color;
		bgState = BgState.COLOR;
		setBg();
		func_bg = "bg_" + color;
	}

	@Override
	public void setBlurBgFromColor() {
		// Performs a click on the view returned by getInitClickedItem, if any.
		if (video_bottom_bar.getInitClickedItem() != null) {
			video_bottom_bar.getInitClickedItem().performClick();
		}
		func_bg = "bg_blur";
	}

	@Override
	public void setVideoFrameWhenSeekbarChange(int currentPos, int min,
			int max, int left, int right) {
		// The cut panel reports the frame to show and the new range; the progress bar is rescaled
		// to the range length and the handle positions are kept for reopening.
		isSaved = false;
		if (isPlaying()) {
			pause();
		}
		mMediaPlayer.seekTo(currentPos);
		mBundle.putInt("start_time", min);
		mBundle.putInt("end_time", max);
		video_progress.setMax(max - min);
		video_progress.setProgress(0);
		cutStartPos = left;
		cutEndpos = right;
	}

	/**
	 * 监听完成按钮的点击，开始保存视频
	 */
	protected class BtnShareOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Saving needs a range longer than zero; otherwise a toast is shown.
			if (getEndTime() - getStartTime() > 0) {

				beginSaveVideo();
			} else {
				Toast.makeText(VideoActivity.this, R.string.video_great3,
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * 监听video上播放按钮的点击
	 */
	class BtnPlayOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Pauses when playing, otherwise starts from the rules in start(), and toggles the
			// play button to match.
			if (isPlaying()) {
				VideoActivity.this.pause();
				btn_play.setVisibility(View.VISIBLE);
			} else {
				VideoActivity.this.start();
				btn_play.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 监听back的点击
	 */
	protected class BtnBackOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			showQuitDialog();
		}
	}
}

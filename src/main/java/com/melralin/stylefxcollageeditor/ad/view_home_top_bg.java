/*
 * Stands in for a native ad manager by showing a local drawable resource instead of loading
 * anything over the network. The constructor adds a full-size image view. showAd decodes the
 * resource into a bitmap, places it in that view and makes the layout visible, and hideAd makes it
 * invisible again. dispose clears the image and recycles the bitmap after a delay. It reports
 * success unconditionally and answers "nativebg" as its class name, so a rotating container can
 * show it without waiting for a load.
 */
package com.melralin.stylefxcollageeditor.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.cyvirix.lib.view.image.IgnoreRecycleImageView;
import org.cyvirix.libnativemanager.AdLoadListener;
import org.cyvirix.libnativemanager.NatvieAdManagerInterface;

/**
 * 首页顶部使用本地Ad
 * */
public class view_home_top_bg extends RelativeLayout implements NatvieAdManagerInterface {
    /**
     * Next manager in the container's ring; it is only stored and returned here, and stays null
     * until the container sets it.
     */
    NatvieAdManagerInterface mNatvieAdManagerInterface;
    Handler nativeHandler = new Handler();
    private int mResId;
    ImageView imageView;

    public view_home_top_bg(Context context,int resId) {
        super(context);
        mResId = resId;
        imageView = new IgnoreRecycleImageView(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        // CENTER_INSIDE shrinks a large image to fit without cropping and does not enlarge a small
        // one.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(imageView);
    }


    @Override
    public void setNativeAdLoadSuccessListener(AdLoadListener adLoadListener) {

    }

    @Override
    public void startLightTranslateAnimation() {

    }

    @Override
    public boolean getIsSuccess() {
        // Nothing is loaded, so this manager counts as ready from construction onward.
        return true;
    }

    @Override
    public NatvieAdManagerInterface getNextButtonAdManager() {
        return mNatvieAdManagerInterface;
    }

    @Override
    public void setNextButtonAdManager(NatvieAdManagerInterface nextButtonAdManager) {
        mNatvieAdManagerInterface = nextButtonAdManager;
    }

    @Override
    public boolean getIsShow() {
        // Any state other than VISIBLE counts as not shown, including the INVISIBLE state that
        // hideAd sets.
        return this.getVisibility() == View.VISIBLE;
    }

    @Override
    public String getClassName() {
        // The container compares against this string to choose its shorter rotation delay and to
        // dispose the previous item.
        return "nativebg";
    }

    @Override
    public void loadAd() {

    }

    Bitmap bmp_bg;
    @Override
    public void showAd() {
        bmp_bg = BitmapFactory.decodeResource(getResources(), mResId);
        imageView.setImageBitmap(bmp_bg);
        this.setVisibility(View.VISIBLE);
    }

    @Override
    public void dispose() {
        // The 500 ms delay equals the duration of the container's slide animations, so the image
        // stays in place while the view moves.
        nativeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imageView.setImageBitmap(null);
                // The null and isRecycled checks make repeated dispose calls harmless, and nulling
                // the field lets a later showAd decode a fresh bitmap.
                if(bmp_bg != null && !bmp_bg.isRecycled()) {
                    bmp_bg.recycle();
                    bmp_bg = null;
                }
            }
        }, 500);
    }

    @Override
    public void hideAd() {
        // INVISIBLE keeps the view's layout space, unlike GONE.
        this.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setBigImageLightShow(boolean isBigImageLightShow) {
        //不使用
    }

    public void onClick(String str, ADState adState) {
        //不使用
    }
}

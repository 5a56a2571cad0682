/*
 * A rating prompt that inflates view_rate, sizes its cover image and banner from the screen width,
 * plays a frame animation on the banner and forwards clicks to one listener. The positive button
 * reports onPositiveClick. The negative button and the layout_cover area both report
 * onNegativeClick. Clicks that arrive before a listener is set are ignored, and each call to the
 * setter replaces the previous listener.
 */
package com.melralin.stylefxcollageeditor.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melralin.instalens.R;

import org.cyvirix.lib.screen.ScreenUtil;

public class ViewRate extends FrameLayout {

  private Context context;
  private FrameLayout bannerContainer;
  private ImageView coverImage;
  private ImageView bannerImage;
  private View positiveButton, negativeButton;

  public ViewRate(Context context) {
    super(context);
    initView(context);
  }

  public ViewRate(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public ViewRate(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    this.context = context;
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.view_rate, this, true);

    bannerContainer = (FrameLayout) findViewById(R.id.ad_view);
    coverImage = (ImageView) findViewById(R.id.cover);
    bannerImage = (ImageView) findViewById(R.id.banner_img);
    positiveButton = (View) findViewById(R.id.positive_button);
    negativeButton = (View) findViewById(R.id.negative_button);

    // The cover is two thirds of the screen width wide, and its height is that width times
    // 0.62768495. On a 1080 px wide screen this gives a width of 720 and a height of (int)(720 ×
    // 0.62768495) = 451.
    coverImage.getLayoutParams().width = (int) (ScreenUtil.getScreenWidth(context) * 2f / 3);
    coverImage.getLayoutParams().height = (int) (ScreenUtil.getScreenWidth(context) * 2f / 3 * 0.62768495f);
    // The banner image and its container share one width, the screen width less 40 dp, and one
    // base height, that width times 0.2580645. If 40 dp is 120 px on a 1080 px screen, the width
    // is 960 and the image height is 247.
    bannerImage.getLayoutParams().width = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 40);
    bannerImage.getLayoutParams().height = (int) ((ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 40)) * 0.2580645f);
    bannerContainer.getLayoutParams().width = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 40);
    // The container adds getHeightOffset(context, 0) to the same base height before the cast. The
    // fraction is therefore kept until the sum is truncated, so the container can be one pixel
    // taller than the image plus the offset.
    bannerContainer.getLayoutParams().height = (int) ((ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 40)) * 0.2580645f + ScreenUtil.getHeightOffset(context, 0));
    bannerImage.setBackgroundResource(R.drawable.style1_anim);
    // getBackground returns the drawable set on the line above, so style1_anim must be an
    // animation list or this cast throws ClassCastException.
    AnimationDrawable anim = (AnimationDrawable) bannerImage.getBackground();
    anim.start();

    positiveButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (itemClickListener != null) {
          itemClickListener.onPositiveClick();
        }
      }
    });
    negativeButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (itemClickListener != null) {
          itemClickListener.onNegativeClick();
        }
      }
    });
    // A tap on layout_cover counts the same as the negative button, so the listener cannot tell
    // the two apart.
    findViewById(R.id.layout_cover).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (itemClickListener != null) {
          itemClickListener.onNegativeClick();
        }
      }
    });
  }

  /**
   * The listener is read at click time, so it can be set or changed after inflation, and null
   * silences all three click targets.
   */
  private ViewRateItemClickListener itemClickListener;

  public void setViewRateItemClickListener(ViewRateItemClickListener listener) {
    itemClickListener = listener;
  }

  public static interface ViewRateItemClickListener {
    void onPositiveClick();

    void onNegativeClick();
  }
}

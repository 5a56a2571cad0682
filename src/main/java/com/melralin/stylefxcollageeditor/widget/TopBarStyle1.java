/*
 * A custom top bar that inflates its own layout into itself and shows a title read from the XML
 * attribute title_text when one is given. It starts the refresh animation on the spinner image and
 * passes the save area, its text, its loading image and the spinner to SaveButtonStyler. All three
 * constructors end in initView, so code and XML creation behave alike, except that the
 * one-argument form has no attributes to read.
 */
package com.melralin.stylefxcollageeditor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melralin.instalens.R;

import tracking.cloak.SaveButtonStyler;

public class TopBarStyle1 extends FrameLayout {

  public TopBarStyle1(Context context) {
    super(context);
    initView(context, null);
  }

  public TopBarStyle1(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs);
  }

  public TopBarStyle1(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs);
  }

  /**
   * When attributeSet is null, the styled array holds no values and getString returns null, so the
   * title from the layout stays as it is.
   */
  private void initView(Context context, AttributeSet attributeSet) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.view_top_bar_style1, this, true);

    TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.TopBarStyle1);
    String title = typedArray.getString(R.styleable.TopBarStyle1_title_text);
    if (title != null) {
      TextView textView = (TextView) findViewById(R.id.text);
      textView.setText(title);
    }
    // The array is recycled once the title is read and must not be touched after this line.
    typedArray.recycle();

    //设置保存按钮样式
    ImageView spinner = (ImageView) findViewById(R.id.spinner);
    // The spinner is looked up once and used twice: it is animated here and handed to the styler
    // with the other save views. Each of these ids must exist in view_top_bar_style1, or a null
    // view makes these calls fail.
    spinner.startAnimation(AnimationUtils.loadAnimation(context, R.anim.refresh_anim));
    SaveButtonStyler.applyStyle(
            context,
            findViewById(R.id.save_layout),
            (TextView) findViewById(R.id.save_txt),
            (ImageView) findViewById(R.id.loading_img),
            spinner
    );
  }
}

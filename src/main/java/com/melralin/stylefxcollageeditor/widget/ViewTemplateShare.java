/*
 * A row of six share buttons inflated from view_template_share. A tap on share_item_1 through
 * share_item_6 reports the matching fixed code, 1 through 6, to the single registered listener.
 * Taps are dropped while no listener is set. The listener is read when the click happens, so it
 * can be set or swapped after the view is built.
 */
package com.melralin.stylefxcollageeditor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.melralin.instalens.R;

public class ViewTemplateShare extends LinearLayout {

  /**
   * The six item fields are bound in initView and differ only in the code their click handler
   * reports.
   */
  private FrameLayout shareItem1, shareItem2, shareItem3, shareItem4, shareItem5, shareItem6;
  private ShareOpListener shareOpListener;

  public ViewTemplateShare(Context context) {
    super(context);
    initView(context);
  }

  public ViewTemplateShare(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  private void initView(Context context) {
    // getContext() returns the same context that was passed to super, so using it here instead of
    // the parameter changes nothing.
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.view_template_share, this, true);

    shareItem1 = (FrameLayout) findViewById(R.id.share_item_1);
    shareItem1.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (shareOpListener != null) {
          // Code 1 is tied to share_item_1; the listener maps these numbers to actions, so moving
          // items in the layout changes what each code means.
          shareOpListener.onShareOp(1);
        }
      }
    });
    shareItem2 = (FrameLayout) findViewById(R.id.share_item_2);
    shareItem2.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (shareOpListener != null) {
          // Code 2 comes from share_item_2.
          shareOpListener.onShareOp(2);
        }
      }
    });
    shareItem3 = (FrameLayout) findViewById(R.id.share_item_3);
    shareItem3.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (shareOpListener != null) {
          // Code 3 comes from share_item_3.
          shareOpListener.onShareOp(3);
        }
      }
    });
    shareItem4 = (FrameLayout) findViewById(R.id.share_item_4);
    shareItem4.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (shareOpListener != null) {
          // Code 4 comes from share_item_4.
          shareOpListener.onShareOp(4);
        }
      }
    });
    shareItem5 = (FrameLayout) findViewById(R.id.share_item_5);
    shareItem5.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (shareOpListener != null) {
          // Code 5 comes from share_item_5.
          shareOpListener.onShareOp(5);
        }
      }
    });
    shareItem6 = (FrameLayout) findViewById(R.id.share_item_6);
    shareItem6.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (shareOpListener != null) {
          // Code 6 comes from share_item_6, the highest value the listener can receive.
          shareOpListener.onShareOp(6);
        }
      }
    });
  }

  /**
   * Passing null turns every button into a no-op until another listener is set.
   */
  public void setOnShareOpListener(ShareOpListener listener) {
    shareOpListener = listener;
  }

  /**
   * op is always between 1 and 6.
   */
  public static interface ShareOpListener {
    public void onShareOp(int op);
  }
}

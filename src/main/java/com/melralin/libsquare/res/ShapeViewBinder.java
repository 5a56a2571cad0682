/*
 * Callback for drawing a shape: bindViews receives the context, a background ImageView, two
 * TextViews, several layout views and a parent ViewGroup. SquareUiFilterToolBarView checks
 * getIsSuccess to decide whether to build its filter list from a binding.
 */
package com.melralin.libsquare.res;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 绘制shape的回调接口。
 */
public interface ShapeViewBinder {

    boolean getIsSuccess();

    void bindViews(Context context, ImageView bgImageview, View shapeLayout, TextView topTextview,
                   View picFrameView, TextView bottomTextview, View borderLayout,
                   ViewGroup dummyParent);
}

/*
 * Text-adding view that replaces the inherited sticker and label views with this package's own. It
 * also overrides two setup steps: one reuses or creates the inherited f before handing it a
 * TextDrawer, and the other builds a default TextDrawer.
 */
package com.melralin.libsquare.uiview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.melralin.libsquare.widget.label.ISShowTextStickerView;

import org.cyvirix.instatextview.labelview.ListLabelView;
import org.cyvirix.instatextview.textview.InstaTextView;
import org.cyvirix.lib.text.TextDrawer;

/**
 * instasquare中使用的文字添加类。
 */

public class ISInstaTextView extends InstaTextView {

    public ISInstaTextView(Context context) {
        super(context);
    }

    public ISInstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ISShowTextStickerView createShowTextView() {
        return new ISShowTextStickerView(this);
    }

    @Override
    public ListLabelView m() {
        return new ISListLabelView(getContext());
    }

    @Override
    public void n(TextDrawer textDrawer) {
        // When e or f is null, l() runs first; f is then used without a further check.
        if (e == null || f == null) {
            l();
        }
        f.h(textDrawer);
        f.setAddFlag(false);
    }


    @Override
    public void d() {
        TextDrawer textDrawer = new TextDrawer(getContext(), "");
        // Index 1 means the shared typeface list must hold at least two entries.
        textDrawer.e0((Typeface) InstaTextView.getTfList().get(1));
        textDrawer.f0(1);
        textDrawer.R(33);
        b.setVisibility(View.INVISIBLE);
        e(textDrawer);
    }
}

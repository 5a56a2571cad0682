/*
 * A dialog showing only a spinner. The user cannot cancel it, so the code that shows it must
 * dismiss it.
 */
package com.miribex.libuiinstalens.xlbsticker.onlinestore.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}

/*
 * Builds and shows the rate prompt as a full-screen translucent dialog around a ViewRate. The
 * button callbacks only dismiss it, the positive one also opening the store page, and the dismiss
 * listener records the answer.
 */
package com.melralin.stylefxcollageeditor.rate;

import android.app.Activity;
import android.app.Dialog;

import com.melralin.stylefxcollageeditor.application.AppLauncher;
import com.melralin.stylefxcollageeditor.widget.ViewRate;

/**
 * The rate prompt: positive opens the app's store page, negative closes; either way it is answered.
 */
public class RateDialog2 {
    private final Activity activity;

    public RateDialog2(Activity activity, RateConfig config) {
        this.activity = activity;
    }

    public void show() {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        ViewRate viewRate = new ViewRate(activity);
        viewRate.setViewRateItemClickListener(new ViewRate.ViewRateItemClickListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                AppLauncher.openMarketPage(activity.getPackageName());
            }

            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }
        });
        dialog.setContentView(viewRate);
        // Runs on every dismissal, whether by a button or by back, so any close marks the prompt
        // answered and showIfNeeded returns false from then on.
        dialog.setOnDismissListener(d -> RateConfigStore.setAnswered(activity));
        dialog.show();
    }
}

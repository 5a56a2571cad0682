package com.melralin.stylefxcollageeditor.rate;

import android.app.Activity;
import android.content.Context;

/**
 * The automatic rate prompt: once the configured launches are reached and until the user answers; home asks
 * either at its start or on exit, as the config says, the share screens whenever they open.
 */
public class RateDialog {
    private final boolean fromHome;
    private final boolean onExit;

    public RateDialog(boolean fromHome, boolean onExit) {
        this.fromHome = fromHome;
        this.onExit = onExit;
    }

    public static RateConfig getRateConfig(Context context) {
        return new RateConfig(RateConfigStore.getConfig(context));
    }

    public boolean showIfNeeded(Activity activity) {
        RateConfig config = getRateConfig(activity);
        if (RateConfigStore.isAnswered(activity) || config.launches <= 0
                || RateConfigStore.getLaunchCount(activity) < config.launches || (fromHome && onExit != config.exit)) {
            return false;
        }
        new RateDialog2(activity, config).show();
        return true;
    }

    public void show(Activity activity) {
        showIfNeeded(activity);
    }
}

/*
 * Only LoadingDialogBuilder can create the dialog, through the private constructor. The builder
 * makes it at once and its setters change it directly, so create returns that same instance each
 * time and later setter calls still affect it.
 */
package com.melralin.snappic.libads;

import android.app.Activity;
import android.app.ProgressDialog;

public class LoadingDialog extends ProgressDialog {

    private LoadingDialog(Activity activity) {
        super(activity);
    }

    public static class LoadingDialogBuilder {
        private final LoadingDialog dialog;

        public LoadingDialogBuilder(Activity activity) {
            dialog = new LoadingDialog(activity);
        }

        public LoadingDialogBuilder setMessage(String message) {
            dialog.setMessage(message);
            return this;
        }

        public LoadingDialogBuilder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public LoadingDialog create() {
            return dialog;
        }
    }
}

/*
 * Activity base that shows and dismisses a single non-cancellable loading dialog. Both calls may
 * come from any thread, since each posts its work to the UI thread, and dlg tracks the open
 * dialog.
 */
package org.cyvirix.lib.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.melralin.stylefxcollageeditor.R;

public class FragmentActivityTemplate extends AppCompatActivity {

    /**
     * Non-null while a dialog is shown; another show call is then ignored.
     */
    protected b dlg;

    public void showProcessDialog() {
        runOnUiThread(() -> {
            FragmentManager fm = getSupportFragmentManager();
            // A dialog cannot be added once the state is saved; the screen is not visible then.
            if (dlg != null || fm.isStateSaved()) {
                return;
            }
            dlg = new b();
            Bundle args = new Bundle();
            args.putString("text", getString(R.string.lib_loading));
            dlg.setArguments(args);
            dlg.show(fm, "process");
        });
    }

    public void dismissProcessDialog() {
        runOnUiThread(() -> {
            if (dlg != null) {
                dlg.dismissAllowingStateLoss();
                // Cleared so the next showProcessDialog creates a fresh dialog.
                dlg = null;
            }
        });
    }
}

/*
 * Dialog fragment showing a spinner beside the text from its "text" argument; back presses and
 * outside taps cannot close it.
 */
package org.cyvirix.lib.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class ProcessDialogFragment extends DialogFragment {

    public ProcessDialogFragment() {
        // Not cancellable, so only code can close it, as dismissProcessDialog does.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 16 dp in pixels; at density 2.0 this is 32 px, used around the layout and between
        // spinner and text.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(getActivity()));
        TextView text = new TextView(getActivity());
        text.setPadding(pad, 0, 0, 0);
        // Without arguments the text is null and shows empty.
        text.setText(getArguments() == null ? null : getArguments().getString("text"));
        layout.addView(text);
        return new AlertDialog.Builder(getActivity()).setView(layout).create();
    }
}

/*
 * Checks that TemplateCameraSettingActivity stores its three switches and the date format under
 * the "setting" preferences and shows them again when reopened. A fresh launch reads sound
 * "close", front mirror "open" and time stamp "close".
 */
package meltavik.best.libcamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import org.cyvirix.lib.util.PreferenceUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import meltavik.best.libcamera.R;

@RunWith(RobolectricTestRunner.class)
public class TemplateCameraSettingActivityTest {

    @Test
    public void switchesAndDateFormatAreStoredAndShownAgain() {
        ActivityController<TemplateCameraSettingActivity> controller = Robolectric.buildActivity(TemplateCameraSettingActivity.class).setup();
        TemplateCameraSettingActivity activity = controller.get();
        assertEquals("close", PreferenceUtil.get(activity, "setting", "shutter_sound"));
        assertEquals("open", PreferenceUtil.get(activity, "setting", "frontmirror"));
        assertEquals("close", PreferenceUtil.get(activity, "setting", "time_stamp"));

        // Each click flips the stored value between "open" and "close".
        activity.findViewById(R.id.mSlideSwitchView_sound).performClick();
        activity.findViewById(R.id.mSlideSwitchView_frontmirror).performClick();
        activity.findViewById(R.id.mSlideSwitchView_time).performClick();
        // Opens the format dialog; item 3 is picked from its list.
        activity.findViewById(R.id.select_timestamp).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 3, 3);
        // Idling lets the dialog's dismissal and the label update run.
        shadowOf(Looper.getMainLooper()).idle();
        String label = ((TextView) activity.findViewById(R.id.select_timestamp)).getText().toString();
        assertFalse(dialog.isShowing());
        assertEquals("open", PreferenceUtil.get(activity, "setting", "shutter_sound"));
        assertEquals("close", PreferenceUtil.get(activity, "setting", "frontmirror"));
        assertEquals("open", PreferenceUtil.get(activity, "setting", "time_stamp"));
        // The format is stored as the picked position in string form.
        assertEquals("3", PreferenceUtil.get(activity, "setting", "time_format"));
        // Format 3 shows two-digit fields, a four-digit year and 12-hour time with AM or PM.
        assertTrue(label, label.matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d [AP]M"));
        // The activity is fully torn down, so the new one below can only learn the values from
        // preferences.
        controller.pause().stop().destroy();

        TemplateCameraSettingActivity reopened = Robolectric.setupActivity(TemplateCameraSettingActivity.class);
        // Each switch shows the value stored before.
        assertTrue(((SwitchCompat) reopened.findViewById(R.id.mSlideSwitchView_sound)).isChecked());
        assertFalse(((SwitchCompat) reopened.findViewById(R.id.mSlideSwitchView_frontmirror)).isChecked());
        assertTrue(((SwitchCompat) reopened.findViewById(R.id.mSlideSwitchView_time)).isChecked());
        // The label is built again from the stored format; only its date part is checked.
        assertTrue(((TextView) reopened.findViewById(R.id.select_timestamp)).getText().toString().matches("\\d\\d/\\d\\d/\\d{4} .*"));
    }
}

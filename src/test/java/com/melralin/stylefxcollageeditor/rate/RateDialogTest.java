/*
 * Checks that RateDialog shows only once the launch count stored by RateConfigStore reaches the
 * configured number and the constructor flags match the config, and that answering it opens the
 * store page and keeps it hidden afterwards.
 */
package com.melralin.stylefxcollageeditor.rate;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.melralin.stylefxcollageeditor.R;
import com.melralin.stylefxcollageeditor.activity.HomeSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    @Test
    public void asksAfterTheConfiguredLaunchesWhereConfiguredAndNotOnceAnswered() {
        Activity activity = Robolectric.setupActivity(HomeSettingActivity.class);
        // The config wants 2 launches and allows the exit prompt; after one launch even the
        // plainest dialog stays hidden.
        RateConfigStore.save(activity, "{\"launches\":2,\"exit\":true}");
        RateConfigStore.incrementLaunchCount(activity);
        assertFalse(new RateDialog(false, false).showIfNeeded(activity));
        // At 2 launches only the dialog built with both flags true shows.
        RateConfigStore.incrementLaunchCount(activity);
        assertFalse(new RateDialog(true, false).showIfNeeded(activity));
        assertTrue(new RateDialog(true, true).showIfNeeded(activity));

        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.positive_button).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The positive button closes the dialog and starts a market details intent for this
        // package, recorded on the application's shadow.
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // Once answered, it stays hidden.
        assertFalse(new RateDialog(false, false).showIfNeeded(activity));
    }
}

/*
 * Drives a FragmentActivityTemplate through Robolectric. It expects dismissProcessDialog to do
 * nothing harmful when no dialog is up, and showProcessDialog to add a fragment tagged "process"
 * whose dialog is showing. Once the activity is paused and stopped, a dismiss followed by a show
 * must leave no such fragment, without throwing.
 */
package org.cyvirix.lib.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FragmentActivityTemplateTest {

    @Test
    public void processDialogIsSafeWhenNothingShowsAndAfterStateIsSaved() {
        ActivityController<FragmentActivityTemplate> controller = Robolectric.buildActivity(FragmentActivityTemplate.class).setup();
        FragmentActivityTemplate activity = controller.get();
        FragmentManager fm = activity.getSupportFragmentManager();
        activity.dismissProcessDialog();

        activity.showProcessDialog();
        // Idles the main looper so that any posted fragment transaction has run before the tag
        // lookup.
        shadowOf(getMainLooper()).idle();
        assertTrue(((b) fm.findFragmentByTag("process")).getDialog().isShowing());

        controller.pause().stop();
        activity.dismissProcessDialog();
        activity.showProcessDialog();
        shadowOf(getMainLooper()).idle();
        assertNull(fm.findFragmentByTag("process"));
    }
}

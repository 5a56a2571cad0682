/*
 * Checks that the PreferenceUtil classes in the util and preference packages read and write the
 * same store, chosen by the second argument. A value put through either class is read back through
 * the other under the same store and key. The same key in a different store stays null.
 */
package org.cyvirix.lib.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilTest {
    @Test
    public void bothClassesShareOneStoreNamedByTheSecondArgument() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(org.cyvirix.lib.util.PreferenceUtil.get(context, "setting", "time_format"));
        org.cyvirix.lib.util.PreferenceUtil.put(context, "setting", "time_format", "2");
        assertEquals("2", PreferenceUtil.getValue(context, "setting", "time_format"));
        assertNull(PreferenceUtil.getValue(context, "instalens_lock", "time_format"));
        PreferenceUtil.put(context, "lens_levelpartad", "share", "5");
        assertEquals("5", org.cyvirix.lib.util.PreferenceUtil.getString(context, "lens_levelpartad", "share"));
    }
}

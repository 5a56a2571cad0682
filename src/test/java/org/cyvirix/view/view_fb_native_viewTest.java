/*
 * Checks that two views loading the same placement share one entry in the static ad cache. The
 * click report from the first view must leave in place the NativeAd that the second, later load
 * stored there.
 */
package org.cyvirix.view;

import static org.junit.Assert.assertSame;

import com.facebook.ads.NativeAd;

import org.cyvirix.libnativemanager.NatvieAdManagerInterface.ADState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class view_fb_native_viewTest {

    @Test
    public void aClickLeavesTheNewerAdAnotherViewLoadedForTheSamePlacement() {
        view_fb_native_view first = new view_fb_native_view(RuntimeEnvironment.getApplication());
        view_fb_native_view second = new view_fb_native_view(RuntimeEnvironment.getApplication());
        first.setPLACEMENT_ID("placement");
        second.setPLACEMENT_ID("placement");
        first.loadAd();
        second.loadAd();
        // Read after both loads, so this is the ad the cache holds once the second view has
        // loaded.
        NativeAd newer = view_fb_native_view.getAdCache().get("placement").getNativeAd();
        // What the first view's click listener runs.
        first.reportAdEvent(first.getClassName(), ADState.HOMETOP);
        assertSame(newer, view_fb_native_view.getAdCache().get("placement").getNativeAd());
    }
}

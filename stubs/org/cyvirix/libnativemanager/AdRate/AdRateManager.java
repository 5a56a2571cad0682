/* Stand-in for the maker's ad-rate server client (no server here): fetches nothing, so the defaults stay. */
package org.cyvirix.libnativemanager.AdRate;

import android.content.Context;

public class AdRateManager {
    public static void init(String appKey, Context context) {
    }
}

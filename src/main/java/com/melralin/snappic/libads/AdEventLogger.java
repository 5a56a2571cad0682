/*
 * Sends the event under the key "event" in a one-entry map to b.d.
 */
package com.melralin.snappic.libads;

import com.flurry.android.b;

import java.util.Collections;

public class AdEventLogger {
    public static void logEvent(String category, String event) {
        b.d(category, Collections.singletonMap("event", event));
    }
}

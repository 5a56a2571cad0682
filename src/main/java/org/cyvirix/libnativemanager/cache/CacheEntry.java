/*
 * Mutable holder for one cached com.facebook.ads NativeAd, the time it was loaded and whether it
 * was clicked; the ad and date stay null and the flag false until set.
 */
package org.cyvirix.libnativemanager.cache;

import com.facebook.ads.NativeAd;

import java.util.Date;

public class CacheEntry {
    private NativeAd nativeAd;
    private Date loadDate;
    private boolean clicked;

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public Date getLoadDate() {
        return loadDate;
    }

    public void setLoadDate(Date loadDate) {
        this.loadDate = loadDate;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}

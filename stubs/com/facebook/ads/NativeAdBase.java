/* Stand-in for the Facebook Audience Network SDK (not served here): every load reports an error. */
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {
    public void destroy() {
    }
}

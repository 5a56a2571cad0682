/* Stand-in for the Facebook Audience Network SDK (not served here): every load reports an error. */
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();
}

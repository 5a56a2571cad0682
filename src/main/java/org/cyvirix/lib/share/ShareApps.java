/*
 * Package names used to aim a share intent at a single app.
 */
package org.cyvirix.lib.share;

public class ShareApps {
    public static final String instagramPackage = "com.instagram.android";
    public static final String facebookPackage = "com.facebook.katana";
    public static final String whatsappPackage = "com.whatsapp";
}

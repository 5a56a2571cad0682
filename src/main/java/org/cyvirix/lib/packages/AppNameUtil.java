/*
 * Makes a display name from the last dot-separated part of an id, capitalised, or "App" if nothing
 * usable is left.
 */
package org.cyvirix.lib.packages;

public class AppNameUtil {
    public static String getAppName(String appId) {
        String name = appId == null ? "" : appId.substring(appId.lastIndexOf('.') + 1).replaceAll("[^A-Za-z0-9_-]", "");
        return name.isEmpty() ? "App" : Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
}

/*
 * Process-wide mutable settings: the saved application name and whether ads are shown.
 */
package com.melralin.videocreator.activity;

public class SysVideoCreatorConfig {
    public static String savedApplicationName = "VideoCreator";
    public static boolean isShowAd;
}

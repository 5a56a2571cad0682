/*
 * Process-wide static settings; until assigned, maxCount is 0 and both flags false.
 */
package com.melralin.libcollage.activity;

public class CollageFlags {
    public static int maxCount;
    public static boolean isFree;
    public static boolean isPro;
}

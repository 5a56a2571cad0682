/*
 * Three mutable static fields shared process-wide; level starts at zero.
 */
package com.melralin.libsquare;

public class LibFlags {
    public static boolean enabled;
    public static int level = 0;
    public static boolean ready = false;
}

/*
 * Holds one static flag, toolbarAdjust, shared across the process.
 */
package com.melralin.libsquare;

public class SquareConfig {
    public static boolean toolbarAdjust;
}

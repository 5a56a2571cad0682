/*
 * Serializable class whose only member, a static init method, does nothing.
 */
package com.melralin.stylefxcollageeditor.activity;

import java.io.Serializable;

public class VideoFxSelectorActivity implements Serializable {
    public static void init() {
    }
}

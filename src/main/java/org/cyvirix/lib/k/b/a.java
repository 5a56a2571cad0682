package org.cyvirix.lib.k.b;

/**
 * Hears the colour a colour widget settles on.
 */
public interface a {
    void onColorChanged(int color);
}

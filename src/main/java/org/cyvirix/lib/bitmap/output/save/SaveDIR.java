/*
 * Names the save location passed to BitmapSaver; it has a single value.
 */
package org.cyvirix.lib.bitmap.output.save;

public enum SaveDIR {
    PICTURESAPPDIR
}

/*
 * Quarter-turn rotations, turned into GPUImage's own Rotation by constant name.
 */
package org.cyvirix.lib.filter.gpu.util;

public enum Rotation {
    NORMAL, ROTATION_90, ROTATION_180, ROTATION_270
}

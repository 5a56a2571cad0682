package com.melralin.libsquare.res;

/**
 * The square editor's own resources; an editor without any returns null and gets the defaults.
 */
public interface ResManager {
}

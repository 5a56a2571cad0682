package com.melralin.lib.border;

import org.cyvirix.lib.resource.WBRes;

/**
 * A frame for the square editor, listed by its icon and name.
 */
public class BorderRes extends WBRes {
}

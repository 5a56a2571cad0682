package org.cyvirix.lib.resource.d;

import org.cyvirix.lib.resource.WBRes;

/**
 * A fixed list of resources served by index.
 */
public interface a {
    int getCount();

    WBRes a(int index);
}

/*
 * A count of resources and a lookup of one by integer id.
 */
package org.cyvirix.lib.resource.manager;

import org.cyvirix.lib.resource.WBRes;

public interface ResourceManager {
    int getCount();

    WBRes getResource(int id);
}

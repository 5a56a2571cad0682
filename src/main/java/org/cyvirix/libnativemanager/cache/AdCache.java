/*
 * In-memory map from placement id to its cache entry; get returns null for an unknown id and put
 * replaces any earlier entry.
 */
package org.cyvirix.libnativemanager.cache;

import java.util.HashMap;

public class AdCache {
    private final HashMap<String, CacheEntry> entries = new HashMap<>();

    public CacheEntry get(String placementId) {
        return entries.get(placementId);
    }

    public void put(String placementId, CacheEntry entry) {
        entries.put(placementId, entry);
    }
}

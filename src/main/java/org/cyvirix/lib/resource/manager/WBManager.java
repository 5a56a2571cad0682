/*
 * Adds nothing to ResourceManager; it names the same count-and-lookup contract.
 */
package org.cyvirix.lib.resource.manager;

public interface WBManager extends ResourceManager {
}

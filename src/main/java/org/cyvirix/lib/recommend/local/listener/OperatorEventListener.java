/*
 * Callback given an integer event type with a package and class name.
 */
package org.cyvirix.lib.recommend.local.listener;

public interface OperatorEventListener {
    void operatorEvent(int type, String packageName, String className);
}

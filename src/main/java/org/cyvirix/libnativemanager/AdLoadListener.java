/*
 * Callbacks for the outcome of an ad load: success, a click carrying a package name, or failure.
 */
package org.cyvirix.libnativemanager;

public interface AdLoadListener {
    void onSuccess();

    void onClick(String packagename);

    void onFail();
}

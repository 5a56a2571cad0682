/*
 * Records the store activity class that the sticker bar's store button later starts.
 */
package com.miribex.libuiinstalens.xlbsticker.onlinestore;

public class OnlineStoreHelper {

    public static void setSavedClass(Class savedClass) {
        StoreUtils.setSavedClass(savedClass);
    }
}

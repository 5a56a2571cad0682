/*
 * Deletes the whole sticker root depth-first, children before their folder, since a folder must be
 * empty to delete. Failed deletes are ignored.
 */
package com.miribex.libuiinstalens.xlbsticker.onlinestore.resource;

import android.content.Context;

import java.io.File;

public class StickerFileCleaner {

    public static void clearAll(Context context) {
        delete(MaterialStorage.getStickerRoot(context));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}

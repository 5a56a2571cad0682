/*
 * Resolves sticker folders under app storage and writes bitmaps there as PNG. The root is under
 * external files when external storage is mounted at call time and under internal files otherwise,
 * so a change in that state moves where later reads look.
 */
package com.miribex.libuiinstalens.xlbsticker.onlinestore.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Downloaded groups live in <files dir>/<package>.sticker/.material/sticker/<name>/<name>/, the
 * folder StoreUtils.clearStickerCache removes.
 */
public class MaterialStorage {

    public static boolean isSdcardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static File getStickerRoot(Context context) {
        File base = isSdcardAvailable() ? context.getExternalFilesDir(null) : context.getFilesDir();
        return new File(base, context.getApplicationContext().getPackageName() + ".sticker/.material/sticker");
    }

    public static File getStickerDir(Context context, String name) {
        // The group name is used twice: group "dots" lands in .../sticker/dots/dots.
        return new File(getStickerRoot(context), name + "/" + name);
    }

    public static void saveBitmap(Bitmap bitmap, String path) {
        // Missing folders are created first. A failed write is only printed and the caller is not
        // told.
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

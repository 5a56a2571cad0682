/*
 * Static helpers for the sticker store: a connectivity check, removal of one sticker group's
 * cached files, the store endpoint lookup and a process-wide slot that holds a Class.
 */
package com.miribex.libuiinstalens.xlbsticker.onlinestore;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.miribex.libuiinstalens.xlbsticker.onlinestore.resource.MaterialStorage;

import java.io.File;

public class StoreUtils {

    //判断网络是否可用
    public static boolean isNetworkAvailable(Context context) {
        // Returns true when the Wi-Fi or mobile network is connected or connecting. A null context
        // or a missing service gives false, and other transports are not queried.
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo info_wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo info_mobile = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean ret = false;
        if (info_wifi != null) {
            ret = ret || info_wifi.isConnectedOrConnecting();
        }
        if (info_mobile != null) {
            ret = ret | info_mobile.isConnectedOrConnecting();
        }
        if (ret) {
            return true;
        }
        return false;
    }
    /**
     * Deletes the files directly inside a directory and, through deleteRecursively, each
     * subdirectory with its contents. Returns false for a missing path or a plain file, and true
     * only when at least one subdirectory was found; the results of individual deletes are
     * ignored.
     */
    private static boolean deleteContents(String dir_path) {
        File dir = new File(dir_path);
        if (!dir.exists())
            return false;
        if (!dir.isDirectory())
            return false;
        boolean flag = false;
        // 删除文件夹下的所有文件(包括子目录)
        String[] tmp = dir.list();
        for (int i = 0; i < tmp.length; i++) {
            File file;
            if (dir_path.endsWith(File.separator)) {
                file = new File(dir_path + tmp[i]);
            } else {
                file = new File(dir_path + File.separator + tmp[i]);
            }
            if (file.isFile()) {
                file.delete();
            }
            if (file.isDirectory()) {
                // 删除子文件
                deleteContents(dir_path + "/" + tmp[i]);
                // 删除子文件夹
                deleteRecursively(dir_path + "/" + tmp[i]);
                flag = true;
            }
        }
        return flag;
    }
    /**
     * Empties the directory and then removes the directory itself. A null path does nothing, and
     * any exception is printed and swallowed.
     */
    private static void deleteRecursively(String paramString) {
        if (paramString == null)
            return;
        try {
            deleteContents(paramString);
            String str = paramString.toString();
            File f = new File(str);
            f.delete();
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    public static void clearStickerCache(String spathName,Context context) {
        String localsdPath = "";
        String packname = context.getApplicationContext().getPackageName();
        // The root is the app's external files directory when the card is available, and the
        // internal files directory otherwise.
        if (MaterialStorage.isSdcardAvailable())
            localsdPath = context.getExternalFilesDir(null).getPath();
        else
            localsdPath = context.getFilesDir().getAbsolutePath();
        // The group name appears twice in the path; for cat it is
        // <root>/<package>.sticker/.material/sticker/cat/cat.
        deleteRecursively(localsdPath
            + "/" + packname + ".sticker" + "/" + ".material"
            + "/" + "sticker" + "/" + spathName + "/" + spathName);
    }

    /**
     * Shared by the whole process; it is set and read without synchronisation.
     */
    private static Class savedClass;

    /**
     * Both parameters are ignored. The system property stickerstore.url, when set, replaces the
     * store's own URL.
     */
    public static String getGroupStickersUrl(String namespace, String language) {
        // The property is read on every call, so setting it at runtime affects later calls.
        return System.getProperty("stickerstore.url",
                "http://s1.stickerstore.example/Material_library/public/V2/Instalens/getGroupStickers");

    }

    public static Class getSavedClass() {
        return savedClass;
    }

    public static void setSavedClass(Class savedClass) {
        StoreUtils.savedClass = savedClass;
    }
}

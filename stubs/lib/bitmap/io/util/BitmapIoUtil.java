/* Stand-in for an outside bitmap file helper that no registry serves: writes a bitmap losslessly as PNG and reads it back. */
package lib.bitmap.io.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapIoUtil {
    public static Bitmap readBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static boolean writeBitmap(String path, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}

/*
 * Tests the asynchronous bitmap loader against real files in a temporary folder. Each load must
 * hand exactly one result to the callback: either a bitmap downscaled and turned as its EXIF
 * orientation says, or null for a file that does not exist. The load helper polls for that result
 * while idling the main looper, which lets callbacks posted there run.
 */
package org.cyvirix.lib.async;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AsyncBitmapLoaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Bitmap load(File file) throws InterruptedException {
        List<Bitmap> results = new ArrayList<>();
        AsyncBitmapLoader.load(RuntimeEnvironment.getApplication(), Uri.fromFile(file), 300, results::add);
        // Waits about 5 seconds at most (500 rounds of 10 ms). If nothing arrives, the size
        // assertion below fails instead of the test hanging.
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void decodesALargePhotoToTheSizeAskedTurnedAsItsExifSays() throws Exception {
        Bitmap source = Bitmap.createBitmap(1600, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(source);
        canvas.drawColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // Paints the left half red and leaves the right half blue, so the pixel checks below can
        // tell which way the image was turned.
        canvas.drawRect(0, 0, 800, 800, red);
        File file = tmp.newFile("photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        Bitmap bitmap = load(file);
        // Worked numbers: the stored 1600x800 image, turned 90 degrees, is 800x1600, and fitting
        // its long side to 300 gives 150x300.
        assertEquals(150, bitmap.getWidth());
        assertEquals(300, bitmap.getHeight());
        // A 90-degree clockwise turn moves the red left half to the top, so a pixel near the top
        // must be red and one near the bottom blue.
        assertTrue(Color.red(bitmap.getPixel(75, 20)) > 200 && Color.blue(bitmap.getPixel(75, 20)) < 60);
        assertTrue(Color.blue(bitmap.getPixel(75, 280)) > 200 && Color.red(bitmap.getPixel(75, 280)) < 60);
    }

    @Test
    public void answersNullForAFileThatIsNotThere() throws Exception {
        assertNull(load(new File(tmp.getRoot(), "missing.jpg")));
    }
}

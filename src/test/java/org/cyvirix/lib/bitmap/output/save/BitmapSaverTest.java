/*
 * Runs BitmapSaver against Robolectric's content resolver. One test expects a JPEG to be inserted
 * through MediaStore and written to the stream registered for the new row. The other expects a
 * recycled bitmap to be reported as a failure. Callbacks append to the shared results list, which
 * await polls while idling the main looper, so the assertions index results in the order the
 * callbacks added them.
 */
package org.cyvirix.lib.bitmap.output.save;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BitmapSaverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> results = new ArrayList<>();

    /**
     * Gives up after about 5 seconds (500 rounds of 10 ms); an empty list then fails at the first
     * results.get.
     */
    private void await() throws InterruptedException {
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void savesANewJpegInTheAppsPicturesFolder() throws Exception {
        // The test expects the first inserted row to get id 1 under the external images URI. The
        // output stream registered for that URI captures the bytes the saver writes.
        Uri expected = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).registerOutputStream(expected, out);
        BitmapSaver.saveBitmap(app, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), SaveDIR.PICTURESAPPDIR,
                Bitmap.CompressFormat.JPEG, new SaveListener() {
                    @Override
                    public void onSaved(String path, Uri uri) {
                        // The uri goes in first and the path second, matching the indices the
                        // assertions read.
                        results.add(uri);
                        results.add(path);
                    }

                    @Override
                    public void onSaveFailed(Exception e) {
                        results.add(e);
                    }
                });
        await();

        assertEquals(expected, results.get(0));
        assertTrue(((String) results.get(1)).endsWith(".jpg"));
        // Decoding the captured bytes shows that a readable image of the original 40-pixel width
        // was written.
        Bitmap saved = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
        assertEquals(40, saved.getWidth());
        ContentValues values = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("image/jpeg", values.getAsString(MediaStore.Images.Media.MIME_TYPE));
        // The insert is expected to carry the JPEG MIME type and a relative path in a subfolder of
        // Pictures, as PICTURESAPPDIR selects.
        assertEquals("Pictures/StyleFx Collage Editor", values.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
    }

    @Test
    public void failsOnARecycledBitmap() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.recycle();
        BitmapSaver.save(app, bitmap, SaveDIR.PICTURESAPPDIR, Bitmap.CompressFormat.JPEG, new OnBitmapSaveListener() {
            @Override
            public void onSaveDone(String path, Uri uri) {
                results.add(uri);
            }

            @Override
            public void onSavingException(Exception e) {
                results.add(e);
            }
        });
        await();

        // Only the kind of the first result is checked: it must come from the failure callback,
        // not the saved one.
        assertTrue(results.get(0) instanceof Exception);
    }
}

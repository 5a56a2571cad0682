/*
 * Robolectric tests that write image and video files to the public storage folders with chosen
 * modification times, open MVGalleryActivity through its intent extras, tap grid items and press
 * the confirm button. They then check which activity intent gets started and which file URIs it
 * carries.
 */
package com.magic.video.editor.effect.gallery.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MVGalleryActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Writes an 8x8 PNG under a public folder, creating subfolders such as Camera, and stamps the
     * time only after writing, since writing would reset it.
     */
    private static File put(String folder, String name, long time) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(folder), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(time);
        return file;
    }

    /**
     * Taps the given grid positions in order, then presses button1; next_activity_intent names the
     * screen that must be started and carries sticker_extra to show that extras pass through.
     */
    private MVGalleryActivity open(int max, int mediaType, int... taps) {
        Intent next = new Intent().setClassName(app, "editor.Next").putExtra("sticker_extra", "Tattoo");
        MVGalleryActivity gallery = Robolectric.buildActivity(MVGalleryActivity.class, new Intent(app, MVGalleryActivity.class)
                .putExtra("max_select_pic_number_key", max).putExtra("show_people_tip_key", false)
                .putExtra("next_activity_intent", next).putExtra("media_type", mediaType)).setup().get();
        GridView grid = gallery.findViewById(android.R.id.list);
        for (int tap : taps) {
            grid.performItemClick(null, tap, tap);
        }
        gallery.findViewById(android.R.id.button1).performClick();
        return gallery;
    }

    @Test
    public void picksPhotosNewestFirstUpToTheMaximum() throws Exception {
        // Times rise from old to mid to last to clip, so newest first the photo grid reads last,
        // mid, old at positions 0, 1 and 2.
        File old = put(Environment.DIRECTORY_PICTURES, "old.png", 1000000000000L);
        File mid = put(Environment.DIRECTORY_DCIM, "Camera/mid.jpg", 1100000000000L);
        File last = put(Environment.DIRECTORY_PICTURES, "last.png", 1200000000000L);
        put(Environment.DIRECTORY_MOVIES, "clip.mp4", 1300000000000L);

        // With media type 0 the grid counts the three photos and not the clip, and confirming with
        // no taps starts nothing and keeps the gallery open.
        MVGalleryActivity nothing = open(1, 0);
        assertEquals(3, ((GridView) nothing.findViewById(android.R.id.list)).getCount());
        assertNull(shadowOf(nothing).getNextStartedActivity());
        assertFalse(nothing.isFinishing());

        // With a maximum of 1, taps on last and then mid send only mid: as the data, as the uri
        // extra and as the single uris entry.
        MVGalleryActivity one = open(1, 0, 0, 1);
        Intent snap = shadowOf(one).getNextStartedActivity();
        assertEquals("editor.Next", snap.getComponent().getClassName());
        assertEquals(Uri.fromFile(mid), snap.getData());
        assertEquals(Uri.fromFile(mid), snap.getParcelableExtra("uri"));
        assertEquals(Arrays.asList(Uri.fromFile(mid)), snap.getParcelableArrayListExtra("uris"));
        assertEquals("Tattoo", snap.getStringExtra("sticker_extra"));
        assertTrue(one.isFinishing());

        // With a maximum of 2, taps on old, last and mid keep the first two in tap order, drop the
        // third and carry no videoUri.
        Intent collage = shadowOf(open(2, 0, 2, 0, 1)).getNextStartedActivity();
        assertEquals(Arrays.asList(Uri.fromFile(old), Uri.fromFile(last)), collage.getParcelableArrayListExtra("uris"));
        assertFalse(collage.hasExtra("videoUri"));
    }

    @Test
    public void picksAVideo() throws Exception {
        put(Environment.DIRECTORY_PICTURES, "photo.png", 1000000000000L);
        File clip = put(Environment.DIRECTORY_MOVIES, "clip.mp4", 1000000000000L);

        // With media type 2, position 0 must be the clip even though the photo shares its time,
        // and the clip comes back as videoUri and as data.
        Intent video = shadowOf(open(1, 2, 0)).getNextStartedActivity();
        assertEquals(Uri.fromFile(clip), video.getParcelableExtra("videoUri"));
        assertEquals(Uri.fromFile(clip), video.getData());
    }
}

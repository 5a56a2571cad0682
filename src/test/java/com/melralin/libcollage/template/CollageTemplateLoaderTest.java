/*
 * Robolectric checks of CollageTemplateLoader: the templates offered for each photo count, region
 * rectangles read from mask configs and asset info files, thumbnails drawn from given bitmaps, and
 * the outline path of a region with paddings and inner space.
 */
package com.melralin.libcollage.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;

import com.melralin.libcollage.resource.CollageTemplate;

import org.cyvirix.lib.collagelib.resource.collage.CollageRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CollageTemplateLoaderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyPhotoCountFrom1To22GetsLayoutsWithARegionAPhoto() {
        // Each count from 1 to 22 needs at least one template, and every template must have
        // exactly one region per photo.
        for (int n = 1; n <= 22; n++) {
            CollageTemplateLoader loader = new CollageTemplateLoader(context, n);
            assertTrue("photos: " + n, loader.getCount() > 0);
            for (CollageTemplate t : loader.getTemplates()) {
                assertEquals(t.getName(), n, t.getRegions().size());
            }
        }
    }

    @Test
    public void maskTemplateReadsItsConfigIntoMaskedRegions() {
        CollageRegion inset = find(new CollageTemplateLoader(context, 2), "g2_o_3").getRegions().get(1);
        // At scale 1 the second region of g2_o_3 spans 765 to 2295 on both axes, a square 1530
        // units wide, and it has a mask bitmap.
        assertEquals(new Rect(765, 765, 2295, 2295), inset.getScaledRect(1f));
        assertNotNull(inset.getMaskBitmap(context));
    }

    @Test
    public void assetTemplateReadsItsInfoFile() {
        CollageTemplate grid = new CollageTemplateLoader(context, 7).getResource(0);
        // The seventh region of the first 7-photo template is 1530 wide and 1020 tall and ends at
        // 3060 on both axes.
        assertEquals(new Rect(1530, 2040, 3060, 3060), grid.getRegions().get(6).getScaledRect(1f));
    }

    @Test
    public void thumbnailsShowEachPhotoInItsRegion() {
        CollageTemplateLoader loader = new CollageTemplateLoader(context, 2);
        loader.generateThumbnails(Arrays.asList(solid(Color.RED), solid(Color.BLUE)));
        Bitmap halves = find(loader, "g2_2").getThumbnail();
        // Thumbnails come out 250 wide from 40x30 inputs; in g2_2, x 60 shows the first photo and
        // x 190 the second.
        assertEquals(250, halves.getWidth());
        assertEquals(Color.RED, halves.getPixel(60, 125));
        assertEquals(Color.BLUE, halves.getPixel(190, 125));
        Bitmap masked = find(loader, "g2_o_3").getThumbnail();
        // In g2_o_3 the corner shows the first photo and the centre shows the masked second one.
        assertEquals(Color.RED, masked.getPixel(20, 20));
        assertEquals(Color.BLUE, masked.getPixel(125, 125));
    }

    @Test
    public void pathKeepsPaddingsAtTheFrameAndHalfTheSpaceInside() {
        CollageRegion left = find(new CollageTemplateLoader(context, 2), "g2_2").getRegions().get(0);
        RectF bounds = new RectF();
        left.getPath(0.1f, 0.1f, 0, 0, 2f).computeBounds(bounds, true);
        float space = left.getInnerSpace(), h = left.getHorizontalPadding(), v = left.getVerticalPadding();
        // The expected outer edges sit twice the padding in from the frame and the inner edge sits
        // at 1530 minus the inner space, all scaled by 0.1.
        assertEquals(new RectF(2 * h * 0.1f, 2 * v * 0.1f, (1530 - space) * 0.1f, (3060 - 2 * v) * 0.1f), bounds);
    }

    private static CollageTemplate find(CollageTemplateLoader loader, String name) {
        // get() throws when no template has the name, which fails the test.
        return loader.getTemplates().stream().filter(t -> name.equals(t.getName())).findFirst().get();
    }

    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }
}

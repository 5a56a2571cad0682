/*
 * Builds three single-region templates on the 3060 grid and appends them to the given list. Each
 * region is the full square inset by a left, top, right and bottom margin, named g1_1 to g1_3 with
 * matching asset icons.
 */
package com.melralin.libcollage.template;

import com.melralin.libcollage.resource.CollageTemplate;

import org.cyvirix.lib.collagelib.resource.collage.CollageRegion;
import org.cyvirix.lib.collagelib.resource.collage.LibCollagePoint;
import org.cyvirix.lib.resource.WBImageRes;
import org.cyvirix.lib.resource.WBRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The one-photo layouts: full frame, inset and a card with a wider bottom margin.
 */
class SimpleLayoutBuilder {

    /**
     * Margins are left, top, right and bottom. For example, {200, 200, 200, 760} gives the
     * rectangle from (200, 200) to (2860, 2300).
     */
    private static final int[][] MARGINS = {{0, 0, 0, 0}, {306, 306, 306, 306}, {200, 200, 200, 760}};

    static void build(int width, int height, int thickness, int canvasWidth, int defaultSize, List<CollageTemplate> list) {
        for (int i = 0; i < MARGINS.length; i++) {
            int[] m = MARGINS[i];
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(m[0], m[1]));
            points.add(CollageTemplateFactory.createPoint(3060 - m[2], m[1]));
            points.add(CollageTemplateFactory.createPoint(3060 - m[2], 3060 - m[3]));
            points.add(CollageTemplateFactory.createPoint(m[0], 3060 - m[3]));
            List<CollageRegion> regions = new ArrayList<>();
            // The frame height and width go to CollageRegion in that order. The template itself
            // stores canvasWidth and defaultSize as its width and height, and height as its frame
            // size.
            regions.add(new CollageRegion(points, thickness, height, width));
            CollageTemplate template = new CollageTemplate();
            template.setName("g1_" + (i + 1));
            template.setIconFileName("template/g1_" + (i + 1) + ".png");
            template.setIconType(WBRes.LocationType.ASSERT);
            template.setFitType(WBImageRes.FitType.TITLE);
            template.setWidth(canvasWidth);
            template.setHeight(defaultSize);
            template.setThickness(thickness);
            template.setFrameSize(height);
            template.setRegions(regions);
            list.add(template);
        }
    }
}

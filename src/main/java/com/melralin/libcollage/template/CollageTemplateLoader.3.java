package com.melralin.libcollage.template;

import android.content.Context;
import com.melralin.libcollage.resource.CollageTemplate;
import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.collagelib.resource.collage.LibCollageInfo;
import org.cyvirix.lib.collagelib.resource.collage.LibCollagePoint;
import org.cyvirix.lib.resource.WBImageRes;

/**
 * 模板加载器
 */
public class CollageTemplateLoader implements org.cyvirix.lib.resource.manager.WBManager {
    /**
     * Used only by the regions built with a mask asset, those in g4_x and g4_n_3.
     */
    private Context context;
    private int defaultSize = 400;
    /**
     * Templates are appended in the order they are built, and each number is taken from base in
     * the same order. Moving a block therefore changes both its list position and its number.
     */
    private List<CollageTemplate> templates = new ArrayList<CollageTemplate>();

    // Adds the four-image templates, numbered from base; returns the next free number.
    private int addGridTemplates(int outputSize, int lineWidth, int spacing, int base) {
        // Every region here is a polygon on a 3060 by 3060 canvas. 1530 is half of it, 1020 and
        // 2040 are thirds, and 1224 and 1836 are 40% and 60% (3060 × 0.4 = 1224). Corners go
        // clockwise on screen, with y growing downward.
        List<LibCollageInfo> collageRegions = new ArrayList<LibCollageInfo>();
        List<LibCollagePoint> points = new ArrayList<LibCollagePoint>();
        // Plain createPoint is used for corners on the canvas border. createPointWithOffset is
        // used where a corner touches an inner divider. In most calls its last two arguments are 0
        // on an axis that lies on the border, and 1 or 2 on an axis that lies on a divider. Here x
        // 1530 and y 1530 are both divider 1.
        points.add(CollageTemplateFactory.createPoint(0, 0));
        // A divider corner is repeated with the same coordinates and flags in every region that
        // meets there. This one, (1530, 0, 1, 0), appears again in the third region. Change every
        // copy together, or the neighbouring regions stop sharing that corner.
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 0, 1, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 1530, 1, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(0, 1530, 0, 1));
        // The spacing parameter reaches a region only in g4_n_8 and g4_n_9. Everywhere else the
        // second argument is a literal here, and spacing goes only to createTemplate.
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        // A new list is made for each region instead of clearing the previous one, so no two
        // regions hold the same list object.
        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(0, 1530, 0, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 1530, 1, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 3060, 1, 0));
        points.add(CollageTemplateFactory.createPoint(0, 3060));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 0, 1, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 1530, 0, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 1530, 1, 1));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 1530, 1, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 1530, 0, 1));
        points.add(CollageTemplateFactory.createPoint(3060, 3060));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 3060, 1, 0));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        // This template takes the current base as its number. The increment below moves base on to
        // the next free value.
        templates.add(createTemplate("g4_1", WBImageRes.FitType.TITLE, "template/g4_1.png",
                collageRegions, spacing, base, lineWidth));
        base++;

        collageRegions = new ArrayList<LibCollageInfo>();
        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(0, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 0, 1, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 1020, 1, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(0, 1020, 0, 1));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(0, 1020, 0, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 1020, 1, 1));
        // y 2040 is the second horizontal divider, so its corners carry flag 2, while y 1020
        // corners carry 1. Each cell here is 3060 / 3 = 1020 tall.
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 2040, 1, 2));
        points.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 2));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 2));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 2040, 1, 2));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 3060, 1, 0));
        points.add(CollageTemplateFactory.createPoint(0, 3060));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 0, 1, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 0));
        // The right column is one full-height region. Its only divider is x 1530, which it shares
        // with the three stacked cells on the left.
        points.add(CollageTemplateFactory.createPoint(3060, 3060));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 3060, 1, 0));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        templates.add(createTemplate("g4_2", WBImageRes.FitType.TITLE, "template/g4_2.png",
                collageRegions, spacing, base, lineWidth));
        base++;

        collageRegions = new ArrayList<LibCollageInfo>();
        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(0, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 0, 1, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 3060, 1, 0));
        points.add(CollageTemplateFactory.createPoint(0, 3060));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 0, 1, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 1020, 1, 1));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 1020, 1, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 2));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 2040, 1, 2));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 2040, 1, 2));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 2));
        points.add(CollageTemplateFactory.createPoint(3060, 3060));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 3060, 1, 0));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));
        templates.add(createTemplate("g4_3", WBImageRes.FitType.TITLE, "template/g4_3.png",
                collageRegions, spacing, base, lineWidth));
        base++;

        collageRegions = new ArrayList<LibCollageInfo>();
        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(0, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 1530, 0, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(0, 1530, 0, 1));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(0, 1530, 0, 1));
        // The bottom half is cut into three columns at x 1020 and x 2040, flags 1 and 2. All three
        // columns share the y 1530 divider with the full-width top region.
        points.add(CollageTemplateFactory.createPointWithOffset(1020, 1530, 1, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(1020, 3060, 1, 0));
        points.add(CollageTemplateFactory.createPoint(0, 3060));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(1020, 1530, 1, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(2040, 1530, 2, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(2040, 3060, 2, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(1020, 3060, 1, 0));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(2040, 1530, 2, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 1530, 0, 1));
        points.add(CollageTemplateFactory.createPoint(3060, 3060));
        points.add(CollageTemplateFactory.createPointWithOffset(2040, 3060, 2, 0));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));
        templates.add(createTemplate("g4_4", WBImageRes.FitType.TITLE, "template/g4_4.png",
                collageRegions, spacing, base, lineWidth));
        base++;

        collageRegions = new ArrayList<LibCollageInfo>();
        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(0, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(0, 1020, 0, 1));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(0, 1020, 0, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(1020, 1020, 1, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(1020, 2040, 1, 2));
        points.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 2));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 2));
        points.add(CollageTemplateFactory.createPointWithOffset(1020, 2040, 1, 2));
        points.add(CollageTemplateFactory.createPointWithOffset(1020, 3060, 1, 0));
        points.add(CollageTemplateFactory.createPoint(0, 3060));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(1020, 1020, 1, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 1));
        points.add(CollageTemplateFactory.createPoint(3060, 3060));
        points.add(CollageTemplateFactory.createPointWithOffset(1020, 3060, 1, 0));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));
        templates.add(createTemplate("g4_8", WBImageRes.FitType.TITLE, "template/g4_8.png",
                collageRegions, spacing, base, lineWidth));
        base++;

        collageRegions = new ArrayList<LibCollageInfo>();
        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(0, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(2040, 0, 1, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(2040, 2040, 1, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 1));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(2040, 0, 1, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 2));
        points.add(CollageTemplateFactory.createPointWithOffset(2040, 1020, 1, 2));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(2040, 1020, 1, 2));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 2));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(2040, 2040, 1, 1));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 2, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 3060, 2, 0));
        points.add(CollageTemplateFactory.createPoint(0, 3060));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));
        templates.add(createTemplate("g5_7", WBImageRes.FitType.TITLE, "g5_7_icon",
                collageRegions, spacing, base, lineWidth));
        base++;

        collageRegions = new ArrayList<LibCollageInfo>();
        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(0, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(1224, 0, 1, 0));
        // The left column splits at y 1836 (60%) and the right column at y 1224 (40%). The left
        // split is horizontal divider 1 and the right split is divider 2.
        points.add(CollageTemplateFactory.createPointWithOffset(1224, 1836, 1, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(0, 1836, 0, 1));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(0, 1836, 0, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(1224, 1836, 1, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(1224, 3060, 1, 0));
        points.add(CollageTemplateFactory.createPoint(0, 3060));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(1224, 0, 1, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 1224, 0, 2));
        points.add(CollageTemplateFactory.createPointWithOffset(1224, 1224, 1, 2));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(1224, 1224, 1, 2));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 1224, 0, 2));
        points.add(CollageTemplateFactory.createPoint(3060, 3060));
        points.add(CollageTemplateFactory.createPointWithOffset(1224, 3060, 1, 0));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));
        templates.add(createTemplate("g4_13", WBImageRes.FitType.TITLE,
                "template/g4_13.png", collageRegions, spacing, base, lineWidth));
        base++;

        collageRegions = new ArrayList<LibCollageInfo>();
        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(0, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(1836, 0, 1, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(1836, 1530, 1, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(0, 1530, 0, 1));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(1836, 0, 1, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 1530, 0, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(1836, 1530, 1, 1));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(0, 1530, 0, 1));
        // The bottom row splits at x 1224 (40%) while the top row splits at x 1836 (60%). These
        // are two different vertical lines, so this one carries flag 2. The number tells the
        // dividers apart; it does not follow left-to-right order.
        points.add(CollageTemplateFactory.createPointWithOffset(1224, 1530, 2, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(1224, 3060, 2, 0));
        points.add(CollageTemplateFactory.createPoint(0, 3060));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(1224, 1530, 2, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 1530, 0, 1));
        points.add(CollageTemplateFactory.createPoint(3060, 3060));
        points.add(CollageTemplateFactory.createPointWithOffset(1224, 3060, 2, 0));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));
        templates.add(createTemplate("g4_14", WBImageRes.FitType.TITLE,
                "template/g4_14.png", collageRegions, spacing, base, lineWidth));
        base++;

        collageRegions = new ArrayList<LibCollageInfo>();
        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(0, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 3060));
        points.add(CollageTemplateFactory.createPoint(0, 3060));
        // The first region covers the whole canvas. The three regions after it float over its
        // right side.
        collageRegions.add(new LibCollageInfo(
                points, spacing, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        // The overlay squares are about 740 by 740 (1985 to 2724 across, 310 to 1050 down). Each
        // sits roughly 110 below the one above: 1050 to 1160, and 1900 to 2012.
        points.add(CollageTemplateFactory.createPoint(1985, 310));
        points.add(CollageTemplateFactory.createPoint(2724, 310));
        points.add(CollageTemplateFactory.createPoint(2724, 1050));
        points.add(CollageTemplateFactory.createPoint(1985, 1050));

        LibCollageInfo gridRegion = new LibCollageInfo(
                points, spacing, lineWidth, outputSize);
        // Each overlay square is marked floating and not adjustable. The full-canvas region below
        // keeps the defaults.
        gridRegion.setFloating(true);
        gridRegion.setAdjustable(false);
        collageRegions.add(gridRegion);

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(1985, 1160));
        points.add(CollageTemplateFactory.createPoint(2724, 1160));
        points.add(CollageTemplateFactory.createPoint(2724, 1900));
        points.add(CollageTemplateFactory.createPoint(1985, 1900));

        gridRegion = new LibCollageInfo(points,
                spacing, lineWidth, outputSize);
        gridRegion.setFloating(true);
        gridRegion.setAdjustable(false);
        collageRegions.add(gridRegion);

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(1985, 2012));
        points.add(CollageTemplateFactory.createPoint(2724, 2012));
        points.add(CollageTemplateFactory.createPoint(2724, 2752));
        points.add(CollageTemplateFactory.createPoint(1985, 2752));

        gridRegion = new LibCollageInfo(points,
                spacing, lineWidth, outputSize);
        gridRegion.setFloating(true);
        gridRegion.setAdjustable(false);
        collageRegions.add(gridRegion);
        templates.add(createTemplate("g4_n_8", WBImageRes.FitType.TITLE,
                "template/g4_n_8.png", collageRegions, spacing, base, lineWidth));
        base++;

        collageRegions = new ArrayList<LibCollageInfo>();
        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(0, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 3060));
        points.add(CollageTemplateFactory.createPoint(0, 3060));
        collageRegions.add(new LibCollageInfo(
                points, spacing, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        // The three hexagons are the same shape, 1183 wide (939 to 2122) and 1365 tall (308 to
        // 1673). The second is the first shifted by (−618, +1080) and the third by (+617, +1080),
        // which leaves a 52-wide gap between the lower two (1504 to 1556). Move all six corners of
        // a hexagon together to keep its shape.
        points.add(CollageTemplateFactory.createPoint(939, 649));
        points.add(CollageTemplateFactory.createPoint(1530, 308));
        points.add(CollageTemplateFactory.createPoint(2122, 649));
        points.add(CollageTemplateFactory.createPoint(2122, 1332));
        points.add(CollageTemplateFactory.createPoint(1530, 1673));
        points.add(CollageTemplateFactory.createPoint(939, 1332));

        gridRegion = new LibCollageInfo(points,
                spacing, lineWidth, outputSize);
        gridRegion.setFloating(true);
        gridRegion.setAdjustable(false);
        collageRegions.add(gridRegion);

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(321, 1729));
        points.add(CollageTemplateFactory.createPoint(912, 1388));
        points.add(CollageTemplateFactory.createPoint(1504, 1729));
        points.add(CollageTemplateFactory.createPoint(1504, 2412));
        points.add(CollageTemplateFactory.createPoint(912, 2753));
        points.add(CollageTemplateFactory.createPoint(321, 2412));

        gridRegion = new LibCollageInfo(points,
                spacing, lineWidth, outputSize);
        gridRegion.setFloating(true);
        gridRegion.setAdjustable(false);
        collageRegions.add(gridRegion);

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(1556, 1729));
        points.add(CollageTemplateFactory.createPoint(2147, 1388));
        points.add(CollageTemplateFactory.createPoint(2739, 1729));
        points.add(CollageTemplateFactory.createPoint(2739, 2412));
        points.add(CollageTemplateFactory.createPoint(2147, 2753));
        points.add(CollageTemplateFactory.createPoint(1556, 2412));

        gridRegion = new LibCollageInfo(points,
                spacing, lineWidth, outputSize);
        gridRegion.setFloating(true);
        gridRegion.setAdjustable(false);
        collageRegions.add(gridRegion);
        templates.add(createTemplate("g4_n_9", WBImageRes.FitType.TITLE,
                "template/g4_n_9.png", collageRegions, spacing, base, lineWidth));
        base++;

        collageRegions = new ArrayList<LibCollageInfo>();
        points = new ArrayList<LibCollagePoint>();
        // These are four separate rectangles with plain corners and no shared edges. Moving one
        // does not affect the others.
        points.add(CollageTemplateFactory.createPoint(270, 270));
        points.add(CollageTemplateFactory.createPoint(1400, 270));
        points.add(CollageTemplateFactory.createPoint(1400, 1400));
        points.add(CollageTemplateFactory.createPoint(270, 1400));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(1650, 270));
        points.add(CollageTemplateFactory.createPoint(2780, 270));
        points.add(CollageTemplateFactory.createPoint(2780, 1430));
        points.add(CollageTemplateFactory.createPoint(1650, 1430));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(270, 1650));
        points.add(CollageTemplateFactory.createPoint(1400, 1650));
        points.add(CollageTemplateFactory.createPoint(1400, 2810));
        points.add(CollageTemplateFactory.createPoint(270, 2810));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(1650, 1650));
        points.add(CollageTemplateFactory.createPoint(2780, 1650));
        points.add(CollageTemplateFactory.createPoint(2780, 2780));
        points.add(CollageTemplateFactory.createPoint(1650, 2780));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));
        templates.add(createTemplate("g4X_2", WBImageRes.FitType.TITLE,
                "template/Artboard4_2.png", collageRegions, spacing, base, lineWidth));
        base++;

        collageRegions = new ArrayList<LibCollageInfo>();
        points = new ArrayList<LibCollagePoint>();
        // The four squares overlap: the first covers 0 to 1980, the third 1080 to 3060, and the
        // other two are the half-size quarters. Each region is built with its own mask asset path
        // and the context field.
        points.add(CollageTemplateFactory.createPoint(0, 0));
        points.add(CollageTemplateFactory.createPoint(1980, 0));
        points.add(CollageTemplateFactory.createPoint(1980, 1980));
        points.add(CollageTemplateFactory.createPoint(0, 1980));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize,"template/mask/4/g_4x/img1.png",context));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(1530, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 1530));
        points.add(CollageTemplateFactory.createPoint(1530, 1530));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize,"template/mask/4/g_4x/img2.png",context));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(1080, 1080));
        points.add(CollageTemplateFactory.createPoint(3060, 1080));
        points.add(CollageTemplateFactory.createPoint(3060, 3060));
        points.add(CollageTemplateFactory.createPoint(1080, 3060));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize,"template/mask/4/g_4x/img3.png",context));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(0, 1530));
        points.add(CollageTemplateFactory.createPoint(1530, 1530));
        points.add(CollageTemplateFactory.createPoint(1530, 3060));
        points.add(CollageTemplateFactory.createPoint(0, 3060));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize,"template/mask/4/g_4x/img4.png",context));
        templates.add(createTemplate("g4_x", WBImageRes.FitType.TITLE,
                "template/g4_x.png", collageRegions, spacing, base, lineWidth));
        base++;

        collageRegions = new ArrayList<LibCollageInfo>();
        points = new ArrayList<LibCollagePoint>();
        // The regions overlap: a left half, a top band, a right half and a bottom band. Each has
        // its own mask asset under template/mask/4/g4_n_3.
        points.add(CollageTemplateFactory.createPoint(0, 0));
        points.add(CollageTemplateFactory.createPoint(1530, 0));
        points.add(CollageTemplateFactory.createPoint(1530, 3060));
        points.add(CollageTemplateFactory.createPoint(0, 3060));
        collageRegions.add(new LibCollageInfo(
                points, 0, lineWidth, lineWidth,"template/mask/4/g4_n_3/1.png",context));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(4, 0));
        points.add(CollageTemplateFactory.createPoint(3056, 0));
        points.add(CollageTemplateFactory.createPoint(3052, 1526));
        points.add(CollageTemplateFactory.createPoint(4, 1526));
        collageRegions.add(new LibCollageInfo(
                points, 0, lineWidth, lineWidth,"template/mask/4/g4_n_3/2.png",context));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(1530, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 3060));
        points.add(CollageTemplateFactory.createPoint(1530, 3060));
        collageRegions.add(new LibCollageInfo(
                points, 0, lineWidth, lineWidth,"template/mask/4/g4_n_3/3.png",context));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(5, 1534));
        points.add(CollageTemplateFactory.createPoint(3055, 1534));
        points.add(CollageTemplateFactory.createPoint(3055, 3060));
        points.add(CollageTemplateFactory.createPoint(5, 3060));
        collageRegions.add(new LibCollageInfo(
                points, 0, lineWidth, lineWidth,"template/mask/4/g4_n_3/4.png",context));
        templates.add(createTemplate("g4_n_3", WBImageRes.FitType.TITLE,
                "template/g4_n_3.png", collageRegions, spacing, base, lineWidth));
        base++;

        collageRegions = new ArrayList<LibCollageInfo>();
        points = new ArrayList<LibCollagePoint>();
        // There are four slanted columns, each 3060 / 4 = 765 wide. Their tops alternate between y
        // 0 and y 578, and their bottoms between 2482 (3060 − 578) and 3060. Neighbours share
        // whole edges, for example (765, 578) to (765, 3060). Keep the 578 and 2482 pairs in step.
        points.add(CollageTemplateFactory.createPoint(0, 0));
        points.add(CollageTemplateFactory.createPoint(765,578));
        points.add(CollageTemplateFactory.createPoint(765, 3060));
        points.add(CollageTemplateFactory.createPoint(0, 2482));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(765,578));

        points.add(CollageTemplateFactory.createPoint(1530, 0));
        points.add(CollageTemplateFactory.createPoint(1530, 2482));
        points.add(CollageTemplateFactory.createPoint(765, 3060));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();

        points.add(CollageTemplateFactory.createPoint(1530, 0));
        points.add(CollageTemplateFactory.createPoint(2295, 578));
        points.add(CollageTemplateFactory.createPoint(2295, 3060));
        points.add(CollageTemplateFactory.createPoint(1530, 2482));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();

        points.add(CollageTemplateFactory.createPoint(2295,578));
        points.add(CollageTemplateFactory.createPoint(3060,0));
        points.add(CollageTemplateFactory.createPoint(3060, 2482));
        points.add(CollageTemplateFactory.createPoint(2295, 3060));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));
        templates.add(createTemplate("g4_n_4", WBImageRes.FitType.TITLE,
                "template/g4_n_4.png", collageRegions, spacing, base, lineWidth));
        base++;
        collageRegions = new ArrayList<LibCollageInfo>();
        points = new ArrayList<LibCollagePoint>();
        // The four regions form a pinwheel. All of them meet at the centre (1530, 1530), which
        // carries flags (1, 1) in every copy. Each outer corner sits a third of the way along a
        // canvas side (1020 or 2040), turning round the canvas.
        points.add(CollageTemplateFactory.createPoint(0, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(2040, 0, 1, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 1530, 1, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(0, 1020, 0, 1));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(2040, 0, 1, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 1530, 1, 1));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(0, 1020, 0, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 1530, 1, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(1020, 3060, 1, 0));
        points.add(CollageTemplateFactory.createPoint(0, 3060));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(1020, 3060, 1, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 1530, 1, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 1));
        points.add(CollageTemplateFactory.createPoint(3060, 3060));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));
        templates.add(createTemplate("g4_n_1", WBImageRes.FitType.TITLE,
                "template/new/4/g4_n_1.png", collageRegions, spacing, base, lineWidth));
        base++;
        collageRegions = new ArrayList<LibCollageInfo>();
        points = new ArrayList<LibCollagePoint>();
        // The left region's right edge runs from (2040, 0) to (1020, 3060), so x = 2040 − y / 3
        // along it. That gives about 1700 at y 1020 and 1360 at y 2040. The strips on the right
        // start at 1699 and 1359 so that they meet this slanted edge. The corners are plain points
        // with no divider flags.
        points.add(CollageTemplateFactory.createPoint(0, 0));
        points.add(CollageTemplateFactory.createPoint(2040, 0));
        points.add(CollageTemplateFactory.createPoint(1020, 3060));
        points.add(CollageTemplateFactory.createPoint(0, 3060));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(2040, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 1020));
        points.add(CollageTemplateFactory.createPoint(1699, 1020));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(1699, 1020));
        points.add(CollageTemplateFactory.createPoint(3060, 1020));
        points.add(CollageTemplateFactory.createPoint(3060, 2040));
        points.add(CollageTemplateFactory.createPoint(1359, 2040));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(1359, 2040));
        points.add(CollageTemplateFactory.createPoint(3060, 2040));
        points.add(CollageTemplateFactory.createPoint(3060, 3059));
        points.add(CollageTemplateFactory.createPoint(1020, 3059));
        collageRegions.add(
                new LibCollageInfo(points, 10,
                        lineWidth,  outputSize));
        templates.add(createTemplate("g4_n_2", WBImageRes.FitType.TITLE,
                "template/new/4/g4_n_2.png", collageRegions, spacing, base, lineWidth));
        base++;
        collageRegions = new ArrayList<LibCollageInfo>();
        points = new ArrayList<LibCollagePoint>();
        // Three cards sit on top, starting at x 190, 1150 and 2100 with 190-wide gaps between them
        // and a 190 margin at both sides (3060 − 2870 = 190). One wide card spans the bottom, from
        // y 1530 to 2930.
        points.add(CollageTemplateFactory.createPoint(190, 140));
        points.add(CollageTemplateFactory.createPoint(960, 140));
        points.add(CollageTemplateFactory.createPoint(960, 1410));
        points.add(CollageTemplateFactory.createPoint(190, 1410));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth,  outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(1150, 140));
        points.add(CollageTemplateFactory.createPoint(1910, 140));
        points.add(CollageTemplateFactory.createPoint(1910, 1410));
        points.add(CollageTemplateFactory.createPoint(1150, 1410));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth,  outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(2100, 140));
        points.add(CollageTemplateFactory.createPoint(2870, 140));
        points.add(CollageTemplateFactory.createPoint(2870, 1410));
        points.add(CollageTemplateFactory.createPoint(2100, 1410));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth,  outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(190, 1530));
        points.add(CollageTemplateFactory.createPoint(2870, 1530));
        points.add(CollageTemplateFactory.createPoint(2870, 2930));
        points.add(CollageTemplateFactory.createPoint(190, 2930));
        collageRegions.add(new LibCollageInfo(
                points, 10, lineWidth,  outputSize));
        templates.add(createTemplate("g4X_5", WBImageRes.FitType.TITLE,
                "template/Artboard4_5.png", collageRegions, spacing, base, lineWidth));
        base++;
        // The returned value is the base passed in plus 17, one for each template above. A
        // following call can start numbering there without reusing a number.
        return base;
    }

}

package com.melralin.libcollage.template;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

import com.melralin.libcollage.resource.CollageTemplate;
import org.cyvirix.lib.collagelib.resource.collage.CollageRegion;
import org.cyvirix.lib.collagelib.resource.collage.LibCollagePoint;
import org.cyvirix.lib.resource.WBImageRes;
import org.cyvirix.lib.resource.manager.ResourceManager;

/**
 * Keeps the collage templates it builds in one list and hands out their ids.
 */
public class CollageTemplateLoader implements ResourceManager {

	
	/**
	 * Templates are appended in the order they are built, so their list order matches their ids.
	 */
	private List<CollageTemplate> templates = new ArrayList<CollageTemplate>();
	private int defaultSize = 400;
	private Context context;
	
	
	// Adds the three-image templates, numbered from id on, and returns the next free id.
	private int addTemplates2(int borderWidth, int borderColor, int type, int id){
		
		// Most templates here lay regions out in a 0–3060 square. The inset ones keep a margin
		// inside it, for example 270 on each side in g3X_10.
		List<CollageRegion> regions = new ArrayList<CollageRegion>();
		List<LibCollagePoint> points1 = new ArrayList<LibCollagePoint>();
		// Three staggered columns, each 770 wide (190–960, 1150–1920, 2110–2880) with 190 between
		// them. Each column starts 350–360 lower than the one to its left.
		points1.add(CollageTemplateFactory.createPoint(190, 260));
		points1.add(CollageTemplateFactory.createPoint(960, 260));
		points1.add(CollageTemplateFactory.createPoint(960, 2100));
		points1.add(CollageTemplateFactory.createPoint(190, 2100));
		CollageRegion r1 = new CollageRegion(points1, 10, borderColor, borderWidth);
		regions.add(r1);
		
		List<LibCollagePoint> points2 = new ArrayList<LibCollagePoint>();
		points2.add(CollageTemplateFactory.createPoint(1150, 610));
		points2.add(CollageTemplateFactory.createPoint(1920, 610));
		points2.add(CollageTemplateFactory.createPoint(1920, 2450));
		points2.add(CollageTemplateFactory.createPoint(1150, 2450));
		CollageRegion r2 = new CollageRegion(points2, 10, borderColor, borderWidth);
		regions.add(r2);
		
		List<LibCollagePoint> points3 = new ArrayList<LibCollagePoint>();		
		points3.add(CollageTemplateFactory.createPoint(2110, 970));
		points3.add(CollageTemplateFactory.createPoint(2880, 970));
		points3.add(CollageTemplateFactory.createPoint(2880, 2710));
		points3.add(CollageTemplateFactory.createPoint(2110, 2710));
		CollageRegion r3 = new CollageRegion(points3, 10, borderColor, borderWidth);
		regions.add(r3);
		
		// Each template names the background asset it is drawn over. The inset layouts use 7.png,
		// 2.png and 4.png, the edge-to-edge ones 10.png.
		CollageTemplate template25 = createTemplate("g3X_12", WBImageRes.FitType.TITLE, "collageinfo/bg/7.png", regions, type, id, borderColor);
		templates.add(template25);
		// Each template takes the current id, then the counter moves on by one. Called with id =
		// 25, the sixteen templates get 25 to 40 and 41 is returned.
		id++;
		// A new region list per template, so no two templates are handed the same list object.
		regions = new ArrayList<CollageRegion>();
		
		points1 = new ArrayList<LibCollagePoint>();
		// Two 1120 squares stacked on the left (270–1390) with a 270 gap. The tall column on the
		// right runs from y = 270 to 2810.
		points1.add(CollageTemplateFactory.createPoint(270, 270));
		points1.add(CollageTemplateFactory.createPoint(1390, 270));
		points1.add(CollageTemplateFactory.createPoint(1390, 1390));
		points1.add(CollageTemplateFactory.createPoint(270, 1390));
	    r1 = new CollageRegion(points1, 10, borderColor, borderWidth);
		regions.add(r1);
		
		points2 = new ArrayList<LibCollagePoint>();
		points2.add(CollageTemplateFactory.createPoint(270, 1660));
		points2.add(CollageTemplateFactory.createPoint(1390, 1660));
		points2.add(CollageTemplateFactory.createPoint(1390, 2780));
		points2.add(CollageTemplateFactory.createPoint(270, 2780));
		r2 = new CollageRegion(points2, 10, borderColor, borderWidth);
		regions.add(r2);

		points3 = new ArrayList<LibCollagePoint>();
		points3.add(CollageTemplateFactory.createPoint(1660, 270));
		points3.add(CollageTemplateFactory.createPoint(2780, 270));
		points3.add(CollageTemplateFactory.createPoint(2780, 2810));
		points3.add(CollageTemplateFactory.createPoint(1660, 2810));
		r3 = new CollageRegion(points3, 10, borderColor, borderWidth);
		regions.add(r3);
		CollageTemplate template26 = createTemplate("g3X_10", WBImageRes.FitType.TITLE, "collageinfo/bg/10.png", regions, type, id, borderColor);
		templates.add(template26);
		id++;
		regions = new ArrayList<CollageRegion>();
		
		points1 = new ArrayList<LibCollagePoint>();
		points1.add(CollageTemplateFactory.createPoint(0, 0));
		// The cut at x = 1530 is made with the same createPointWithOffset arguments in every
		// region that shares it. Change them together, or the shared edge of r1 and r2/r3 no
		// longer lines up.
		points1.add(CollageTemplateFactory.createPointWithOffset(1530, 0, 1, 0));
		points1.add(CollageTemplateFactory.createPointWithOffset(1530, 3060, 1, 0));
		points1.add(CollageTemplateFactory.createPoint(0, 3060));
	    r1 = new CollageRegion(points1, 10, borderColor, borderWidth);
		regions.add(r1);
		
		points2 = new ArrayList<org.cyvirix.lib.collagelib.resource.collage.LibCollagePoint>();
		points2.add(CollageTemplateFactory.createPointWithOffset(1530, 0, 1, 0));
		points2.add(CollageTemplateFactory.createPoint(3060, 0));
		points2.add(CollageTemplateFactory.createPointWithOffset(3060, 1530, 0, 1));
		points2.add(CollageTemplateFactory.createPointWithOffset(1530, 1530, 1, 1));
		r2 = new CollageRegion(points2, 10, borderColor, borderWidth);
		regions.add(r2);
		
		points3 = new ArrayList<org.cyvirix.lib.collagelib.resource.collage.LibCollagePoint>();
		points3.add(CollageTemplateFactory.createPointWithOffset(1530, 1530, 1, 1));
		points3.add(CollageTemplateFactory.createPointWithOffset(3060, 1530, 0, 1));
		points3.add(CollageTemplateFactory.createPoint(3060, 3060));
		points3.add(CollageTemplateFactory.createPointWithOffset(1530, 3060, 1, 0));
		r3 = new CollageRegion(points3, 10, borderColor, borderWidth);
		regions.add(r3);
		
		CollageTemplate template27 = createTemplate("g3_5", WBImageRes.FitType.TITLE, "collageinfo/bg/10.png", regions, type, id, borderColor);
		templates.add(template27);
		id++;
		regions = new ArrayList<CollageRegion>();
		
		points1 = new ArrayList<LibCollagePoint>();
		// Left half split at y = 1530 into two squares. The right half spans the full height.
		points1.add(CollageTemplateFactory.createPoint(0, 0));
		points1.add(CollageTemplateFactory.createPointWithOffset(1530, 0, 1, 0));
		points1.add(CollageTemplateFactory.createPointWithOffset(1530, 1530, 1, 1));
		points1.add(CollageTemplateFactory.createPointWithOffset(0, 1530, 0, 1));
	    r1 = new CollageRegion(points1, 10, borderColor, borderWidth);
		regions.add(r1);
		
		points2 = new ArrayList<org.cyvirix.lib.collagelib.resource.collage.LibCollagePoint>();
		points2.add(CollageTemplateFactory.createPointWithOffset(0, 1530, 0, 1));
		points2.add(CollageTemplateFactory.createPointWithOffset(1530, 1530, 1, 1));
		points2.add(CollageTemplateFactory.createPointWithOffset(1530, 3060, 1, 0));
		points2.add(CollageTemplateFactory.createPoint(0, 3060));
		r2 = new CollageRegion(points2, 10, borderColor, borderWidth);
		regions.add(r2);
		
		points3 = new ArrayList<org.cyvirix.lib.collagelib.resource.collage.LibCollagePoint>();		
		points3.add(CollageTemplateFactory.createPointWithOffset(1530, 0, 1, 0));
		points3.add(CollageTemplateFactory.createPoint(3060, 0));
		points3.add(CollageTemplateFactory.createPoint(3060, 3060));
		points3.add(CollageTemplateFactory.createPointWithOffset(1530, 3060, 1, 0));
		r3 = new CollageRegion(points3, 10, borderColor, borderWidth);
		regions.add(r3);
		CollageTemplate template28 = createTemplate("g3_6", WBImageRes.FitType.TITLE, "collageinfo/bg/10.png", regions, type, id, borderColor);
		templates.add(template28);
		id++;
		regions = new ArrayList<CollageRegion>();
		
		points1 = new ArrayList<LibCollagePoint>();
		// Top half split at x = 1530 into two squares. The bottom half spans the full width.
		points1.add(CollageTemplateFactory.createPoint(0, 0));
		points1.add(CollageTemplateFactory.createPointWithOffset(1530, 0, 1, 0));
		points1.add(CollageTemplateFactory.createPointWithOffset(1530, 1530, 1, 1));
		points1.add(CollageTemplateFactory.createPointWithOffset(0, 1530, 0, 1));
	    r1 = new CollageRegion(points1, 10, borderColor, borderWidth);
		regions.add(r1);
		
		points2 = new ArrayList<org.cyvirix.lib.collagelib.resource.collage.LibCollagePoint>();
		points2.add(CollageTemplateFactory.createPointWithOffset(1530, 0, 1, 0));
		points2.add(CollageTemplateFactory.createPointWithOffset(3060, 0, 0, 0));
		points2.add(CollageTemplateFactory.createPointWithOffset(3060, 1530, 0, 1));
		points2.add(CollageTemplateFactory.createPointWithOffset(1530, 1530, 1, 1));
		r2 = new CollageRegion(points2, 10, borderColor, borderWidth);
		regions.add(r2);
		
		points3 = new ArrayList<org.cyvirix.lib.collagelib.resource.collage.LibCollagePoint>();
		points3.add(CollageTemplateFactory.createPointWithOffset(0, 1530, 0, 1));
		points3.add(CollageTemplateFactory.createPointWithOffset(3060, 1530, 0, 1));
		points3.add(CollageTemplateFactory.createPoint(3060, 3060));
		points3.add(CollageTemplateFactory.createPointWithOffset(0, 3060, 0, 0));
		r3 = new CollageRegion(points3, 10, borderColor, borderWidth);
		regions.add(r3);
		CollageTemplate template29 = createTemplate("g3_8", WBImageRes.FitType.TITLE, "collageinfo/bg/10.png", regions, type, id, borderColor);
		templates.add(template29);
id++;
		
		regions = new ArrayList<CollageRegion>();
		points1 = new ArrayList<LibCollagePoint>();
		// Full-width top half. The bottom half is split at x = 1530.
		points1.add(CollageTemplateFactory.createPoint(0, 0));
		points1.add(CollageTemplateFactory.createPoint(3060, 0));
		points1.add(CollageTemplateFactory.createPointWithOffset(3060, 1530, 0, 1));
		points1.add(CollageTemplateFactory.createPointWithOffset(0, 1530, 0, 1));
	    r1 = new CollageRegion(points1, 10, borderColor, borderWidth);
		regions.add(r1);
		
		points2 = new ArrayList<org.cyvirix.lib.collagelib.resource.collage.LibCollagePoint>();
		points2.add(CollageTemplateFactory.createPointWithOffset(0, 1530, 0, 1));
		points2.add(CollageTemplateFactory.createPointWithOffset(1530, 1530, 1, 1));
		points2.add(CollageTemplateFactory.createPointWithOffset(1530, 3060, 1, 0));
		points2.add(CollageTemplateFactory.createPoint(0, 3060));
		r2 = new CollageRegion(points2, 10, borderColor, borderWidth);
		regions.add(r2);
		
		points3 = new ArrayList<org.cyvirix.lib.collagelib.resource.collage.LibCollagePoint>();
		points3.add(CollageTemplateFactory.createPointWithOffset(1530, 1530, 1, 1));
		points3.add(CollageTemplateFactory.createPointWithOffset(3060, 1530, 0, 1));
		points3.add(CollageTemplateFactory.createPoint(3060, 3060));
		points3.add(CollageTemplateFactory.createPointWithOffset(1530, 3060, 1, 0));
		r3 = new CollageRegion(points3, 10, borderColor, borderWidth);
		regions.add(r3);
		CollageTemplate template30 = createTemplate("g3_7", WBImageRes.FitType.TITLE, "collageinfo/bg/10.png", regions, type, id, borderColor);
		templates.add(template30);
id++;
		regions = new ArrayList<CollageRegion>();
		
		points1 = new ArrayList<LibCollagePoint>();
		points1.add(CollageTemplateFactory.createPoint(0, 0));
		points1.add(CollageTemplateFactory.createPoint(3060, 0));
		// Region outlines are not fixed at four corners. This template uses 3, 4 and 3 points, and
		// later ones use 6 and 7.
		points1.add(CollageTemplateFactory.createPoint(0, 1530));
	    r1 = new CollageRegion(points1, 10, borderColor, borderWidth);
		regions.add(r1);
		
		points2 = new ArrayList<org.cyvirix.lib.collagelib.resource.collage.LibCollagePoint>();
		// Middle band bounded by the two diagonals (0, 1530)–(3060, 0) and (0, 3060)–(3060, 1530).
		// Its corners are repeated exactly from r1 and r3, so the three regions tile the square.
		points2.add(CollageTemplateFactory.createPoint(0, 1530));
		points2.add(CollageTemplateFactory.createPoint(3060, 0));
		points2.add(CollageTemplateFactory.createPoint(3060, 1530));
		points2.add(CollageTemplateFactory.createPoint(0, 3060));
		r2 = new CollageRegion(points2, 10, borderColor, borderWidth);
		regions.add(r2);
		
		points3 = new ArrayList<org.cyvirix.lib.collagelib.resource.collage.LibCollagePoint>();
		points3.add(CollageTemplateFactory.createPoint(0, 3060));
		points3.add(CollageTemplateFactory.createPoint(3060, 1530));
		points3.add(CollageTemplateFactory.createPoint(3060, 3060));
		r3 = new CollageRegion(points3, 10, borderColor, borderWidth);
		regions.add(r3);
		CollageTemplate template31 = createTemplate("g3_n_1", WBImageRes.FitType.TITLE, "collageinfo/bg/10.png", regions, type, id, borderColor);
		templates.add(template31);
id++;
		regions = new ArrayList<CollageRegion>();
		
		points1 = new ArrayList<LibCollagePoint>();
		points1.add(CollageTemplateFactory.createPoint(0, 0));
		points1.add(CollageTemplateFactory.createPoint(2040, 0));
		// (1444, 1502) lies on the line from (0, 1020) to (3060, 2040): 1020 + 1444 / 3 ≈ 1501. It
		// is also r2's inner corner, so the three regions meet at one point. Move it only along
		// that line, or a gap or overlap opens.
		points1.add(CollageTemplateFactory.createPoint(1444, 1502));
		points1.add(CollageTemplateFactory.createPoint(0, 1020));
	    r1 = new CollageRegion(points1, 10, borderColor, borderWidth);
		regions.add(r1);
		
		points2 = new ArrayList<org.cyvirix.lib.collagelib.resource.collage.LibCollagePoint>();
		points2.add(CollageTemplateFactory.createPoint(2040, 0));
		points2.add(CollageTemplateFactory.createPoint(3060, 0));
		points2.add(CollageTemplateFactory.createPoint(3060, 2040));
		points2.add(CollageTemplateFactory.createPoint(1444, 1502));
		r2 = new CollageRegion(points2, 10, borderColor, borderWidth);
		regions.add(r2);
		
		points3 = new ArrayList<org.cyvirix.lib.collagelib.resource.collage.LibCollagePoint>();
		points3.add(CollageTemplateFactory.createPoint(0, 1020));
		points3.add(CollageTemplateFactory.createPoint(3060, 2040));
		points3.add(CollageTemplateFactory.createPoint(3060, 3060));
		points3.add(CollageTemplateFactory.createPoint(0, 3060));
		r3 = new CollageRegion(points3, 10, borderColor, borderWidth);
		regions.add(r3);
		CollageTemplate template32 = createTemplate("g3_n_2", WBImageRes.FitType.TITLE, "collageinfo/bg/10.png", regions, type, id, borderColor);
		templates.add(template32);
id++;
		regions = new ArrayList<CollageRegion>();
		
		points1 = new ArrayList<LibCollagePoint>();
		// Three slanted columns 1020 wide. Each top edge rises or falls by 620 across its column
		// and each bottom edge likewise, alternating direction from column to column.
		points1.add(CollageTemplateFactory.createPoint(0, 620));
		points1.add(CollageTemplateFactory.createPoint(1020, 0));
		points1.add(CollageTemplateFactory.createPoint(1020, 2440));
		points1.add(CollageTemplateFactory.createPoint(0, 3060));
	    r1 = new CollageRegion(points1, 10, borderColor, borderWidth);
		regions.add(r1);
		
		points2 = new ArrayList<org.cyvirix.lib.collagelib.resource.collage.LibCollagePoint>();
		points2.add(CollageTemplateFactory.createPoint(1020, 0));
		points2.add(CollageTemplateFactory.createPoint(2040, 620));
		points2.add(CollageTemplateFactory.createPoint(2040, 3060));
		points2.add(CollageTemplateFactory.createPoint(1020, 2440));
		r2 = new CollageRegion(points2, 10, borderColor, borderWidth);
		regions.add(r2);
		
		points3 = new ArrayList<org.cyvirix.lib.collagelib.resource.collage.LibCollagePoint>();
		points3.add(CollageTemplateFactory.createPoint(2040, 620));
		points3.add(CollageTemplateFactory.createPoint(3060, 0));
		points3.add(CollageTemplateFactory.createPoint(3060, 2440));
		points3.add(CollageTemplateFactory.createPoint(2040, 3060));
		r3 = new CollageRegion(points3, 10, borderColor, borderWidth);
		regions.add(r3);
		CollageTemplate template33 = createTemplate("g3_n_3", WBImageRes.FitType.TITLE, "collageinfo/bg/10.png", regions, type, id, borderColor);
		templates.add(template33);
id++;
		regions = new ArrayList<CollageRegion>();
		points1 = new ArrayList<LibCollagePoint>();
		points1.add(CollageTemplateFactory.createPoint(0, 0));
		points1.add(CollageTemplateFactory.createPoint(3060, 0));
		// Three equal bands: 3060 / 3 = 1020. The first cut carries offset arguments (0, 1) and
		// the second (0, 2). Each is repeated unchanged in both regions that share it.
		points1.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 1));
		points1.add(CollageTemplateFactory.createPointWithOffset(0, 1020, 0, 1));
	    r1 = new CollageRegion(points1, 10, borderColor, borderWidth);
		regions.add(r1);
		
		points2 = new ArrayList<org.cyvirix.lib.collagelib.resource.collage.LibCollagePoint>();
		points2.add(CollageTemplateFactory.createPointWithOffset(0, 1020, 0, 1));
		points2.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 1));
		points2.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 2));
		points2.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 2));
		r2 = new CollageRegion(points2, 10, borderColor, borderWidth);
		regions.add(r2);
		
		points3 = new ArrayList<org.cyvirix.lib.collagelib.resource.collage.LibCollagePoint>();
		points3.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 2));
		points3.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 2));
		points3.add(CollageTemplateFactory.createPoint(3060, 3060));
		points3.add(CollageTemplateFactory.createPoint(0, 3060));
		r3 = new CollageRegion(points3, 10, borderColor, borderWidth);
		regions.add(r3);
		
		CollageTemplate template34 = createTemplate("g3_1", WBImageRes.FitType.TITLE, "collageinfo/bg/10.png", regions, type, id, borderColor);
		templates.add(template34);
id++;
		
		regions = new ArrayList<CollageRegion>();
		
		points1 = new ArrayList<LibCollagePoint>();
		points1.add(CollageTemplateFactory.createPoint(0, 0));
		// Three equal columns cut at x = 1020 and 2040. The offset arguments (1, 0) and (2, 0)
		// mark the first and second cut, the same way the bands above do with y.
		points1.add(CollageTemplateFactory.createPointWithOffset(1020, 0, 1, 0));
		points1.add(CollageTemplateFactory.createPointWithOffset(1020, 3060, 1, 0));
		points1.add(CollageTemplateFactory.createPoint(0, 3060));
	    r1 = new CollageRegion(points1, 10, borderColor, borderWidth);
		regions.add(r1);
		
		points2 = new ArrayList<org.cyvirix.lib.collagelib.resource.collage.LibCollagePoint>();
		points2.add(CollageTemplateFactory.createPointWithOffset(1020, 0, 1, 0));
		points2.add(CollageTemplateFactory.createPointWithOffset(2040, 0, 2, 0));
		points2.add(CollageTemplateFactory.createPointWithOffset(2040, 3060, 2, 0));
		points2.add(CollageTemplateFactory.createPointWithOffset(1020, 3060, 1, 0));
		r2 = new CollageRegion(points2, 10, borderColor, borderWidth);
		regions.add(r2);
		
		points3 = new ArrayList<org.cyvirix.lib.collagelib.resource.collage.LibCollagePoint>();
		points3.add(CollageTemplateFactory.createPointWithOffset(2040, 0, 2, 0));
		points3.add(CollageTemplateFactory.createPoint(3060, 0));
		points3.add(CollageTemplateFactory.createPoint(3060, 3060));
		points3.add(CollageTemplateFactory.createPointWithOffset(2040, 3060, 2, 0));
		r3 = new CollageRegion(points3, 10, borderColor, borderWidth);
		regions.add(r3);
		CollageTemplate template35 = createTemplate("g3_2", WBImageRes.FitType.TITLE, "collageinfo/bg/10.png", regions, type, id, borderColor);
		templates.add(template35);
id++;
		
		regions = new ArrayList<CollageRegion>();
		points1 = new ArrayList<LibCollagePoint>();
		points1.add(CollageTemplateFactory.createPoint(0, 0));
		points1.add(CollageTemplateFactory.createPoint(3060, 0));
		points1.add(CollageTemplateFactory.createPoint(3060, 3060));
		points1.add(CollageTemplateFactory.createPoint(0, 3060));
		// Floating layout. r1 covers the whole 0–3060 square and sits underneath. r2 and r3 are
		// laid over it.
		r1 = new CollageRegion(points1, type, borderColor, borderWidth);
		regions.add(r1);
		
		points2 = new ArrayList<LibCollagePoint>();
		// Diamond centred on (1530, 1530) with half-diagonal 1530 − 340 = 1190. r3's half-diagonal
		// is 1530 − 455 = 1075, so r3 sits wholly inside r2.
		points2.add(CollageTemplateFactory.createPoint(1530, 340));
		points2.add(CollageTemplateFactory.createPoint(2720, 1530));
		points2.add(CollageTemplateFactory.createPoint(1530, 2720));
		points2.add(CollageTemplateFactory.createPoint(340, 1530));
		r2 = new CollageRegion(points2, type, borderColor, borderWidth);
		// The overlays are marked floating and not adjustable before they join the list. Only r1
		// keeps the defaults.
		r2.setFloating(true);
		r2.setAdjustable(false);
		regions.add(r2);
		
		points3 = new ArrayList<LibCollagePoint>();
		points3.add(CollageTemplateFactory.createPoint(455, 1530));
		points3.add(CollageTemplateFactory.createPoint(1530, 455));
		points3.add(CollageTemplateFactory.createPoint(2606, 1530));
		points3.add(CollageTemplateFactory.createPoint(1530, 2606));
		r3 = new CollageRegion(points3, type, borderColor, borderWidth);
		r3.setFloating(true);
		r3.setAdjustable(false);
		regions.add(r3);
		
		CollageTemplate templatex36 = createTemplate("g3_n_4", WBImageRes.FitType.TITLE, "collageinfo/bg/10.png", regions, type, id, borderColor);
		templates.add(templatex36);
id++;
		
		regions = new ArrayList<CollageRegion>();
		points1 = new ArrayList<LibCollagePoint>();
		points1.add(CollageTemplateFactory.createPoint(0, 0));
		points1.add(CollageTemplateFactory.createPoint(3060, 0));
		points1.add(CollageTemplateFactory.createPoint(3060, 3060));
		points1.add(CollageTemplateFactory.createPoint(0, 3060));
		r1 = new CollageRegion(points1, type, borderColor, borderWidth);
		regions.add(r1);
		
		points2 = new ArrayList<LibCollagePoint>();
		// Hexagon centred at x = 2354, 948 wide (1880–2828) and 1094 tall (286–1380). r3 is the
		// same hexagon moved down 1394, from 286 to 1680.
		points2.add(CollageTemplateFactory.createPoint(1880, 559));
		points2.add(CollageTemplateFactory.createPoint(2354, 286));
		points2.add(CollageTemplateFactory.createPoint(2828, 559));
		points2.add(CollageTemplateFactory.createPoint(2828, 1107));
		points2.add(CollageTemplateFactory.createPoint(2354, 1380));
		points2.add(CollageTemplateFactory.createPoint(1880, 1107));
		
		r2 = new CollageRegion(points2, type, borderColor, borderWidth);
		r2.setFloating(true);
		r2.setAdjustable(false);
		regions.add(r2);
		
		points3 = new ArrayList<LibCollagePoint>();
		points3.add(CollageTemplateFactory.createPoint(1880, 1953));
		points3.add(CollageTemplateFactory.createPoint(2354, 1680));
		points3.add(CollageTemplateFactory.createPoint(2828, 1953));
		points3.add(CollageTemplateFactory.createPoint(2828, 2501));
		points3.add(CollageTemplateFactory.createPoint(2354, 2774));
		points3.add(CollageTemplateFactory.createPoint(1880, 2501));
		r3 = new CollageRegion(points3, type, borderColor, borderWidth);
		r3.setFloating(true);
		r3.setAdjustable(false);
		regions.add(r3);
		
		CollageTemplate templatex37 = createTemplate("g3_n_5", WBImageRes.FitType.TITLE, "collageinfo/bg/10.png", regions, type, id, borderColor);
		templates.add(templatex37);
id++;
		
		regions = new ArrayList<CollageRegion>();
		points1 = new ArrayList<LibCollagePoint>();
		points1.add(CollageTemplateFactory.createPoint(0, 0));
		points1.add(CollageTemplateFactory.createPoint(3060, 0));
		points1.add(CollageTemplateFactory.createPoint(3060, 3060));
		points1.add(CollageTemplateFactory.createPoint(0, 3060));
		r1 = new CollageRegion(points1, type, borderColor, borderWidth);
		regions.add(r1);
		
		points2 = new ArrayList<LibCollagePoint>();
		// Seven-point outlines. Neither region is floating, unlike the two templates before. r2's
		// right side reaches x = 1566 at y = 1500 and r3's left side reaches 1600, leaving a
		// 34-wide strip between them.
		points2.add(CollageTemplateFactory.createPoint(386, 932));
		points2.add(CollageTemplateFactory.createPoint(926, 475));
		points2.add(CollageTemplateFactory.createPoint(1490, 757));
		points2.add(CollageTemplateFactory.createPoint(1566, 1500));
		points2.add(CollageTemplateFactory.createPoint(1452, 2244));
		points2.add(CollageTemplateFactory.createPoint(1494, 2722));
		points2.add(CollageTemplateFactory.createPoint(386, 1740));
		r2 = new CollageRegion(points2, type, borderColor, borderWidth);
		regions.add(r2);
		
		points3 = new ArrayList<LibCollagePoint>();
		points3.add(CollageTemplateFactory.createPoint(1527, 776));
		points3.add(CollageTemplateFactory.createPoint(2133, 475));
		points3.add(CollageTemplateFactory.createPoint(2674, 932));
		points3.add(CollageTemplateFactory.createPoint(2674, 1740));
		points3.add(CollageTemplateFactory.createPoint(1532, 2756));
		points3.add(CollageTemplateFactory.createPoint(1487, 2244));
		points3.add(CollageTemplateFactory.createPoint(1600, 1500));
		r3 = new CollageRegion(points3, type, borderColor, borderWidth);
		
		regions.add(r3);
		
		CollageTemplate templatex38 = createTemplate("g3_n_6", WBImageRes.FitType.TITLE, "collageinfo/bg/10.png", regions, type, id, borderColor);
		templates.add(templatex38);
id++;
		
		regions = new ArrayList<CollageRegion>();
		
		points1 = new ArrayList<LibCollagePoint>();
		// Mirror of g3X_10. The tall column is on the left and two 1120 squares are stacked on the
		// right at y = 270–1380 and 1660–2780.
		points1.add(CollageTemplateFactory.createPoint(270, 270));
		points1.add(CollageTemplateFactory.createPoint(1390, 270));
		points1.add(CollageTemplateFactory.createPoint(1390, 2810));
		points1.add(CollageTemplateFactory.createPoint(270, 2810));
	    r1 = new CollageRegion(points1, 10, borderColor, borderWidth);
		regions.add(r1);
		
		points2 = new ArrayList<org.cyvirix.lib.collagelib.resource.collage.LibCollagePoint>();
		points2.add(CollageTemplateFactory.createPoint(1660, 270));
		points2.add(CollageTemplateFactory.createPoint(2780, 270));
		points2.add(CollageTemplateFactory.createPoint(2780, 1380));
		points2.add(CollageTemplateFactory.createPoint(1660, 1380));
		 r2 = new CollageRegion(points2, 10, borderColor, borderWidth);
		regions.add(r2);
		
		points3 = new ArrayList<org.cyvirix.lib.collagelib.resource.collage.LibCollagePoint>();		
		points3.add(CollageTemplateFactory.createPoint(1660, 1660));
		points3.add(CollageTemplateFactory.createPoint(2780, 1660));
		points3.add(CollageTemplateFactory.createPoint(2780, 2780));
		points3.add(CollageTemplateFactory.createPoint(1660, 2780));
		r3 = new CollageRegion(points3, 10, borderColor, borderWidth);
		regions.add(r3);
		
		CollageTemplate template40 = createTemplate("g3_13", WBImageRes.FitType.TITLE, "collageinfo/bg/2.png", regions, type, id, borderColor);
		templates.add(template40);
id++;
		
		regions = new ArrayList<CollageRegion>();
		
		points1 = new ArrayList<LibCollagePoint>();
		// Three 860 squares stepping diagonally from top-left to bottom-right, each shifted about
		// 850–980 on both axes from the one before.
		points1.add(CollageTemplateFactory.createPoint(240, 120));
		points1.add(CollageTemplateFactory.createPoint(1100, 120));
		points1.add(CollageTemplateFactory.createPoint(1100, 960));
		points1.add(CollageTemplateFactory.createPoint(240, 960));
		r1 = new CollageRegion(points1, 10, borderColor, borderWidth);
		regions.add(r1);
		
		points2 = new ArrayList<org.cyvirix.lib.collagelib.resource.collage.LibCollagePoint>();
		points2.add(CollageTemplateFactory.createPoint(1100, 1100));
		points2.add(CollageTemplateFactory.createPoint(1960, 1100));
		points2.add(CollageTemplateFactory.createPoint(1960, 1960));
		points2.add(CollageTemplateFactory.createPoint(1100, 1960));
		 r2 = new CollageRegion(points2, 10, borderColor, borderWidth);
		regions.add(r2);
		
		points3 = new ArrayList<org.cyvirix.lib.collagelib.resource.collage.LibCollagePoint>();
		points3.add(CollageTemplateFactory.createPoint(1950, 2080));
		points3.add(CollageTemplateFactory.createPoint(2810, 2080));
		points3.add(CollageTemplateFactory.createPoint(2810, 2940));
		points3.add(CollageTemplateFactory.createPoint(1950, 2940));
		r3 = new CollageRegion(points3, 10, borderColor, borderWidth);
		regions.add(r3);
		CollageTemplate template41 = createTemplate("g3X_4", WBImageRes.FitType.TITLE, "collageinfo/bg/4.png", regions, type, id, borderColor);
		templates.add(template41);
id++;
		
		return id;
	}

}

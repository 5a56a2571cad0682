package com.melralin.libcollage.template;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

import com.melralin.libcollage.resource.CollageTemplate;
import org.cyvirix.lib.collagelib.resource.collage.LibCollageCell;
import org.cyvirix.lib.collagelib.resource.collage.LibCollagePoint;
import org.cyvirix.lib.resource.WBImageRes;
import org.cyvirix.lib.resource.manager.ResourceManager;

public class CollageTemplateLoader implements ResourceManager {
    /**
     * Each addTemplates call appends its eleven layouts, and addTemplates never clears this list.
     * Calling it twice therefore leaves two copies of every layout, each copy with its own ids.
     */
    private List<CollageTemplate> templates = new ArrayList<>();
    private int defaultSize = 400;
    private Context context;

    // Builds the nine-cell layouts, registers each one as a template and returns the next free id.
    private int addTemplates(int border, int spacing, int width, int startId) {
        // The same rules hold for every cell in this method. Corners are listed top-left,
        // top-right, bottom-right, bottom-left, reading y as growing downward as in Android view
        // coordinates. The createPoint layouts span a 3060 square, which is three tracks of 1020.
        // The createScaledPoint layouts span a 1024 square.
        List<LibCollageCell> cellList = new ArrayList<>();
        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 0));
            // The g9_1 blocks sit at x = 1020 × column and y = 1020 × row. They are added row by
            // row, left to right, so 3 × 1020 = 3060 is the full width and height.
            points.add(CollageTemplateFactory.createPoint(1020, 0));
            points.add(CollageTemplateFactory.createPoint(1020, 1020));
            points.add(CollageTemplateFactory.createPoint(0, 1020));
            // LibCollageCell takes spacing before border, the reverse of this method's own
            // parameter order. Every cell in this method passes them that way round, so swapping
            // them in one call would change only that cell.
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1020, 0));
            points.add(CollageTemplateFactory.createPoint(2040, 0));
            points.add(CollageTemplateFactory.createPoint(2040, 1020));
            points.add(CollageTemplateFactory.createPoint(1020, 1020));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2040, 0));
            points.add(CollageTemplateFactory.createPoint(3060, 0));
            points.add(CollageTemplateFactory.createPoint(3060, 1020));
            points.add(CollageTemplateFactory.createPoint(2040, 1020));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 1020));
            points.add(CollageTemplateFactory.createPoint(1020, 1020));
            points.add(CollageTemplateFactory.createPoint(1020, 2040));
            points.add(CollageTemplateFactory.createPoint(0, 2040));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1020, 1020));
            points.add(CollageTemplateFactory.createPoint(2040, 1020));
            points.add(CollageTemplateFactory.createPoint(2040, 2040));
            points.add(CollageTemplateFactory.createPoint(1020, 2040));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2040, 1020));
            points.add(CollageTemplateFactory.createPoint(3060, 1020));
            points.add(CollageTemplateFactory.createPoint(3060, 2040));
            points.add(CollageTemplateFactory.createPoint(2040, 2040));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 2040));
            points.add(CollageTemplateFactory.createPoint(1020, 2040));
            points.add(CollageTemplateFactory.createPoint(1020, 3060));
            points.add(CollageTemplateFactory.createPoint(0, 3060));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1020, 2040));
            points.add(CollageTemplateFactory.createPoint(2040, 2040));
            points.add(CollageTemplateFactory.createPoint(2040, 3060));
            points.add(CollageTemplateFactory.createPoint(1020, 3060));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2040, 2040));
            points.add(CollageTemplateFactory.createPoint(3060, 2040));
            points.add(CollageTemplateFactory.createPoint(3060, 3060));
            points.add(CollageTemplateFactory.createPoint(2040, 3060));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        // The preview path is always "template/" + name + ".png", so a rename has to change both
        // strings together. FitType.TITLE is used for all eleven templates. border, spacing and
        // width are passed on as given, with no range check here.
        CollageTemplate template = createTemplate("g9_1", WBImageRes.FitType.TITLE, "template/g9_1.png", cellList, width, startId, spacing);
        // Templates are appended in the order they are built. The list therefore holds g9_1,
        // g9_n_1, g9_n_2, g9_n_3, g9_2, g9_3, g9_4, g9_5, g9_7, g9_10, g9_11, after whatever was
        // in it before.
        templates.add(template);

        startId += 1;
        // A new list is created instead of clearing the old one. That keeps the list already
        // handed to createTemplate for g9_1 from picking up the next layout's cells.
        cellList = new ArrayList<>();


        {
            List<LibCollagePoint> points = new ArrayList<>();
            // g9_n_1 switches to createScaledPoint, whose coordinates run from 0 to 1024 instead
            // of 0 to 3060. Its inner seams slant, so each seam is held only as corner points
            // copied into every cell that touches it. For example, (330, 358) closes this cell and
            // opens the next one. Moving a seam means editing every copy, or neighbouring cells
            // pull apart or overlap.
            points.add(CollageTemplateFactory.createScaledPoint(0, 0));
            points.add(CollageTemplateFactory.createScaledPoint(290, 0));
            points.add(CollageTemplateFactory.createScaledPoint(330, 358));
            points.add(CollageTemplateFactory.createScaledPoint(0, 390));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(290, 0));
            points.add(CollageTemplateFactory.createScaledPoint(620, 0));
            points.add(CollageTemplateFactory.createScaledPoint(660, 322));
            points.add(CollageTemplateFactory.createScaledPoint(330, 358));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }
        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(616, 0));
            points.add(CollageTemplateFactory.createScaledPoint(1024, 0));
            points.add(CollageTemplateFactory.createScaledPoint(1024, 288));
            points.add(CollageTemplateFactory.createScaledPoint(656, 324));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(0, 388));
            points.add(CollageTemplateFactory.createScaledPoint(330, 356));
            points.add(CollageTemplateFactory.createScaledPoint(370, 678));
            points.add(CollageTemplateFactory.createScaledPoint(0, 714));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(330, 356));
            points.add(CollageTemplateFactory.createScaledPoint(660, 322));
            points.add(CollageTemplateFactory.createScaledPoint(696, 646));
            points.add(CollageTemplateFactory.createScaledPoint(370, 682));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(658, 322));
            points.add(CollageTemplateFactory.createScaledPoint(1024, 288));
            points.add(CollageTemplateFactory.createScaledPoint(1024, 618));
            points.add(CollageTemplateFactory.createScaledPoint(694, 648));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(0, 710));
            points.add(CollageTemplateFactory.createScaledPoint(370, 676));
            points.add(CollageTemplateFactory.createScaledPoint(412, 1024));
            points.add(CollageTemplateFactory.createScaledPoint(0, 1024));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(370, 678));
            points.add(CollageTemplateFactory.createScaledPoint(696, 646));
            points.add(CollageTemplateFactory.createScaledPoint(742, 1024));
            points.add(CollageTemplateFactory.createScaledPoint(412, 1024));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }
        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(696, 646));
            // This cell's right edge is written at x 1027, while the other createScaledPoint cells
            // stop at 1024.
            points.add(CollageTemplateFactory.createScaledPoint(1027, 616));
            points.add(CollageTemplateFactory.createScaledPoint(1027, 1024));
            points.add(CollageTemplateFactory.createScaledPoint(742, 1024));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        // startId has been raised by one since g9_1 took its value, so this template's id is one
        // above g9_1's.
        template = createTemplate("g9_n_1", WBImageRes.FitType.TITLE, "template/g9_n_1.png", cellList, width, startId, spacing);
        templates.add(template);
        startId += 1;

        // The list is fresh again for the same reason as after g9_1: the cells of g9_n_1 stay as
        // they were handed over.
        cellList = new ArrayList<>();


        {
            List<LibCollagePoint> points = new ArrayList<>();
            // g9_n_2 slants its seams the other way from g9_n_1. The top seams start at x 408 and
            // 736 and lean left as they go down, where g9_n_1's lean right. (372, 320) is the
            // shared corner of the four cells around it, and it is repeated in each of those
            // cells.
            points.add(CollageTemplateFactory.createScaledPoint(0, 0));
            points.add(CollageTemplateFactory.createScaledPoint(408, 0));
            points.add(CollageTemplateFactory.createScaledPoint(372, 320));
            points.add(CollageTemplateFactory.createScaledPoint(0, 286));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(408, 0));
            points.add(CollageTemplateFactory.createScaledPoint(736, 0));
            points.add(CollageTemplateFactory.createScaledPoint(696, 352));
            points.add(CollageTemplateFactory.createScaledPoint(372, 320));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }
        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(736, 0));
            points.add(CollageTemplateFactory.createScaledPoint(1024, 0));
            points.add(CollageTemplateFactory.createScaledPoint(1024, 382));
            points.add(CollageTemplateFactory.createScaledPoint(696, 352));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(0, 286));
            points.add(CollageTemplateFactory.createScaledPoint(372, 320));
            points.add(CollageTemplateFactory.createScaledPoint(330, 644));
            points.add(CollageTemplateFactory.createScaledPoint(0, 616));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(372, 320));
            points.add(CollageTemplateFactory.createScaledPoint(696, 352));
            points.add(CollageTemplateFactory.createScaledPoint(656, 678));
            points.add(CollageTemplateFactory.createScaledPoint(330, 644));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(696, 352));
            points.add(CollageTemplateFactory.createScaledPoint(1024, 382));
            points.add(CollageTemplateFactory.createScaledPoint(1024, 710));
            points.add(CollageTemplateFactory.createScaledPoint(656, 678));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }


        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(0, 616));
            points.add(CollageTemplateFactory.createScaledPoint(330, 644));
            points.add(CollageTemplateFactory.createScaledPoint(290, 1024));
            points.add(CollageTemplateFactory.createScaledPoint(0, 1024));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(330, 644));
            points.add(CollageTemplateFactory.createScaledPoint(656, 678));
            points.add(CollageTemplateFactory.createScaledPoint(622, 1024));
            points.add(CollageTemplateFactory.createScaledPoint(290, 1024));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(656, 678));
            points.add(CollageTemplateFactory.createScaledPoint(1024, 710));
            points.add(CollageTemplateFactory.createScaledPoint(1024, 1024));
            points.add(CollageTemplateFactory.createScaledPoint(622, 1024));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        template = createTemplate("g9_n_2", WBImageRes.FitType.TITLE, "template/g9_n_2.png", cellList, width, startId, spacing);
        templates.add(template);
        startId += 1;

        cellList = new ArrayList<>();


        {
            List<LibCollagePoint> points = new ArrayList<>();
            // g9_n_3 frames a central square running from 298 to 722 on both axes, 424 units a
            // side. Eight quadrilaterals surround it. The corner cells meet the outer edge at 259
            // and 762. The side cells fan out from the square's corners to those edge points, so
            // each edge cell shares two corners with the square.
            points.add(CollageTemplateFactory.createScaledPoint(0, 0));
            points.add(CollageTemplateFactory.createScaledPoint(259, 0));
            points.add(CollageTemplateFactory.createScaledPoint(298, 296));
            points.add(CollageTemplateFactory.createScaledPoint(0, 259));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(259, 0));
            points.add(CollageTemplateFactory.createScaledPoint(762, 0));
            points.add(CollageTemplateFactory.createScaledPoint(720, 298));
            points.add(CollageTemplateFactory.createScaledPoint(296, 298));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(758, 0));
            points.add(CollageTemplateFactory.createScaledPoint(1024, 0));
            points.add(CollageTemplateFactory.createScaledPoint(1024, 259));
            points.add(CollageTemplateFactory.createScaledPoint(722, 296));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            // This right-hand side cell joins the top-right corner piece at (1024, 259) and the
            // bottom-right piece at (1024, 762). It shares its left edge with the central square
            // at x 722.
            points.add(CollageTemplateFactory.createScaledPoint(722, 298));
            points.add(CollageTemplateFactory.createScaledPoint(1024, 259));
            points.add(CollageTemplateFactory.createScaledPoint(1024, 762));
            points.add(CollageTemplateFactory.createScaledPoint(722, 722));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            // The central square is the only axis-aligned cell in g9_n_3. Its corners (298, 298),
            // (722, 298), (722, 722) and (298, 722) are copied into the eight cells around it.
            points.add(CollageTemplateFactory.createScaledPoint(298, 298));
            points.add(CollageTemplateFactory.createScaledPoint(722, 298));
            points.add(CollageTemplateFactory.createScaledPoint(722, 722));
            points.add(CollageTemplateFactory.createScaledPoint(298, 722));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(0, 259));
            points.add(CollageTemplateFactory.createScaledPoint(298, 298));
            points.add(CollageTemplateFactory.createScaledPoint(298, 722));
            points.add(CollageTemplateFactory.createScaledPoint(0, 762));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(0, 762));
            points.add(CollageTemplateFactory.createScaledPoint(299, 722));
            points.add(CollageTemplateFactory.createScaledPoint(259, 1024));
            points.add(CollageTemplateFactory.createScaledPoint(0, 1024));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(298, 722));
            points.add(CollageTemplateFactory.createScaledPoint(722, 722));
            points.add(CollageTemplateFactory.createScaledPoint(762, 1024));
            points.add(CollageTemplateFactory.createScaledPoint(259, 1024));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }
        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(722, 722));
            points.add(CollageTemplateFactory.createScaledPoint(1024, 762));
            points.add(CollageTemplateFactory.createScaledPoint(1024, 1024));
            points.add(CollageTemplateFactory.createScaledPoint(762, 1024));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        template = createTemplate("g9_n_3", WBImageRes.FitType.TITLE, "template/g9_n_3.png", cellList, width, startId, spacing);
        templates.add(template);
        startId += 1;

        cellList = new ArrayList<>();

        {
            List<LibCollagePoint> points = new ArrayList<>();
            // g9_2 goes back to createPoint units. Its top row matches g9_1's three 1020-wide
            // cells. The middle row has two halves (3060 / 2 = 1530) and the bottom row four
            // quarters (3060 / 4 = 765), giving 3 + 2 + 4 = 9 cells.
            points.add(CollageTemplateFactory.createPoint(0, 0));
            points.add(CollageTemplateFactory.createPoint(1020, 0));
            points.add(CollageTemplateFactory.createPoint(1020, 1020));
            points.add(CollageTemplateFactory.createPoint(0, 1020));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1020, 0));
            points.add(CollageTemplateFactory.createPoint(2040, 0));
            points.add(CollageTemplateFactory.createPoint(2040, 1020));
            points.add(CollageTemplateFactory.createPoint(1020, 1020));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2040, 0));
            points.add(CollageTemplateFactory.createPoint(3060, 0));
            points.add(CollageTemplateFactory.createPoint(3060, 1020));
            points.add(CollageTemplateFactory.createPoint(2040, 1020));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 1020));
            // The middle row splits once at 1530, so its two cells are each 1530 × 1020.
            points.add(CollageTemplateFactory.createPoint(1530, 1020));
            points.add(CollageTemplateFactory.createPoint(1530, 2040));
            points.add(CollageTemplateFactory.createPoint(0, 2040));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1530, 1020));
            points.add(CollageTemplateFactory.createPoint(3060, 1020));
            points.add(CollageTemplateFactory.createPoint(3060, 2040));
            points.add(CollageTemplateFactory.createPoint(1530, 2040));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 2040));
            // The bottom row of g9_2 steps in 765s: 0, 765, 1530, 2295, 3060.
            points.add(CollageTemplateFactory.createPoint(765, 2040));
            points.add(CollageTemplateFactory.createPoint(765, 3060));
            points.add(CollageTemplateFactory.createPoint(0, 3060));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(765, 2040));
            points.add(CollageTemplateFactory.createPoint(1530, 2040));
            points.add(CollageTemplateFactory.createPoint(1530, 3060));
            points.add(CollageTemplateFactory.createPoint(765, 3060));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }
        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1530, 2040));
            points.add(CollageTemplateFactory.createPoint(2295, 2040));
            points.add(CollageTemplateFactory.createPoint(2295, 3060));
            points.add(CollageTemplateFactory.createPoint(1530, 3060));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2295, 2040));
            points.add(CollageTemplateFactory.createPoint(3060, 2040));
            points.add(CollageTemplateFactory.createPoint(3060, 3060));
            points.add(CollageTemplateFactory.createPoint(2295, 3060));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        template = createTemplate("g9_2", WBImageRes.FitType.TITLE, "template/g9_2.png", cellList, width, startId, spacing);
        templates.add(template);
        startId += 1;

        cellList = new ArrayList<>();

        {
            List<LibCollagePoint> points = new ArrayList<>();
            // g9_3 has two 1530-wide halves, 765 tall, across the top. Below them on the left is
            // one 2040 × 1530 cell. On the right is a column of three 510-tall cells, cut at 765,
            // 1275, 1785 and 2295. A bottom row of three 1020-wide cells finishes it. Every
            // createPoint layout covers the 3060 square edge to edge with no gap or overlap, and
            // any coordinate change has to keep that.
            points.add(CollageTemplateFactory.createPoint(0, 0));
            points.add(CollageTemplateFactory.createPoint(1530, 0));
            points.add(CollageTemplateFactory.createPoint(1530, 765));
            points.add(CollageTemplateFactory.createPoint(0, 765));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1530, 0));
            points.add(CollageTemplateFactory.createPoint(3060, 0));
            points.add(CollageTemplateFactory.createPoint(3060, 765));
            points.add(CollageTemplateFactory.createPoint(1530, 765));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 765));
            points.add(CollageTemplateFactory.createPoint(2040, 765));
            points.add(CollageTemplateFactory.createPoint(2040, 2295));
            points.add(CollageTemplateFactory.createPoint(0, 2295));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            // The right column is 1020 wide, running from x 2040 to 3060. Its three cells each
            // span 510 of the 1530-tall middle band.
            points.add(CollageTemplateFactory.createPoint(2040, 765));
            points.add(CollageTemplateFactory.createPoint(3060, 765));
            points.add(CollageTemplateFactory.createPoint(3060, 1275));
            points.add(CollageTemplateFactory.createPoint(2040, 1275));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2040, 1275));
            points.add(CollageTemplateFactory.createPoint(3060, 1275));
            points.add(CollageTemplateFactory.createPoint(3060, 1785));
            points.add(CollageTemplateFactory.createPoint(2040, 1785));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2040, 1785));
            points.add(CollageTemplateFactory.createPoint(3060, 1785));
            points.add(CollageTemplateFactory.createPoint(3060, 2295));
            points.add(CollageTemplateFactory.createPoint(2040, 2295));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            // The bottom row is 765 tall, from 2295 to 3060, matching the top row's height.
            points.add(CollageTemplateFactory.createPoint(0, 2295));
            points.add(CollageTemplateFactory.createPoint(1020, 2295));
            points.add(CollageTemplateFactory.createPoint(1020, 3060));
            points.add(CollageTemplateFactory.createPoint(0, 3060));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1020, 2295));
            points.add(CollageTemplateFactory.createPoint(2040, 2295));
            points.add(CollageTemplateFactory.createPoint(2040, 3060));
            points.add(CollageTemplateFactory.createPoint(1020, 3060));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2040, 2295));
            points.add(CollageTemplateFactory.createPoint(3060, 2295));
            points.add(CollageTemplateFactory.createPoint(3060, 3060));
            points.add(CollageTemplateFactory.createPoint(2040, 3060));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        template = createTemplate("g9_3", WBImageRes.FitType.TITLE, "template/g9_3.png", cellList, width, startId, spacing);
        templates.add(template);
        startId += 1;

        cellList = new ArrayList<>();

        {
            List<LibCollagePoint> points = new ArrayList<>();
            // g9_4 starts with a top row of three 1020 × 765 cells. Below it, a 1020-wide left
            // column is split at y 1730 and a 2040-wide right block is split at y 1430. Both end
            // at 2295, above two 1530-wide halves along the bottom. The left and right seams sit
            // at different heights, so they are set separately.
            points.add(CollageTemplateFactory.createPoint(0, 0));
            points.add(CollageTemplateFactory.createPoint(1020, 0));
            points.add(CollageTemplateFactory.createPoint(1020, 765));
            points.add(CollageTemplateFactory.createPoint(0, 765));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1020, 0));
            points.add(CollageTemplateFactory.createPoint(2040, 0));
            points.add(CollageTemplateFactory.createPoint(2040, 765));
            points.add(CollageTemplateFactory.createPoint(1020, 765));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2040, 0));
            points.add(CollageTemplateFactory.createPoint(3060, 0));
            points.add(CollageTemplateFactory.createPoint(3060, 765));
            points.add(CollageTemplateFactory.createPoint(2040, 765));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 765));
            points.add(CollageTemplateFactory.createPoint(1020, 765));
            points.add(CollageTemplateFactory.createPoint(1020, 1730));
            points.add(CollageTemplateFactory.createPoint(0, 1730));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 1730));
            points.add(CollageTemplateFactory.createPoint(1020, 1730));
            points.add(CollageTemplateFactory.createPoint(1020, 2295));
            points.add(CollageTemplateFactory.createPoint(0, 2295));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1020, 765));
            points.add(CollageTemplateFactory.createPoint(3060, 765));
            points.add(CollageTemplateFactory.createPoint(3060, 1430));
            points.add(CollageTemplateFactory.createPoint(1020, 1430));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1020, 1430));
            points.add(CollageTemplateFactory.createPoint(3060, 1430));
            points.add(CollageTemplateFactory.createPoint(3060, 2295));
            points.add(CollageTemplateFactory.createPoint(1020, 2295));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }
        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 2295));
            points.add(CollageTemplateFactory.createPoint(1530, 2295));
            points.add(CollageTemplateFactory.createPoint(1530, 3060));
            points.add(CollageTemplateFactory.createPoint(0, 3060));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1530, 2295));
            points.add(CollageTemplateFactory.createPoint(3060, 2295));
            points.add(CollageTemplateFactory.createPoint(3060, 3060));
            points.add(CollageTemplateFactory.createPoint(1530, 3060));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        template = createTemplate("g9_4", WBImageRes.FitType.TITLE, "template/g9_4.png", cellList, width, startId, spacing);
        templates.add(template);
        startId += 1;


        cellList = new ArrayList<>();

        {
            List<LibCollagePoint> points = new ArrayList<>();
            // g9_5 uses five 612-wide columns, since 3060 / 5 = 612. The first column runs the
            // full height. The other four are cut in half at y 1530, giving 1 + 4 × 2 = 9 cells.
            points.add(CollageTemplateFactory.createPoint(0, 0));
            points.add(CollageTemplateFactory.createPoint(612, 0));
            points.add(CollageTemplateFactory.createPoint(612, 3060));
            points.add(CollageTemplateFactory.createPoint(0, 3060));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            // Columns two to five share the 1530 cut. The top and bottom halves of each column are
            // added one after the other before moving right.
            points.add(CollageTemplateFactory.createPoint(612, 0));
            points.add(CollageTemplateFactory.createPoint(1224, 0));
            points.add(CollageTemplateFactory.createPoint(1224, 1530));
            points.add(CollageTemplateFactory.createPoint(612, 1530));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(612, 1530));
            points.add(CollageTemplateFactory.createPoint(1224, 1530));
            points.add(CollageTemplateFactory.createPoint(1224, 3060));
            points.add(CollageTemplateFactory.createPoint(612, 3060));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1224, 0));
            points.add(CollageTemplateFactory.createPoint(1836, 0));
            points.add(CollageTemplateFactory.createPoint(1836, 1530));
            points.add(CollageTemplateFactory.createPoint(1224, 1530));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1224, 1530));
            points.add(CollageTemplateFactory.createPoint(1836, 1530));
            points.add(CollageTemplateFactory.createPoint(1836, 3060));
            points.add(CollageTemplateFactory.createPoint(1224, 3060));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }
        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1836, 0));
            points.add(CollageTemplateFactory.createPoint(2448, 0));
            points.add(CollageTemplateFactory.createPoint(2448, 1530));
            points.add(CollageTemplateFactory.createPoint(1836, 1530));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1836, 1530));
            points.add(CollageTemplateFactory.createPoint(2448, 1530));
            points.add(CollageTemplateFactory.createPoint(2448, 3060));
            points.add(CollageTemplateFactory.createPoint(1836, 3060));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2448, 0));
            points.add(CollageTemplateFactory.createPoint(3060, 0));
            points.add(CollageTemplateFactory.createPoint(3060, 1530));
            points.add(CollageTemplateFactory.createPoint(2448, 1530));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2448, 1530));
            points.add(CollageTemplateFactory.createPoint(3060, 1530));
            points.add(CollageTemplateFactory.createPoint(3060, 3060));
            points.add(CollageTemplateFactory.createPoint(2448, 3060));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        template = createTemplate("g9_5", WBImageRes.FitType.TITLE, "template/g9_5.png", cellList, width, startId, spacing);
        templates.add(template);
        startId += 1;

        cellList = new ArrayList<>();

        {
            List<LibCollagePoint> points = new ArrayList<>();
            // g9_7 puts one 2040 × 1530 cell top-left with a 2 × 2 block of 1020 × 765 cells under
            // it. A right column of four 765-tall cells completes it. Cells are added in that
            // order, not row by row across the whole square.
            points.add(CollageTemplateFactory.createPoint(0, 0));
            points.add(CollageTemplateFactory.createPoint(2040, 0));
            points.add(CollageTemplateFactory.createPoint(2040, 1530));
            points.add(CollageTemplateFactory.createPoint(0, 1530));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 1530));
            points.add(CollageTemplateFactory.createPoint(1020, 1530));
            points.add(CollageTemplateFactory.createPoint(1020, 2295));
            points.add(CollageTemplateFactory.createPoint(0, 2295));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1020, 1530));
            points.add(CollageTemplateFactory.createPoint(2040, 1530));
            points.add(CollageTemplateFactory.createPoint(2040, 2295));
            points.add(CollageTemplateFactory.createPoint(1020, 2295));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 2295));
            points.add(CollageTemplateFactory.createPoint(1020, 2295));
            points.add(CollageTemplateFactory.createPoint(1020, 3060));
            points.add(CollageTemplateFactory.createPoint(0, 3060));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1020, 2295));
            points.add(CollageTemplateFactory.createPoint(2040, 2295));
            points.add(CollageTemplateFactory.createPoint(2040, 3060));
            points.add(CollageTemplateFactory.createPoint(1020, 3060));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }
        {
            List<LibCollagePoint> points = new ArrayList<>();
            // The right column is cut every 765: 0, 765, 1530, 2295, 3060.
            points.add(CollageTemplateFactory.createPoint(2040, 0));
            points.add(CollageTemplateFactory.createPoint(3060, 0));
            points.add(CollageTemplateFactory.createPoint(3060, 765));
            points.add(CollageTemplateFactory.createPoint(2040, 765));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2040, 765));
            points.add(CollageTemplateFactory.createPoint(3060, 765));
            points.add(CollageTemplateFactory.createPoint(3060, 1530));
            points.add(CollageTemplateFactory.createPoint(2040, 1530));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2040, 1530));
            points.add(CollageTemplateFactory.createPoint(3060, 1530));
            points.add(CollageTemplateFactory.createPoint(3060, 2295));
            points.add(CollageTemplateFactory.createPoint(2040, 2295));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2040, 2295));
            points.add(CollageTemplateFactory.createPoint(3060, 2295));
            points.add(CollageTemplateFactory.createPoint(3060, 3060));
            points.add(CollageTemplateFactory.createPoint(2040, 3060));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        template = createTemplate("g9_7", WBImageRes.FitType.TITLE, "template/g9_7.png", cellList, width, startId, spacing);
        templates.add(template);


        cellList = new ArrayList<>();

        {
            List<LibCollagePoint> points = new ArrayList<>();
            // g9_10 is a 3 × 3 grid with 765 / 1530 / 765 tracks on both axes. The centre cell is
            // therefore 1530 square, four times the area of a 765 corner cell.
            points.add(CollageTemplateFactory.createPoint(0, 0));
            points.add(CollageTemplateFactory.createPoint(765, 0));
            points.add(CollageTemplateFactory.createPoint(765, 765));
            points.add(CollageTemplateFactory.createPoint(0, 765));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(765, 0));
            points.add(CollageTemplateFactory.createPoint(2295, 0));
            points.add(CollageTemplateFactory.createPoint(2295, 765));
            points.add(CollageTemplateFactory.createPoint(765, 765));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2295, 0));
            points.add(CollageTemplateFactory.createPoint(3060, 0));
            points.add(CollageTemplateFactory.createPoint(3060, 765));
            points.add(CollageTemplateFactory.createPoint(2295, 765));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 765));
            points.add(CollageTemplateFactory.createPoint(765, 765));
            points.add(CollageTemplateFactory.createPoint(765, 2295));
            points.add(CollageTemplateFactory.createPoint(0, 2295));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(765, 765));
            points.add(CollageTemplateFactory.createPoint(2295, 765));
            points.add(CollageTemplateFactory.createPoint(2295, 2295));
            points.add(CollageTemplateFactory.createPoint(765, 2295));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }
        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2295, 765));
            points.add(CollageTemplateFactory.createPoint(3060, 765));
            points.add(CollageTemplateFactory.createPoint(3060, 2295));
            points.add(CollageTemplateFactory.createPoint(2295, 2295));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 2295));
            points.add(CollageTemplateFactory.createPoint(765, 2295));
            points.add(CollageTemplateFactory.createPoint(765, 3060));
            points.add(CollageTemplateFactory.createPoint(0, 3060));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(765, 2295));
            points.add(CollageTemplateFactory.createPoint(2295, 2295));
            points.add(CollageTemplateFactory.createPoint(2295, 3060));
            points.add(CollageTemplateFactory.createPoint(765, 3060));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2295, 2295));
            points.add(CollageTemplateFactory.createPoint(3060, 2295));
            points.add(CollageTemplateFactory.createPoint(3060, 3060));
            points.add(CollageTemplateFactory.createPoint(2295, 3060));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        template = createTemplate("g9_10", WBImageRes.FitType.TITLE, "template/g9_10.png", cellList, width, startId, spacing);
        templates.add(template);
        startId += 1;

        cellList = new ArrayList<>();

        {
            List<LibCollagePoint> points = new ArrayList<>();
            // g9_11 has a top row of three 1020 × 765 cells, followed by three 765-tall rows of
            // two 1530 halves each, so 3 + 3 × 2 = 9 cells.
            points.add(CollageTemplateFactory.createPoint(0, 0));
            points.add(CollageTemplateFactory.createPoint(1020, 0));
            points.add(CollageTemplateFactory.createPoint(1020, 765));
            points.add(CollageTemplateFactory.createPoint(0, 765));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1020, 0));
            points.add(CollageTemplateFactory.createPoint(2040, 0));
            points.add(CollageTemplateFactory.createPoint(2040, 765));
            points.add(CollageTemplateFactory.createPoint(1020, 765));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2040, 0));
            points.add(CollageTemplateFactory.createPoint(3060, 0));
            points.add(CollageTemplateFactory.createPoint(3060, 765));
            points.add(CollageTemplateFactory.createPoint(2040, 765));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            // The middle and lower bands reuse the 1530 split, so all six of their cells are 1530
            // × 765.
            points.add(CollageTemplateFactory.createPoint(0, 765));
            points.add(CollageTemplateFactory.createPoint(1530, 765));
            points.add(CollageTemplateFactory.createPoint(1530, 1530));
            points.add(CollageTemplateFactory.createPoint(0, 1530));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1530, 765));
            points.add(CollageTemplateFactory.createPoint(3060, 765));
            points.add(CollageTemplateFactory.createPoint(3060, 1530));
            points.add(CollageTemplateFactory.createPoint(1530, 1530));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }
        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 1530));
            points.add(CollageTemplateFactory.createPoint(1530, 1530));
            points.add(CollageTemplateFactory.createPoint(1530, 2295));
            points.add(CollageTemplateFactory.createPoint(0, 2295));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1530, 1530));
            points.add(CollageTemplateFactory.createPoint(3060, 1530));
            points.add(CollageTemplateFactory.createPoint(3060, 2295));
            points.add(CollageTemplateFactory.createPoint(1530, 2295));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 2295));
            points.add(CollageTemplateFactory.createPoint(1530, 2295));
            points.add(CollageTemplateFactory.createPoint(1530, 3060));
            points.add(CollageTemplateFactory.createPoint(0, 3060));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1530, 2295));
            points.add(CollageTemplateFactory.createPoint(3060, 2295));
            points.add(CollageTemplateFactory.createPoint(3060, 3060));
            points.add(CollageTemplateFactory.createPoint(1530, 3060));
            cellList.add(new LibCollageCell(points, 10, spacing, border));
        }

        template = createTemplate("g9_11", WBImageRes.FitType.TITLE, "template/g9_11.png", cellList, width, startId, spacing);
        templates.add(template);

        startId += 1;
        return startId;
    }


}

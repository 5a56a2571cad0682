package com.melralin.libcollage.template;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

import com.melralin.libcollage.resource.CollageTemplate;

import org.cyvirix.lib.collagelib.resource.collage.CollageSlot;
import org.cyvirix.lib.collagelib.resource.collage.LibCollagePoint;
import org.cyvirix.lib.resource.WBImageRes;
import org.cyvirix.lib.resource.manager.ResourceManager;

/**
 * 模板工厂
 */
public class CollageTemplateLoader implements ResourceManager {
    /**
     * Entries are only appended. Each call of addLayoutTemplates adds all 22 layouts again under
     * new ids, and nothing in this method removes the earlier ones.
     */
    private List<CollageTemplate> templates = new ArrayList<CollageTemplate>();//模板列表
    private int defaultSize = 400;
    /**
     * The slots of g5_n_0, g5_n_3 and g5_n_1 receive this field together with their asset paths.
     * They get whatever it holds at the moment addLayoutTemplates runs.
     */
    private Context context;

    /**
     * Appends the 22 five-slot layouts to templates in a fixed order and numbers them from id
     * upward. Each createTemplate call receives id before it is incremented. With id = 10 the
     * layouts get 10 through 31 and the method returns 32, the first unused number, so the result
     * can seed the next batch. Corners lie on a 0–3060 grid in every layout except g5_n_2.
     * boderPadding reaches every slot except those of g5_n_3. free reaches every slot and every
     * createTemplate call except g5_n_0's. wallSize is forwarded unchanged to each createTemplate
     * call.
     */
    private int addLayoutTemplates(int boderPadding, int free, int wallSize, int id) {
        //5子模板
        List<CollageSlot> p5_1 = new ArrayList<CollageSlot>();
        {
            // Every edge in this layout falls on the 3060 / 3 = 1020 grid or on the halfway line
            // at 1530. The result is a full-width top band over two rows of two half-width slots.
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 0));
            // Corners that sit on an inner divider go through createPointWithOffset. Every slot
            // that touches such a corner passes the same four arguments for it, as (3060, 1020, 0,
            // 1) here and in the third slot. If one copy is edited without the others,
            // neighbouring slots no longer list a common corner and stop meeting there.
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1020, 0, 1));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_1.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1020, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1530, 1020, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1530, 2040, 1, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 2));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_1.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1530, 1020, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(1530, 2040, 1, 2));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_1.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 2));
            // (1530, 2040) is passed with third argument 2 here but with 1 in the second and third
            // slots. The x = 1530 edge between rows 1020..2040 and the one between rows 2040..3060
            // carry different numbers even where their coordinates meet. Keep the number matched
            // to the edge, not to the coordinate.
            plist.add(CollageTemplateFactory.createPointWithOffset(1530, 2040, 2, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(1530, 3060, 2, 0));
            plist.add(CollageTemplateFactory.createPoint(0, 3060));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_1.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1530, 2040, 2, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 2));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPointWithOffset(1530, 3060, 2, 0));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_1.add(slot);
        }
        // id++ passes the current number and then advances it, so each layout below gets the next
        // number in turn.
        CollageTemplate t5_1 = createTemplate("g5_1", WBImageRes.FitType.TITLE, "g5_1_icon", p5_1, wallSize, id++, free);
        templates.add(t5_1);
        //1
        List<CollageSlot> p5_2 = new ArrayList<CollageSlot>();
        {
            // The left column is 1224 wide (2/5 of 3060) and is split at y = 1530 into two halves.
            // The right column is 1836 wide and is split into three rows of 1020.
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1224, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1224, 1530, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1530, 0, 1));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_2.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1530, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1224, 1530, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1224, 3060, 1, 0));
            plist.add(CollageTemplateFactory.createPoint(0, 3060));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_2.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1224, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(1224, 1020, 1, 2));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_2.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1224, 1020, 1, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 3));
            plist.add(CollageTemplateFactory.createPointWithOffset(1224, 2040, 1, 3));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_2.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1224, 2040, 1, 3));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 3));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPointWithOffset(1224, 3060, 1, 0));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_2.add(slot);
        }
        // Unlike every other layout here, the icon argument is an asset path and not a name of the
        // form g5_N_icon.
        CollageTemplate t5_2 = createTemplate("g5_2", WBImageRes.FitType.TITLE, "template/g5_2.png", p5_2, wallSize, id++, free);
        templates.add(t5_2);
        //2
        List<CollageSlot> p5_n_0 = new ArrayList<CollageSlot>();
        {
            // Four 1530 × 1530 quadrants built with createPoint only and no offset arguments. Each
            // quadrant is paired with its own image asset.
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPoint(1530, 0));
            plist.add(CollageTemplateFactory.createPoint(1530, 1530));
            plist.add(CollageTemplateFactory.createPoint(0, 1530));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding, "template5/5/img1.png", context);
            p5_n_0.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 1530));
            plist.add(CollageTemplateFactory.createPoint(1530, 1530));
            plist.add(CollageTemplateFactory.createPoint(1530, 3060));
            plist.add(CollageTemplateFactory.createPoint(0, 3060));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding, "template5/5/img4.png", context);
            p5_n_0.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(1530, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 1530));
            plist.add(CollageTemplateFactory.createPoint(1530, 1530));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding, "template5/5/img2.png", context);
            p5_n_0.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(1530, 1530));
            plist.add(CollageTemplateFactory.createPoint(3060, 1530));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPoint(1530, 3060));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding, "template5/5/img3.png", context);
            p5_n_0.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            // This rectangle is centred on the canvas: (622 + 2437) / 2 and (764 + 2295) / 2 both
            // give 1529.5. At 1815 × 1531 it lies over parts of all four quadrant slots, whereas
            // the slots of the other layouts only touch along edges.
            plist.add(CollageTemplateFactory.createPoint(622, 764));
            plist.add(CollageTemplateFactory.createPoint(2437, 764));
            plist.add(CollageTemplateFactory.createPoint(2437, 2295));
            plist.add(CollageTemplateFactory.createPoint(622, 2295));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding, "template5/5/img5.png", context);
            // This is the only slot of the layout marked not selectable. Because it is added last,
            // the four quadrants keep list positions 0 to 3.
            slot.setSelectable(false);
            p5_n_0.add(slot);
        }
        // The last argument is 0 here, while every other createTemplate call in this method passes
        // free.
        CollageTemplate t5_n_0 = createTemplate("g5_n_0", WBImageRes.FitType.TITLE, "g5_n_0_icon", p5_n_0, wallSize, id++, 0);
        templates.add(t5_n_0);
        //3
        List<CollageSlot> p5_n_3 = new ArrayList<CollageSlot>();
        {
            // Four trapezoids, one per side, run from the canvas corners inward to an inner square
            // near 935..2124 (3060 − 935 = 2125). All five slots of this layout pass 0 as the
            // second argument and free in both trailing numeric positions, so boderPadding does
            // not reach them.
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 0));
            plist.add(CollageTemplateFactory.createPoint(2123, 935));
            plist.add(CollageTemplateFactory.createPoint(934, 935));
            CollageSlot slot = new CollageSlot(plist, 0, free, free, "template5/5/img6.png", context);
            p5_n_3.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(3060, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPoint(2123, 2124));
            plist.add(CollageTemplateFactory.createPoint(2122, 934));
            CollageSlot slot = new CollageSlot(plist, 0, free, free, "template5/5/img7.png", context);
            p5_n_3.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(934, 2123));
            plist.add(CollageTemplateFactory.createPoint(2125, 2123));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPoint(0, 3060));
            CollageSlot slot = new CollageSlot(plist, 0, free, free, "template5/5/img9.png", context);
            p5_n_3.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPoint(937, 935));
            plist.add(CollageTemplateFactory.createPoint(937, 2123));
            plist.add(CollageTemplateFactory.createPoint(0, 3060));
            CollageSlot slot = new CollageSlot(plist, 0, free, free, "template5/5/img10.png", context);
            p5_n_3.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            // The centre square spans 689..2372, 1683 wide with its midpoint at 1530.5. It reaches
            // past the inner edges of the four trapezoids, which lie near 935 and 2124, so it
            // covers part of each.
            plist.add(CollageTemplateFactory.createPoint(689, 689));
            plist.add(CollageTemplateFactory.createPoint(2372, 689));
            plist.add(CollageTemplateFactory.createPoint(2372, 2372));
            plist.add(CollageTemplateFactory.createPoint(689, 2372));
            CollageSlot slot = new CollageSlot(plist, 0, free, free, "template5/5/img8.png", context);
            // This is the only unselectable slot of the layout, and it comes last in the list
            // after the four trapezoids.
            slot.setSelectable(false);
            p5_n_3.add(slot);
        }
        CollageTemplate t5_n_3 = createTemplate("g5_n_3", WBImageRes.FitType.TITLE, "g5_n_3_icon", p5_n_3, wallSize, id++, free);
        templates.add(t5_n_3);
        //4
        List<CollageSlot> p5_n_1 = new ArrayList<CollageSlot>();
        {
            // This uses the same quadrant grid and the same centred overlay slot as g5_n_0, with
            // different assets. Unlike g5_n_0, it passes free to createTemplate.
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPoint(1530, 0));
            plist.add(CollageTemplateFactory.createPoint(1530, 1530));
            plist.add(CollageTemplateFactory.createPoint(0, 1530));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding, "template5/5/img11.png", context);
            p5_n_1.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 1530));
            plist.add(CollageTemplateFactory.createPoint(1530, 1530));
            plist.add(CollageTemplateFactory.createPoint(1530, 3060));
            plist.add(CollageTemplateFactory.createPoint(0, 3060));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding, "template5/5/img12.png", context);
            p5_n_1.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(1530, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 1530));
            plist.add(CollageTemplateFactory.createPoint(1530, 1530));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding, "template5/5/img13.png", context);
            p5_n_1.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(1530, 1530));
            plist.add(CollageTemplateFactory.createPoint(3060, 1530));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPoint(1530, 3060));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding, "template5/5/img14.png", context);
            p5_n_1.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            // The overlay square spans 838..2222. It is 1384 wide and centred exactly on (1530,
            // 1530), since 838 + 2222 = 3060.
            plist.add(CollageTemplateFactory.createPoint(838, 838));
            plist.add(CollageTemplateFactory.createPoint(2222, 838));
            plist.add(CollageTemplateFactory.createPoint(2222, 2222));
            plist.add(CollageTemplateFactory.createPoint(838, 2222));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding, "template5/5/circle.png", context);
            slot.setSelectable(false);
            p5_n_1.add(slot);
        }
        CollageTemplate t5_n_1 = createTemplate("g5_n_1", WBImageRes.FitType.TITLE, "g5_n_1_icon", p5_n_1, wallSize, id++, free);
        templates.add(t5_n_1);
        //5
        List<CollageSlot> p5_n_2 = new ArrayList<CollageSlot>();
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            // This layout alone lists its corners on a 0–1024 grid through createScaledPoint,
            // instead of the 0–3060 values used with createPoint elsewhere. Mixing the two calls
            // inside one slot would put its corners on different ranges. Here 256 and 768 are a
            // quarter and three quarters of 1024, so the centre square is half the side and the
            // four trapezoids around it are equal.
            plist.add(CollageTemplateFactory.createScaledPoint(0, 0));
            plist.add(CollageTemplateFactory.createScaledPoint(1024, 0));
            plist.add(CollageTemplateFactory.createScaledPoint(768, 256));
            plist.add(CollageTemplateFactory.createScaledPoint(256, 256));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_n_2.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createScaledPoint(0, 0));
            plist.add(CollageTemplateFactory.createScaledPoint(256, 256));
            plist.add(CollageTemplateFactory.createScaledPoint(256, 768));
            plist.add(CollageTemplateFactory.createScaledPoint(0, 1024));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_n_2.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createScaledPoint(1024, 0));
            plist.add(CollageTemplateFactory.createScaledPoint(1024, 1024));
            plist.add(CollageTemplateFactory.createScaledPoint(768, 768));
            plist.add(CollageTemplateFactory.createScaledPoint(768, 256));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_n_2.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createScaledPoint(256, 768));
            plist.add(CollageTemplateFactory.createScaledPoint(768, 768));
            plist.add(CollageTemplateFactory.createScaledPoint(1024, 1024));
            plist.add(CollageTemplateFactory.createScaledPoint(0, 1024));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_n_2.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createScaledPoint(256, 256));
            plist.add(CollageTemplateFactory.createScaledPoint(768, 256));
            plist.add(CollageTemplateFactory.createScaledPoint(768, 768));
            plist.add(CollageTemplateFactory.createScaledPoint(256, 768));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_n_2.add(slot);
        }
        CollageTemplate t5_n_2 = createTemplate("g5_n_2", WBImageRes.FitType.TITLE, "g5_n_2_icon", p5_n_2, wallSize, id++, free);
        templates.add(t5_n_2);
        //6
        List<CollageSlot> p5_10 = new ArrayList<CollageSlot>();
        {
            // There are three 1020-wide columns; the left one is full height and the other two are
            // split at y = 1530. The two y = 1530 splits take different last arguments, 1 in the
            // middle column and 2 in the right. So (2040, 1530) appears both as (2, 1) and as (2,
            // 2).
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 3060, 1, 0));
            plist.add(CollageTemplateFactory.createPoint(0, 3060));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_10.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 0, 2, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 1530, 2, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 1530, 1, 1));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_10.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 1530, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 1530, 2, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 3060, 2, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 3060, 1, 0));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_10.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 0, 2, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1530, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 1530, 2, 2));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_10.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 1530, 2, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1530, 0, 2));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 3060, 2, 0));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_10.add(slot);
        }
        CollageTemplate t5_10 = createTemplate("g5_10", WBImageRes.FitType.TITLE, "g5_10_icon", p5_10, wallSize, id++, free);
        templates.add(t5_10);
        //7
        List<CollageSlot> p5_16 = new ArrayList<CollageSlot>();
        {
            // The top and middle rows, each 1020 tall, are split at x = 1530, and the bottom row
            // is full width. The top split passes 1 as the third argument and the middle split
            // passes 2.
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1530, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1530, 1020, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1020, 0, 1));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_16.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1530, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1530, 1020, 1, 1));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_16.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1020, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1530, 1020, 2, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1530, 2040, 2, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 2));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_16.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1530, 1020, 2, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(1530, 2040, 2, 2));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_16.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 2));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPoint(0, 3060));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_16.add(slot);
        }
        CollageTemplate t5_16 = createTemplate("g5_16", WBImageRes.FitType.TITLE, "g5_16_icon", p5_16, wallSize, id++, free);
        templates.add(t5_16);
        //8
        List<CollageSlot> p5_5 = new ArrayList<CollageSlot>();
        {
            // A 2040 × 2040 square sits at the top left with a 1020 × 2040 strip beside it. Below
            // them, three 1020 × 1020 squares fill the bottom row, with their splits numbered 2
            // and 3.
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 2040, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 1));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_5.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 2040, 1, 1));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_5.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 2040, 2, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 3060, 2, 0));
            plist.add(CollageTemplateFactory.createPoint(0, 3060));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_5.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 2040, 2, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 2040, 3, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 3060, 3, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 3060, 2, 0));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_5.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 2040, 3, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 1));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 3060, 3, 0));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_5.add(slot);
        }
        CollageTemplate t5_5 = createTemplate("g5_5", WBImageRes.FitType.TITLE, "g5_5_icon", p5_5, wallSize, id++, free);
        templates.add(t5_5);
        //9
        List<CollageSlot> p5_6 = new ArrayList<CollageSlot>();
        {
            // The left column is 2040 wide and full height. The right column is split into four
            // rows of 3060 / 4 = 765, so its breaks fall at 765, 1530 and 2295.
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 3060, 1, 0));
            plist.add(CollageTemplateFactory.createPoint(0, 3060));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_6.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 765, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 765, 1, 1));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_6.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 765, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 765, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1530, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 1530, 1, 2));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_6.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 1530, 1, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1530, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2295, 0, 3));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 2295, 1, 3));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_6.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 2295, 1, 3));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2295, 0, 3));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 3060, 1, 0));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_6.add(slot);
        }
        CollageTemplate t5_6 = createTemplate("g5_6", WBImageRes.FitType.TITLE, "g5_6_icon", p5_6, wallSize, id++, free);
        templates.add(t5_6);
        //10
        List<CollageSlot> p5_3 = new ArrayList<CollageSlot>();
        {
            // The top row splits at x = 1020 and the bottom row at x = 2040, so their widths are
            // mirrored (1020 + 2040 against 2040 + 1020). A full-width band lies between them.
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 1020, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1020, 0, 1));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_3.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 1020, 1, 1));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_3.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1020, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 2));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_3.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 2040, 2, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 3060, 2, 0));
            plist.add(CollageTemplateFactory.createPoint(0, 3060));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_3.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 2040, 2, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 2));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 3060, 2, 0));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_3.add(slot);
        }
        CollageTemplate t5_3 = createTemplate("g5_3", WBImageRes.FitType.TITLE, "g5_3_icon", p5_3, wallSize, id++, free);
        templates.add(t5_3);
        //11
        List<CollageSlot> p5_7 = new ArrayList<CollageSlot>();
        {
            // A 2040 square sits at the top left, with two 1020 squares stacked to its right.
            // Below, a 1020 square and a 2040-wide strip fill the bottom row. The y = 2040 edge
            // passes 1 as the last argument across the whole width.
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 2040, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 1));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_7.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 1020, 1, 2));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_7.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 1020, 1, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 2040, 1, 1));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_7.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 2040, 2, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 3060, 2, 0));
            plist.add(CollageTemplateFactory.createPoint(0, 3060));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_7.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 2040, 2, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 1));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 3060, 2, 0));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_7.add(slot);
        }
        CollageTemplate t5_7 = createTemplate("g5_7", WBImageRes.FitType.TITLE, "g5_7_icon", p5_7, wallSize, id++, free);
        templates.add(t5_7);
        //12
        List<CollageSlot> p5_15 = new ArrayList<CollageSlot>();
        {
            // The left column is 1020 wide and split at y = 2040. On the right, two 1020 squares
            // sit on top of a 2040 × 2040 square.
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 2040, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 1));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_15.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 2040, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 3060, 1, 0));
            plist.add(CollageTemplateFactory.createPoint(0, 3060));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_15.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 0, 2, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 1020, 2, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 1020, 1, 2));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_15.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 0, 2, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 1020, 2, 2));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_15.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 1020, 1, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 2));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 3060, 1, 0));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_15.add(slot);
        }
        CollageTemplate t5_15 = createTemplate("g5_15", WBImageRes.FitType.TITLE, "g5_15_icon", p5_15, wallSize, id++, free);
        templates.add(t5_15);
        //13
        List<CollageSlot> p5_25 = new ArrayList<CollageSlot>();
        {
            // The rows break at y = 1167 and the bottom-right column at y = 2113. The column edges
            // are at x = 1105 above y = 1167 and at x = 1891 below it, so the two vertical
            // dividers are separate and carry third arguments 1 and 2.
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1105, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1105, 1167, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1167, 0, 1));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_25.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1105, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 0, 0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1167, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1105, 1167, 1, 1));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_25.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1167, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1891, 1167, 2, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1891, 3060, 2, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 3060, 0, 0));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_25.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1891, 1167, 2, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1167, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2113, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(1891, 2113, 2, 2));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_25.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1891, 2113, 2, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2113, 0, 2));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPointWithOffset(1891, 3060, 2, 0));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_25.add(slot);
        }
        CollageTemplate t5_25 = createTemplate("g5_25", WBImageRes.FitType.TITLE, "g5_25_icon", p5_25, wallSize, id++, free);
        templates.add(t5_25);
        //14
        List<CollageSlot> p5_17 = new ArrayList<CollageSlot>();
        {
            // The top band is 936 tall, the middle band 1145 tall (936..2081) and the bottom band
            // 979 tall. The middle band is cut into columns 1022, 1033 and 1005 wide.
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 0, 0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 936, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 936, 0, 1));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_17.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 936, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1022, 936, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1022, 2081, 1, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2081, 0, 2));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_17.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1022, 936, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(2055, 936, 2, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(2055, 2081, 2, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(1022, 2081, 1, 2));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_17.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(2055, 936, 2, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 936, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2081, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(2055, 2081, 2, 2));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_17.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2081, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2081, 0, 2));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 3060, 0, 0));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_17.add(slot);
        }
        CollageTemplate t5_17 = createTemplate("g5_17", WBImageRes.FitType.TITLE, "g5_17_icon", p5_17, wallSize, id++, free);
        templates.add(t5_17);

        //15
        List<CollageSlot> p5_18 = new ArrayList<CollageSlot>();
        {
            // The bands break at y = 1020 and y = 2040. The top band is split by a slanted line
            // from x = 1970 at the top edge to x = 1689 at y = 1020. The bottom band is split by a
            // separate slanted line from x = 1346 to x = 1053, with third argument 2.
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1970, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1689, 1020, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1020, 0, 1));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_18.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1970, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1689, 1020, 1, 1));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_18.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1020, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 2));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_18.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(1346, 2040, 2, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(1053, 3060, 2, 0));
            plist.add(CollageTemplateFactory.createPoint(0, 3060));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_18.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1346, 2040, 2, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 2));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPointWithOffset(1053, 3060, 2, 0));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_18.add(slot);
        }
        CollageTemplate t5_18 = createTemplate("g5_18", WBImageRes.FitType.TITLE, "g5_18_icon", p5_18, wallSize, id++, free);
        templates.add(t5_18);

        //16
        List<CollageSlot> p5_19 = new ArrayList<CollageSlot>();
        {
            // The top and bottom dividers are single straight lines across the canvas, and the
            // corners at x = 986 and x = 1998 are placed on them. For the top line from (0, 1169)
            // to (3060, 870), x = 986 gives 1169 − 299·986/3060 ≈ 1073. For the bottom line from
            // (0, 1932) to (3060, 2230), x = 986 gives 1932 + 298·986/3060 ≈ 2028. Moving either
            // end of a line means recomputing both of its inner corners.
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 0, 0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 870, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1169, 0, 1));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_19.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1169, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(986, 1073, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(986, 2028, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1932, 0, 2));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_19.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(986, 1073, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1998, 975, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1998, 2126, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(986, 2028, 0, 2));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_19.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1998, 975, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 870, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2230, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(1998, 2126, 0, 2));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_19.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1932, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2230, 0, 2));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 3060, 0, 0));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_19.add(slot);
        }
        CollageTemplate t5_19 = createTemplate("g5_19", WBImageRes.FitType.TITLE, "g5_19_icon", p5_19, wallSize, id++, free);
        templates.add(t5_19);

        //17
        List<CollageSlot> p5_20 = new ArrayList<CollageSlot>();
        {
            // This mirrors g5_19: the top divider rises from y = 829 to y = 1126 and the bottom
            // one falls from y = 2188 to y = 1889. The inner corners follow the lines within a
            // pixel or two. At x = 1058 the top line gives 829 + 297·1058/3060 ≈ 932 (listed as
            // 933), and the bottom line gives 2188 − 299·1058/3060 ≈ 2085 (listed as 2084).
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 0, 0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1126, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 829, 0, 1));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_20.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 829, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1058, 933, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1058, 2084, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2188, 0, 2));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_20.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1058, 933, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(2070, 1031, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(2070, 1986, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(1058, 2084, 0, 2));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_20.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(2070, 1031, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1126, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1889, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(2070, 1986, 0, 2));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_20.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2188, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1889, 0, 2));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 3060, 0, 0));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_20.add(slot);
        }
        CollageTemplate t5_20 = createTemplate("g5_20", WBImageRes.FitType.TITLE, "g5_20_icon", p5_20, wallSize, id++, free);
        templates.add(t5_20);

        //18
        List<CollageSlot> p5_21 = new ArrayList<CollageSlot>();
        {
            // The top band reaches y = 1551. Its two splits lean toward each other, from 869 to
            // 1060 and from 2184 to 1992, so the middle slot narrows from 1315 wide at the top
            // edge to 932 wide at y = 1551. The bottom band has its own slanted split, numbered 3.
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(869, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1060, 1551, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1551, 0, 1));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_21.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(869, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(2184, 0, 2, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1992, 1551, 2, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1060, 1551, 1, 1));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_21.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(2184, 0, 2, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 0, 0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1551, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1992, 1551, 2, 1));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_21.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1551, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1593, 1551, 3, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1324, 3060, 3, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 3060, 0, 0));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_21.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1593, 1551, 3, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1551, 0, 1));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPointWithOffset(1324, 3060, 3, 0));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_21.add(slot);
        }
        CollageTemplate t5_21 = createTemplate("g5_21", WBImageRes.FitType.TITLE, "g5_21_icon", p5_21, wallSize, id++, free);
        templates.add(t5_21);
        //19
        List<CollageSlot> p5_22 = new ArrayList<CollageSlot>();
        {
            // This is a pinwheel of 45° dividers around a centre diamond, using only createPoint.
            // The line x + y = 2224 runs from (2224, 0) through the diamond corners (1530, 694)
            // and (694, 1530). That is why this slot and the second slot each end on a corner of
            // the third. Moving one diamond corner means moving the matching end of the outer slot
            // that ends on it.
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPoint(2224, 0));
            plist.add(CollageTemplateFactory.createPoint(694, 1530));
            plist.add(CollageTemplateFactory.createPoint(0, 835));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_22.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(2224, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 2224));
            plist.add(CollageTemplateFactory.createPoint(1530, 694));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_22.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(1530, 694));
            plist.add(CollageTemplateFactory.createPoint(2365, 1530));
            plist.add(CollageTemplateFactory.createPoint(1530, 2365));
            plist.add(CollageTemplateFactory.createPoint(694, 1530));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_22.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(2365, 1530));
            plist.add(CollageTemplateFactory.createPoint(3060, 2224));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPoint(834, 3060));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_22.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 835));
            plist.add(CollageTemplateFactory.createPoint(1530, 2365));
            plist.add(CollageTemplateFactory.createPoint(834, 3060));
            plist.add(CollageTemplateFactory.createPoint(0, 3060));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_22.add(slot);
        }
        CollageTemplate t5_22 = createTemplate("g5_22", WBImageRes.FitType.TITLE, "g5_22_icon", p5_22, wallSize, id++, free);
        templates.add(t5_22);
        //20
        List<CollageSlot> p5_23 = new ArrayList<CollageSlot>();
        {
            // This is a pinwheel around a centre square spanning 965..2094, 1129 wide. The left
            // column runs down to y = 2094 and the top row starts at x = 965. The right column
            // starts at y = 965 and the bottom row ends at x = 2094. Since 3060 − 2094 = 966, the
            // four outer pieces mirror each other within a pixel.
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(965, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(965, 2094, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2094, 0, 1));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_23.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(965, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 965, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(965, 965, 1, 2));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_23.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(965, 965, 1, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(2094, 965, 2, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(2094, 2094, 2, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(965, 2094, 1, 1));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_23.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(2094, 965, 2, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 965, 0, 2));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPointWithOffset(2094, 3060, 2, 0));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_23.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2094, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(2094, 2094, 2, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(2094, 3060, 2, 0));
            plist.add(CollageTemplateFactory.createPoint(0, 3060));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_23.add(slot);
        }
        CollageTemplate t5_23 = createTemplate("g5_23", WBImageRes.FitType.TITLE, "g5_23_icon", p5_23, wallSize, id++, free);
        templates.add(t5_23);
        //21
        List<CollageSlot> p5_24 = new ArrayList<CollageSlot>();
        {
            // Slots may have three corners. The four corner triangles have legs of 1530, so
            // together they cover 4 × 1530² / 2 = 3060² / 2. The diamond through the edge
            // midpoints covers the other half, and the five pieces tile the canvas with no gap.
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPoint(1530, 0));
            plist.add(CollageTemplateFactory.createPoint(0, 1530));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_24.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(1530, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 1530));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_24.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(1530, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 1530));
            plist.add(CollageTemplateFactory.createPoint(1530, 3060));
            plist.add(CollageTemplateFactory.createPoint(0, 1530));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_24.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(3060, 1530));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPoint(1530, 3060));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_24.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 1530));
            plist.add(CollageTemplateFactory.createPoint(1530, 3060));
            plist.add(CollageTemplateFactory.createPoint(0, 3060));
            CollageSlot slot = new CollageSlot(plist, 10, free, boderPadding);
            p5_24.add(slot);
        }
        CollageTemplate t5_24 = createTemplate("g5_24", WBImageRes.FitType.TITLE, "g5_24_icon", p5_24, wallSize, id++, free);
        templates.add(t5_24);
        // This is one past the number given to the last layout, so the ids taken by this call
        // never overlap those of a batch started from the returned value.
        return id;
    }

}

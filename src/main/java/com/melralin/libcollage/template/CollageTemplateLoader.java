/*
 * Builds collage layouts in memory and keeps them in one list that the app reads by position. Each
 * layout is a CollageTemplate holding polygon regions on a 3060-unit square, one asset path used
 * as both icon and image, and padding values. A constructor turns the fixed values 5 and 10 into
 * paddings through ScreenUtil.dip2px, optionally stores a canvas size, and calls loadTemplates,
 * which empties the shared list and refills it for one style number from SimpleLayoutBuilder,
 * TemplateLoader and the private builder methods. Each builder appends its layouts in a fixed
 * order, passes a running counter to createTemplate and returns the next value. generateThumbnails
 * walks the filled list and, through renderPreview, crops the caller's bitmaps into each region to
 * attach a preview thumbnail.
 */
package com.melralin.libcollage.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import com.melralin.libcollage.activity.AppContextHolder;
import com.melralin.libcollage.resource.CollageTemplate;
import org.cyvirix.lib.collagelib.resource.collage.CollageRegion;
import org.cyvirix.lib.collagelib.resource.collage.LibCollagePoint;
import org.cyvirix.lib.resource.WBImageRes;
import org.cyvirix.lib.resource.WBRes;
import org.cyvirix.lib.resource.manager.ResourceManager;
import org.cyvirix.lib.util.ScreenUtil;

/**
 * 模板工厂
 * 模板加载器
 * Keeps the collage templates it builds in one list and hands out their ids.
 * Holds templates in list order, and getResource and getCount serve that order as ids. Template
 * points use a 0..SIZE square.
 */
public class CollageTemplateLoader implements ResourceManager {
    /**
     * Side length of the square in which hand-built region points are written. renderPreview
     * divides the preview width by it to scale region paths, while scaleRect divides by the
     * literal 3060.0F to scale region bounds, so a clipping path and the rectangle it is drawn
     * into only line up while those two numbers are equal. Points passed to createScaledPoint are
     * written on a 0 to 1024 scale instead.
     */
    private static final int SIZE = 3060;

    /**
     * The slots of g5_n_0, g5_n_3 and g5_n_1 receive this field together with their asset paths.
     * They get whatever it holds at the moment addLayoutTemplates runs.
     * Among the four-photo layouts, only the regions built with a mask asset use it, those in g4_x
     * and g4_n_3.
     */
    private Context context;

    /**
     * Loads at once without storing a canvas size, so a style 1 load reads canvasWidth 300 and
     * defaultSize 400 from the field initializers, which have already run when this body starts.
     * colleageType is passed straight through as the style number.
     */
    public CollageTemplateLoader(Context context, int colleageType) {
        super();
        // Assigned before loadTemplates because addMaskTemplate and every CollageRegion built with
        // a mask path read this field, which is null until set.
        this.context = context;
        // Becomes the thickness argument of loadTemplates, which every builder method receives as
        // its third parameter and mostly passes on as the template thickness.
        int imagePadding = ScreenUtil.dip2px(context, 5.0F);
        // Becomes both the width and the height argument of loadTemplates. The builders hand the
        // second of those to every template as darkColor and give the first and second to their
        // regions, so this one value feeds all of them.
        int framePadding = ScreenUtil.dip2px(context, 10.0F);
        // Only a second name for framePadding; a different value here would make the builders'
        // first and second parameters differ, and they route those two to different CollageRegion
        // arguments.
        int framePadding_h = framePadding;
        loadTemplates(context, framePadding, framePadding_h, imagePadding, colleageType);
    }

    /**
     * Field initializers run before the constructor bodies, even though they sit below the first
     * constructor, so this list already exists when loadTemplates is called.
     * Entries are only appended. Each call of addLayoutTemplates adds all 22 layouts again under
     * new ids, and nothing in this method removes the earlier ones.
     * Templates are appended in the order they are built, and each number is taken from base in
     * the same order. Moving a block therefore changes both its list position and its number.
     * Each addTemplates call appends its eleven layouts, and addTemplates never clears this list.
     * Calling it twice therefore leaves two copies of every layout, each copy with its own ids.
     * Templates are appended in the order they are built, so their list order matches their ids.
     */
    private List<CollageTemplate> templates = new ArrayList<CollageTemplate>();//模板列表

    /**
     * Width handed to SimpleLayoutBuilder in the style 1 branch, and the value that replaces def_w
     * when the four-argument constructor receives a zero dimension.
     */
    private int canvasWidth = 300;
    /**
     * Read only as the replacement for def_h in the four-argument constructor; setCanvasSize never
     * writes it, so it holds 400 for the life of the object.
     */
    private int canvasHeight = 400;
    /**
     * Second size handed to SimpleLayoutBuilder for style 1. setCanvasSize stores its second
     * argument here, so a caller's height ends up in this field rather than in canvasHeight.
     */
    private int defaultSize = 400;

    /**
     * Form for callers that know their canvas size. The size is stored only when colleageType is
     * 1, the one style whose builder reads it; for every other style def_w and def_h have no
     * effect on the loaded list.
     */
    public CollageTemplateLoader(Context context, int colleageType, int def_w, int def_h) {
        super();
        this.context = context;
        // Same paddings as the two-argument constructor: the value for 5 becomes thickness and the
        // value for 10 fills both width and height.
        int imagePadding = ScreenUtil.dip2px(context, 5.0F);
        int framePadding = ScreenUtil.dip2px(context, 10.0F);
        int framePadding_h = framePadding;
        if (colleageType == 1) {
            // Either dimension at zero replaces both with the field values: 500 by 0 becomes 300
            // by 400, not 500 by 400. Negative values are not caught here and reach setCanvasSize
            // as given.
            if (def_w == 0 || def_h == 0) {
                def_w = canvasWidth;
                def_h = canvasHeight;
            }
            // Must come before loadTemplates, because the style 1 branch reads canvasWidth and
            // defaultSize while building; with def_w 600 and def_h 800 SimpleLayoutBuilder
            // receives 600 and 800. def_h lands in defaultSize, not canvasHeight.
            setCanvasSize(def_w, def_h);
        }
        // Same call as in the other constructor; by now the context field and, for style 1, the
        // canvas size are in place.
        loadTemplates(context, framePadding, framePadding_h, imagePadding, colleageType);
    }

    /**
     * Reads "config.json" of the given asset directory, one image slot per line
     * (slot index at chars 5..6, then "x,y;x,y;..." after ':'), and adds the
     * resulting template to the list.
     */
    private void addMaskTemplate(int imagePadding, int framePadding, int framePadding_h, int outerPadding, String name, String title, String templateDirectory, boolean isFull) {
        // Collected slot by slot as lines are parsed. If an IOException stops reading, whatever
        // has been collected, possibly nothing, still becomes a template at the end of the method.
        List<CollageRegion> newImageTplList = new ArrayList<CollageRegion>();
        try {
            // Only the number of entries in this listing matters later, when it is compared with
            // each slot's index; the file names themselves are never checked.
            String[] maskFileArray = this.context.getAssets().list(templateDirectory);
            // The config is read as templateDirectory plus /config.json and mask files are named
            // templateDirectory plus /mask_N.png, so both must sit directly inside the given
            // directory.
            InputStream is = this.context.getAssets().open(templateDirectory + "/config.json");
            // The buffer length comes from available() and the stream is closed right after the
            // single read, before any parsing, so nothing stays open while slots are built.
            int lenght = is.available();
            byte[] buffer = new byte[lenght];
            is.read(buffer);
            is.close();
            // Bytes are decoded with the platform default charset.
            String result = new String(buffer);

            // Only one trailing \n is removed. A file ending in \r\n keeps its \r, and every line
            // of such a file keeps one, but the trim applied to each coordinate strips it again.
            if (result.endsWith("\n")) {
                result = result.substring(0, result.length() - 1);
            }

            // One slot per line, in file order. A blank line in the middle has fewer than six
            // characters, so the substring call below throws StringIndexOutOfBoundsException,
            // which the IOException handler does not catch.
            String[] mcArray = result.split("\n");

            // A parse failure on any line propagates out of the method, so slots from earlier
            // lines are discarded and no template is added for this directory.
            for (String mc : mcArray) {
                // Assigned in both branches below before it is added.
                CollageRegion newImageTpl = null;
                // Raw List type; it holds the objects createPoint returns and is handed to
                // CollageRegion as it is.
                List sPoints = new ArrayList<>();
                // Only the single character at index 5 is read, so slot indexes run from 0 to 9; a
                // line whose sixth character is 3 gives index 3. A non-digit there throws
                // NumberFormatException, which also escapes the method.
                int imageIndex = Integer.parseInt(mc.substring(5, 6));
                // Everything after the first colon is the point list, with points separated by
                // semicolons. Without a colon indexOf returns -1 and substring(0) passes the whole
                // line, so its leading characters reach the integer parsing below.
                String[] masksPoints = mc.substring(mc.indexOf(":") + 1).split(";");
                for (String maskPoint : masksPoints) {
                    // Each point is x,y with each half trimmed, so "10, 20" gives (10,20). A
                    // trailing semicolon is harmless because split drops trailing empty strings,
                    // but a point with no comma leaves one element and pointSize[1] throws
                    // ArrayIndexOutOfBoundsException.
                    String[] pointSize = maskPoint.split(",");
                    sPoints.add(CollageTemplateFactory.createPoint(Integer.parseInt(pointSize[0].trim()), Integer.parseInt(pointSize[1].trim())));
                }

                Log.e("KOVA", "createNewImageTpl: " + mc);
                // Compares the listing's entry count with the slot index. With three entries
                // listed, slots 0 to 2 take the constructor with a mask path and context, and slot
                // 3 or higher takes the plain one; config.json itself is one of the counted
                // entries.
                if (maskFileArray.length > imageIndex) {
                    // Padding values reach CollageRegion as framePadding_h, framePadding,
                    // imagePadding, the reverse of this method's parameter order. From
                    // buildTemplates that is (0, sh, sw), plus a mask path built from the slot
                    // index and the context field.
                    newImageTpl = new CollageRegion(sPoints, framePadding_h, framePadding, imagePadding, templateDirectory + "/mask_" + imageIndex + ".png", context);

                    Log.e("KOVA", "createNewImageTpl: " + templateDirectory + "/mask_" + imageIndex + ".png");
                } else {
                    // The same three padding values without a mask path or context.
                    newImageTpl = new CollageRegion(sPoints, framePadding_h, framePadding, imagePadding);
                }
                // Slots keep file order, which is the order renderPreview pairs with bitmaps.
                // imageIndex only picks the mask file name, so two lines with the same index share
                // a mask path and both slots are kept.
                newImageTplList.add(newImageTpl);
            }
        } catch (IOException e1) {
            Log.e("KOVA", "createNewImageTpl: ", e1);
        }
        // createFlaggedTemplate receives thickness framePadding_h, storedId outerPadding and
        // darkColor framePadding, with title as the icon path and isFull as the flag. From
        // buildTemplates that is thickness 0, the running tid and sh. It sits after the try block,
        // so it runs whether or not reading succeeded.
        this.templates.add(createFlaggedTemplate(name, WBImageRes.FitType.TITLE, title, newImageTplList, framePadding_h, outerPadding, framePadding, isFull));
    }

    /**
     * Scales a rect given for a 3060px wide canvas to the given canvas width.
     */
    private Rect scaleRect(int _canvasWidth, Rect preRect) {
        // For a 250-unit preview the ratio is 250 / 3060, about 0.0817, so 1530 maps to exactly
        // 125 and 3060 to 250.
        float ratio = _canvasWidth / 3060.0F;
        // Left, top, width and height are each rounded half up by adding 0.5 and truncating: 1020
        // at width 250 is 83.33, plus 0.5 gives 83.83, truncated to 83.
        int xx = (int) ((preRect.left) * ratio + 0.5f);
        int yy = (int) ((preRect.top) * ratio + 0.5f);
        int ww = (int) ((preRect.right - preRect.left) * ratio + 0.5f);
        int hh = (int) ((preRect.bottom - preRect.top) * ratio + 0.5f);
        // A new Rect is returned and the caller's rect is left unchanged; renderPreview still
        // needs the unscaled left and top for getPath.
        Rect clipRect1 = new Rect();
        clipRect1.left = xx;
        clipRect1.top = yy;
        // Right and bottom come from the rounded origin plus the rounded size, not from rounding
        // the far edge: bounds 1020 to 2040 at width 250 end at 83 + 83 = 166, whereas 2040
        // rounded alone would give 167.
        clipRect1.right = xx + ww;
        clipRect1.bottom = yy + hh;
        return clipRect1;
    }

    /**
     * Appends the two-photo layouts for style 2 and returns tid plus 25. Plain regions get
     * (thickness, sh, sw), templates get (thickness, tid, sh), and sixteen layouts are read from
     * mask directories through addMaskTemplate. Called from loadTemplates as (width, height,
     * thickness, 0), so sw and sh carry the same value there.
     */
    private int buildTemplates(int sw, int sh, int thickness, int tid) {
        List<CollageRegion> segments = new ArrayList<CollageRegion>();

        // g2_2: left and right halves split at x 1530. List order is left then right, the order in
        // which renderPreview fills them from the bitmap list.
        ArrayList<LibCollagePoint> s1 = new ArrayList<LibCollagePoint>();
        s1.add(CollageTemplateFactory.createPoint(0, 0));
        s1.add(CollageTemplateFactory.createPointWithOffset(1530, 0, 1, 0));
        s1.add(CollageTemplateFactory.createPointWithOffset(1530, 3060, 1, 0));
        s1.add(CollageTemplateFactory.createPoint(0, 3060));
        // Plain region from these points with (thickness, sh, sw); no mask path is given, so
        // previews clip it by its polygon.
        segments.add(new CollageRegion(s1, thickness, sh, sw));

        ArrayList<LibCollagePoint> s2 = new ArrayList<LibCollagePoint>();
        // The top of the split line is created again for the right region with 2 as its fourth
        // argument, where the left region used 0, so the two regions hold separate point objects
        // at the same coordinate.
        s2.add(CollageTemplateFactory.createPointWithOffset(1530, 0, 1, 2));
        s2.add(CollageTemplateFactory.createPoint(3060, 0));
        s2.add(CollageTemplateFactory.createPoint(3060, 3060));
        s2.add(CollageTemplateFactory.createPointWithOffset(1530, 3060, 1, 0));
        segments.add(new CollageRegion(s2, thickness, sh, sw));

        // createTemplate receives the segments list itself and tid as storedId.
        CollageTemplate t = createTemplate("g2_2", WBImageRes.FitType.TITLE, "template/g2_2.png", segments,thickness,tid, sh);
        // Appended before tid changes, so while building from an empty list each template's list
        // position equals the tid it was given.
        templates.add(t);
        tid++;

        // A fresh list is made rather than clearing the old one, so the list object already passed
        // to createTemplate for g2_2 is left as it was.
        segments = new ArrayList<CollageRegion>();
        // g2_1: top and bottom halves split at y 1530, listed top first.
        ArrayList<LibCollagePoint> s3 = new ArrayList<LibCollagePoint>();
        s3.add(CollageTemplateFactory.createPoint(0, 0));
        s3.add(CollageTemplateFactory.createPoint(3060, 0));
        s3.add(CollageTemplateFactory.createPointWithOffset(3060, 1530, 0, 1));
        s3.add(CollageTemplateFactory.createPointWithOffset(0, 1530, 0, 1));
        segments.add(new CollageRegion(s3, thickness, sh, sw));

        ArrayList<LibCollagePoint> s4 = new ArrayList<LibCollagePoint>();
        s4.add(CollageTemplateFactory.createPointWithOffset(0, 1530, 0, 1));
        s4.add(CollageTemplateFactory.createPointWithOffset(3060, 1530, 2, 1));
        s4.add(CollageTemplateFactory.createPoint(3060, 3060));
        s4.add(CollageTemplateFactory.createPoint(0, 3060));
        segments.add(new CollageRegion(s4, thickness, sh, sw));

        CollageTemplate t2 = createTemplate("g2_1", WBImageRes.FitType.TITLE, "template/g2_1.png", segments,thickness,tid, sh);
        templates.add(t2);
        tid++;

        segments = new ArrayList<CollageRegion>();
        // g2_5: a 1020-wide left column and a 2040-wide right part, a one-third to two-thirds
        // split at x 1020.
        ArrayList<LibCollagePoint> s5 = new ArrayList<LibCollagePoint>();
        s5.add(CollageTemplateFactory.createPoint(0, 0));
        s5.add(CollageTemplateFactory.createPointWithOffset(1020, 0, 1, 0));
        s5.add(CollageTemplateFactory.createPointWithOffset(1020, 3060, 1, 0));
        s5.add(CollageTemplateFactory.createPoint(0, 3060));
        // These two regions pass a literal 10 in the first padding position where g2_2 and g2_1
        // pass thickness; the template itself still receives thickness.
        segments.add(new CollageRegion(s5, 10, sh, sw));

        ArrayList<LibCollagePoint> s6 = new ArrayList<LibCollagePoint>();
        s6.add(CollageTemplateFactory.createPointWithOffset(1020, 0, 1, 2));
        s6.add(CollageTemplateFactory.createPoint(3060, 0));
        s6.add(CollageTemplateFactory.createPoint(3060, 3060));
        s6.add(CollageTemplateFactory.createPointWithOffset(1020, 3060, 1, 0));
        segments.add(new CollageRegion(s6, 10, sh, sw));

        CollageTemplate t3 = createTemplate("g2_5", WBImageRes.FitType.TITLE, "template/g2_5.png", segments,thickness,tid, sh);
        templates.add(t3);
        tid++;

        // Each call maps to addMaskTemplate(imagePadding sw, framePadding sh, framePadding_h 0,
        // outerPadding tid, name, icon path, directory, isFull). The last argument becomes the
        // template flag; of the sixteen, only g2_o_5, g2_o_1, g2_o_3 and g2_o_4 pass true. Their
        // regions come from each directory's config.json, not from this method.
        addMaskTemplate(sw, sh, 0, tid, "g2_o_5", "template/g2_o_5.png", "template/mask/2/g2_o_5", true);
        // The counter is advanced here after each call, because addMaskTemplate only passes the
        // value on to createFlaggedTemplate and returns nothing.
        tid++;
        addMaskTemplate(sw, sh, 0, tid, "g2_o_28", "template/g2_o_28.png", "template/mask/2/g2_o_28", false);
        tid++;
        addMaskTemplate(sw, sh, 0, tid, "g2_o_29", "template/g2_o_29.png", "template/mask/2/g2_o_29", false);
        tid++;
        addMaskTemplate(sw, sh, 0, tid, "g2_o_30", "template/g2_o_30.png", "template/mask/2/g2_o_30", false);
        tid++;
        addMaskTemplate(sw, sh, 0, tid, "g2_o_1", "template/g2_o_1.png", "template/mask/2/g2_o_1", true);
        tid++;
        addMaskTemplate(sw, sh, 0, tid, "g2_o_31", "template/g2_o_31.png", "template/mask/2/g2_o_31", false);
        tid++;
        addMaskTemplate(sw, sh, 0, tid, "g2_o_3", "template/g2_o_3.png", "template/mask/2/g2_o_3", true);
        tid++;
        addMaskTemplate(sw, sh, 0, tid, "g2_o_4", "template/g2_o_4.png", "template/mask/2/g2_o_4", true);
        tid++;
        addMaskTemplate(sw, sh, 0, tid, "g2_o_6", "template/g2_o_6.png", "template/mask/2/g2_o_6", false);
        tid++;
        addMaskTemplate(sw, sh, 0, tid, "g2_o_32", "template/g2_o_32.png", "template/mask/2/g2_o_32", false);
        tid++;
        addMaskTemplate(sw, sh, 0, tid, "g2_o_2", "template/g2_o_2.png", "template/mask/2/g2_o_2", false);
        tid++;
        addMaskTemplate(sw, sh, 0, tid, "g2_o_33", "template/g2_o_33.png", "template/mask/2/g2_o_33", false);
        tid++;
        addMaskTemplate(sw, sh, 0, tid, "g2_o_34", "template/g2_o_34.png", "template/mask/2/g2_o_34", false);
        tid++;
        addMaskTemplate(sw, sh, 0, tid, "g2_o_35", "template/g2_o_35.png", "template/mask/2/g2_o_35", false);
        tid++;
        addMaskTemplate(sw, sh, 0, tid, "g2_o_36", "template/g2_o_36.png", "template/mask/2/g2_o_36", false);
        tid++;
        addMaskTemplate(sw, sh, 0, tid, "g2_o_37", "template/g2_o_37.png", "template/mask/2/g2_o_37", false);
        // With counting started at 0, tid is 19 at this point: three inline layouts plus sixteen
        // mask layouts.
        tid++;

        segments = new ArrayList<CollageRegion>();
        // g2_n_4: two full-width bands that overlap, the upper covering y 0 to 1872 and the lower
        // y 1188 to 3060, so both contain the 684-unit strip between 1188 and 1872. Each carries
        // its own mask image, which renderPreview uses to clip the photo whenever getMaskBitmap
        // returns one.
        s1 = new ArrayList<LibCollagePoint>();
        s1.add(CollageTemplateFactory.createPoint(0, 0));
        s1.add(CollageTemplateFactory.createPoint(3060, 0));
        s1.add(CollageTemplateFactory.createPoint(3060, 1872));
        s1.add(CollageTemplateFactory.createPoint(0, 1872));
        // Mask regions here pass 0 first and sh in both of the next two positions, unlike the
        // plain regions of this method, which pass thickness, sh, sw; they also read the context
        // field.
        segments.add(new CollageRegion(s1, 0, sh, sh,"template/mask/2/g2_n_4/img1.png", context));

        s1 = new ArrayList<LibCollagePoint>();
        s1.add(CollageTemplateFactory.createPoint(0, 1188));
        s1.add(CollageTemplateFactory.createPoint(3060, 1188));
        s1.add(CollageTemplateFactory.createPoint(3060, 3060));
        s1.add(CollageTemplateFactory.createPoint(0, 3060));
        segments.add(new CollageRegion(s1, 0, sh, sh, "template/mask/2/g2_n_4/img2.png", context));

        // Inline mask layouts still go through createTemplate, so setFlagged is not called for
        // them, unlike the layouts added by addMaskTemplate.
        t3 = createTemplate("g2_n_4", WBImageRes.FitType.TITLE, "template/g2_n_4.png", segments,thickness,tid, sh);
        templates.add(t3);
        tid++;

        segments = new ArrayList<CollageRegion>();
        // g2_n_5: the same overlap turned sideways, columns 0 to 1872 and 1188 to 3060, with masks
        // 1.png and 2.png.
        s1 = new ArrayList<LibCollagePoint>();
        s1.add(CollageTemplateFactory.createPoint(0, 0));
        s1.add(CollageTemplateFactory.createPoint(1872, 0));
        s1.add(CollageTemplateFactory.createPoint(1872, 3060));
        s1.add(CollageTemplateFactory.createPoint(0, 3060));
        segments.add(new CollageRegion(s1, 0, sh, sh,"template/mask/2/g2_n_5/1.png", context));

        s1 = new ArrayList<LibCollagePoint>();
        s1.add(CollageTemplateFactory.createPoint(1188, 0));
        s1.add(CollageTemplateFactory.createPoint(3060, 0));
        s1.add(CollageTemplateFactory.createPoint(3060, 3060));
        s1.add(CollageTemplateFactory.createPoint(1188, 3060));
        segments.add(new CollageRegion(s1, 0, sh, sh,"template/mask/2/g2_n_5/2.png", context));

        t3 = createTemplate("g2_n_5", WBImageRes.FitType.TITLE, "template/g2_n_5.png", segments,thickness,tid, sh);
        templates.add(t3);
        tid++;

        segments = new ArrayList<CollageRegion>();
        // g2_x_2: two 1970 by 1230 rectangles with margins, the upper one starting at x 830 and
        // the lower one at x 240, separated by a 200-unit gap between y 1430 and 1630. Both use
        // the plain constructor, so previews clip them by their rectangles.
        s1 = new ArrayList<LibCollagePoint>();
        s1.add(CollageTemplateFactory.createPoint(830, 200));
        s1.add(CollageTemplateFactory.createPoint(2800, 200));
        s1.add(CollageTemplateFactory.createPoint(2800, 1430));
        s1.add(CollageTemplateFactory.createPoint(830, 1430));
        segments.add(new CollageRegion(s1, thickness, sh, sw));

        s1 = new ArrayList<LibCollagePoint>();
        s1.add(CollageTemplateFactory.createPoint(240, 1630));
        s1.add(CollageTemplateFactory.createPoint(2210, 1630));
        s1.add(CollageTemplateFactory.createPoint(2210, 2860));
        s1.add(CollageTemplateFactory.createPoint(240, 2860));
        segments.add(new CollageRegion(s1, thickness, sh, sw));

        t3 = createTemplate("g2_x_2", WBImageRes.FitType.TITLE, "template/Artboard2_2.png", segments,thickness,tid, sh);
        templates.add(t3);
        tid++;

        segments = new ArrayList<CollageRegion>();
        s1 = new ArrayList<LibCollagePoint>();
        // g2_n_1: upper and lower halves separated by a zigzag that swings between y 1310 and 1747
        // in steps of about 437 across the width. The lower region walks the same vertices in the
        // opposite direction, then closes along the bottom edge.
        s1.add(CollageTemplateFactory.createPoint(0, 0));
        s1.add(CollageTemplateFactory.createPoint(0, 1310));
        // createPointFlag marks some zigzag vertices with true, and the two regions mark different
        // ones: the upper region at x 437, 874, 2620 and 3060, the lower region at x 0, 437, 2184
        // and 2620. A point such as (874,1310) is therefore flagged in one region and plain in the
        // other.
        s1.add(CollageTemplateFactory.createPointFlag(437, 1747, true));
        s1.add(CollageTemplateFactory.createPointFlag(874, 1310, true));
        s1.add(CollageTemplateFactory.createPoint(1310, 1747));
        s1.add(CollageTemplateFactory.createPoint(1747, 1310));
        s1.add(CollageTemplateFactory.createPoint(2184, 1747));
        s1.add(CollageTemplateFactory.createPointFlag(2620, 1310, true));
        s1.add(CollageTemplateFactory.createPointFlag(3060, 1747, true));
        s1.add(CollageTemplateFactory.createPoint(3060, 0));
        // Regions of this layout, g2_n_2 and g2_n_3 pass a literal 10 where the first layouts pass
        // thickness.
        segments.add(new CollageRegion(s1, 10, sh, sw));

        s1 = new ArrayList<LibCollagePoint>();
        s1.add(CollageTemplateFactory.createPoint(0, 3060));
        s1.add(CollageTemplateFactory.createPointFlag(0, 1310, true));
        s1.add(CollageTemplateFactory.createPointFlag(437, 1747, true));
        s1.add(CollageTemplateFactory.createPoint(874, 1310));
        s1.add(CollageTemplateFactory.createPoint(1310, 1747));
        s1.add(CollageTemplateFactory.createPoint(1747, 1310));
        s1.add(CollageTemplateFactory.createPointFlag(2184, 1747, true));
        s1.add(CollageTemplateFactory.createPointFlag(2620, 1310, true));
        s1.add(CollageTemplateFactory.createPoint(3060, 1747));
        s1.add(CollageTemplateFactory.createPoint(3060, 3060));
        segments.add(new CollageRegion(s1, 10, sh, sw));

        t3 = createTemplate("g2_n_1", WBImageRes.FitType.TITLE, "template/g2_n_1.png", segments,thickness,tid, sh);
        templates.add(t3);
        tid++;

        segments = new ArrayList<CollageRegion>();
        // g2_n_2: a staircase of 765-unit steps running from (765,3060) up to (3060,765). The
        // first region is everything above and left of the stairs, the second everything below and
        // right.
        s1 = new ArrayList<LibCollagePoint>();
        s1.add(CollageTemplateFactory.createPoint(0, 0));
        s1.add(CollageTemplateFactory.createPoint(0, 3060));
        s1.add(CollageTemplateFactory.createPointFlag(765, 3060, true));
        s1.add(CollageTemplateFactory.createPointFlag(765, 2295, true));
        s1.add(CollageTemplateFactory.createPoint(1530, 2295));
        s1.add(CollageTemplateFactory.createPoint(1530, 1530));
        s1.add(CollageTemplateFactory.createPoint(2295, 1530));
        s1.add(CollageTemplateFactory.createPointFlag(2295, 765, true));
        s1.add(CollageTemplateFactory.createPointFlag(3060, 765, true));
        s1.add(CollageTemplateFactory.createPoint(3060, 0));
        segments.add(new CollageRegion(s1, 10, sh, sw));

        s1 = new ArrayList<LibCollagePoint>();
        s1.add(CollageTemplateFactory.createPoint(765, 3060));
        s1.add(CollageTemplateFactory.createPointFlag(765, 2295, true));
        s1.add(CollageTemplateFactory.createPointFlag(1530, 2295, true));
        s1.add(CollageTemplateFactory.createPoint(1530, 1530));
        s1.add(CollageTemplateFactory.createPointFlag(2295, 1530, true));
        s1.add(CollageTemplateFactory.createPointFlag(2295, 765, true));
        s1.add(CollageTemplateFactory.createPoint(3060, 765));
        s1.add(CollageTemplateFactory.createPoint(3060, 3060));
        segments.add(new CollageRegion(s1, 10, sh, sw));

        t3 = createTemplate("g2_n_2", WBImageRes.FitType.TITLE, "template/g2_n_2.png", segments,thickness,tid, sh);
        templates.add(t3);
        tid++;

        segments = new ArrayList<CollageRegion>();
        // g2_n_3: a staircase like g2_n_2 with 256-unit steps, written on the 0 to 1024 scale of
        // createScaledPoint instead of the 0 to 3060 scale of createPoint. The first region lies
        // above and right of the stairs, the second below and left.
        s1 = new ArrayList<LibCollagePoint>();
        s1.add(CollageTemplateFactory.createScaledPoint(0, 0));
        s1.add(CollageTemplateFactory.createScaledPoint(1024, 0));
        s1.add(CollageTemplateFactory.createScaledPoint(1024, 1024));
        s1.add(CollageTemplateFactory.createScaledPointFlag(768, 1024, true));
        s1.add(CollageTemplateFactory.createScaledPointFlag(768, 768, true));
        s1.add(CollageTemplateFactory.createScaledPoint(512, 768));
        s1.add(CollageTemplateFactory.createScaledPoint(512, 512));
        s1.add(CollageTemplateFactory.createScaledPoint(256, 512));
        s1.add(CollageTemplateFactory.createScaledPointFlag(256, 256, true));
        s1.add(CollageTemplateFactory.createScaledPointFlag(0, 256, true));

        segments.add(new CollageRegion(s1, 10, sh, sw));

        s1 = new ArrayList<LibCollagePoint>();

        s1.add(CollageTemplateFactory.createScaledPoint(0, 256));
        s1.add(CollageTemplateFactory.createScaledPointFlag(256, 256, true));
        s1.add(CollageTemplateFactory.createScaledPointFlag(256, 512, true));
        s1.add(CollageTemplateFactory.createScaledPoint(512, 512));
        s1.add(CollageTemplateFactory.createScaledPointFlag(512, 768, true));
        s1.add(CollageTemplateFactory.createScaledPointFlag(768, 768, true));
        s1.add(CollageTemplateFactory.createScaledPoint(768, 1024));
        s1.add(CollageTemplateFactory.createScaledPoint(0, 1024));

        segments.add(new CollageRegion(s1, 10, sh, sw));

        // Last layout of the group; tid is advanced once more so the returned value is the next
        // free number.
        t3 = createTemplate("g2_n_3", WBImageRes.FitType.TITLE, "template/g2_n_3.png", segments,thickness,tid, sh);
        templates.add(t3);
        tid++;

        // Returns the counter after the last layout, 25 above the value passed in.
        return tid;
    }

    /**
     * Rebuilds the list for one style number. The three ints reach each builder as its first,
     * second and third parameters: regions get (a constant or the third, the second, the first)
     * and templates take thickness from the third and darkColor from the second. Style 1 uses
     * SimpleLayoutBuilder alone, every other style calls TemplateLoader.loadTemplates with the
     * same values, and styles 2, 3, 4, 5 and 9 also add one group of hand-built layouts.
     */
    public void loadTemplates(Context ctx, int width, int height, int thickness, int templateStyle) {
        // Clearing first means each call replaces the list instead of extending it. A reference
        // taken earlier through getTemplates is this same object, so its holder sees the list
        // emptied and refilled.
        this.templates.clear();

        if (templateStyle == 1) {
            // The only branch that reads canvasWidth and defaultSize, so setCanvasSize has to run
            // before this call to change them; neither TemplateLoader nor any builder method of
            // this class takes part.
            SimpleLayoutBuilder.build(width, height, thickness, canvasWidth, defaultSize, templates);
        } else if (templateStyle == 2) {
            // Style 2 puts the 25 two-photo layouts first and TemplateLoader's entries after them,
            // so list positions 0 to 24 equal the tid values passed while building.
            buildTemplates(width, height, thickness, 0);
            TemplateLoader.loadTemplates(ctx, templateStyle, width, height, thickness, templates);
        } else if (templateStyle == 3) {
            // Styles 3, 4, 5 and 9 run TemplateLoader first, so their hand-built layouts sit after
            // its entries; the builders still count from 0, so each storedId equals its list
            // position only when TemplateLoader added nothing.
            TemplateLoader.loadTemplates(ctx, templateStyle, width, height, thickness, templates);
            // Appends 16 three-photo layouts after TemplateLoader's entries.
            addExtraTemplates(width, height, thickness, 0);
        } else if (templateStyle == 4) {
            TemplateLoader.loadTemplates(ctx, templateStyle, width, height, thickness, templates);
            // Appends 17 four-photo layouts after TemplateLoader's entries.
            addGridTemplates(width, height, thickness, 0);
        } else if (templateStyle == 5) {
            TemplateLoader.loadTemplates(ctx, templateStyle, width, height, thickness, templates);
            // Appends 22 five-photo layouts after TemplateLoader's entries.
            addLayoutTemplates(width, height, thickness, 0);
        } else if (templateStyle == 6) {
            // Styles 6, 7 and 8 each load from TemplateLoader alone, with nothing built in this
            // class.
            TemplateLoader.loadTemplates(ctx, templateStyle, width, height, thickness, templates);
        } else if (templateStyle == 7) {
            TemplateLoader.loadTemplates(ctx, templateStyle, width, height, thickness, templates);
        } else if (templateStyle == 8) {
            TemplateLoader.loadTemplates(ctx, templateStyle, width, height, thickness, templates);
        } else if (templateStyle == 9) {
            TemplateLoader.loadTemplates(ctx, templateStyle, width, height, thickness, templates);
            // Appends 11 nine-photo layouts after TemplateLoader's entries.
            addTemplates(width, height, thickness, 0);
        } else if (templateStyle == 11 || templateStyle == 10) {
            TemplateLoader.loadTemplates(ctx, templateStyle, width, height, thickness, templates);
        } else if (templateStyle == 12 || templateStyle == 13) {
            TemplateLoader.loadTemplates(ctx, templateStyle, width, height, thickness, templates);
        } else if (templateStyle == 14 || templateStyle == 15) {
            TemplateLoader.loadTemplates(ctx, templateStyle, width, height, thickness, templates);
        } else {
            // Any other number, including 0 and negatives, also goes to TemplateLoader alone.
            TemplateLoader.loadTemplates(ctx, templateStyle, width, height, thickness, templates);
        }
    }

    /**
     * Draws one square preview of a template filled with the caller's bitmaps: white ground, the
     * template's background image if it has one, then each region's photo cropped to the region's
     * shape ratio and clipped by its mask bitmap or polygon. Region i takes dataList.get(i), so
     * the list must hold at least as many bitmaps as the template has regions; a shorter list
     * throws. The returned bitmap is newly created for this call.
     */
    public Bitmap renderPreview(CollageTemplate template, List<Bitmap> dataList) {

        // Used for the background and for placing each composed region on the preview; the
        // offscreen composition below uses separate Paint objects.
        Paint paint = new Paint();
        Bitmap retBitmap = null;
        // Preview size depends only on how many bitmaps are passed, not on the template, so all
        // previews from one generateThumbnails call share one size.
        int size = dataList.size();
        int width = 25;
        int height = 50;
        // Four or more bitmaps give a 100 by 100 preview; three or fewer fall through to the final
        // else and give 250 by 250. A nine-photo template rendered from nine bitmaps is thus 100
        // pixels square.
        if (size > 3) {

            width = 100;
            height = 100;

        } else if (dataList.size() > 5) {
            width = 70;
            height = 70;
        } else if (dataList.size() > 10) {
            width = 50;
        } else if (dataList.size() > 15) {
            height = 25;
        } else {
            width = 250;
            height = 250;
        }
        // ARGB_8888 keeps an alpha channel, though the white fill below leaves the finished
        // preview fully opaque.
        retBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // Every draw below that is not offscreen goes straight into retBitmap through this canvas.
        Canvas canvas = new Canvas(retBitmap);
        // Filtering and antialiasing apply only to draws onto this preview, the background and
        // each composed region, not to drawing inside the offscreen bitmaps.
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        // Opaque white, so any area not covered by the background or a region stays white,
        // including regions skipped by the catch below.
        canvas.drawColor(0xffffffff);

        // No background path means no background drawing; a null or already recycled bitmap is
        // skipped as well.
        if (!TextUtils.isEmpty(template.getBackgroundPath())) {
            // The background is loaded with the context from AppContextHolder, while masks further
            // down use this loader's own context field.
            Bitmap bmp = template.getBackgroundBitmap(AppContextHolder.getContext());
            if (bmp != null && !bmp.isRecycled()) {
                // The whole background image is stretched over the full preview square, whatever
                // its aspect ratio.
                canvas.drawBitmap(bmp, new Rect(0, 0, bmp.getWidth(), bmp.getHeight()), new Rect(0, 0, width, height), paint);
                // Recycled right after drawing; this method never touches it again, and the next
                // preview calls getBackgroundBitmap again.
                bmp.recycle();
            }
        }

        // getRegions() is called again on every pass and for every lookup; region i is paired with
        // bitmap i.
        for (int i = 0; i < template.getRegions().size(); i++) {
            CollageRegion region = template.getRegions().get(i);
            Rect rRect = null;
            try {
                // Factor 1.0 gives the region's bounds in 3060-unit coordinates. Any exception
                // from it skips this region only, so one region that cannot produce bounds does
                // not stop the preview.
                rRect = region.getScaledRect(1.0f);
            } catch (Exception e) {
                // Skipping keeps i in step with dataList, so the region after a skipped one still
                // receives its own bitmap, and the skipped bitmap is simply unused.
                continue;
            }
            // Both axes use the preview width, which matches the height for both sizes chosen
            // above. Bounds 1530,0,3060,3060 at width 250 become 125,0,250,250, a 125 by 250
            // target.
            Rect rect = this.scaleRect(width, rRect);
            int w = rect.right - rect.left;
            int h = rect.bottom - rect.top;

            // The bitmaps are neither copied nor recycled here, so they must stay valid for every
            // template rendered from the same list.
            Bitmap data = dataList.get(i);
            // Source rectangle inside the photo, filled by the centred crop below.
            Rect iRect = new Rect();

            // Photo size in pixels; together with w and h it decides which side of the photo is
            // trimmed.
            int dw = data.getWidth();
            int dh = data.getHeight();

            // rr is the target's width over height and dr the photo's; whichever is larger decides
            // which side of the photo gets cut.
            float rr = w * 1.0f / h;
            float dr = dw * 1.0f / dh;

            // crop the source centered to the region's aspect ratio
            if (rr > dr) {
                // Target wider than the photo: the full photo width is kept and its height cut to
                // dw / rr, centred. A 400 by 300 photo (dr 1.33) in a 250 by 125 target (rr 2.0)
                // keeps rows 50 to 250.
                int diff = (int) (dw / rr);
                iRect.left = 0;
                iRect.top = (int) ((dh - diff) / 2f);
                iRect.right = dw;
                iRect.bottom = iRect.top + diff;
            } else {
                // Target as wide as the photo or narrower: the full height is kept and the width
                // cut to dh * rr, centred. A 300 by 400 photo (dr 0.75) in a 125 by 250 target (rr
                // 0.5) keeps columns 50 to 250 of all 400 rows.
                int diff = (int) (dh * rr);
                iRect.left = (int) ((dw - diff) / 2f);
                iRect.top = 0;
                iRect.right = iRect.left + diff;
                iRect.bottom = dh;
            }

            Bitmap mask = null;

            // Converts 3060-unit region coordinates to preview pixels for the path branch; at
            // width 250 it is about 0.0817, the same factor scaleRect uses.
            float sx = width * 1.0f / SIZE;

            // A usable bitmap here sends the region through the mask branch; null or a recycled
            // bitmap sends it through the polygon branch.
            mask = region.getMaskBitmap(context);

            if (mask != null && !mask.isRecycled()) {
                // Each region is composed in its own w by h bitmap, so the mask or path alpha cuts
                // only this photo and leaves what is already on the preview untouched.
                Bitmap hbp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas cv = new Canvas(hbp);
                // A fresh Paint with no transfer mode, so the mask is copied into the empty bitmap
                // as it is before SRC_IN is switched on.
                Paint pt = new Paint();
                Rect r1 = new Rect(0, 0, w, h);
                // The mask is stretched to the whole target, so its alpha shape follows the
                // region's bounds whatever the mask's own pixel size.
                cv.drawBitmap(mask, null, r1, pt);
                // Recycled as soon as it has been drawn; getMaskBitmap is called again for this
                // region on every later preview.
                mask.recycle();
                // SRC_IN keeps the photo only where the mask left alpha, taking coverage from the
                // mask and colour from the photo; fully transparent mask pixels stay transparent,
                // so the preview's white shows through there.
                pt.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                // The cropped part iRect of the photo is scaled into the whole w by h bitmap, so
                // crop, mask and target share one size.
                cv.drawBitmap(data, iRect, r1, pt);
                // The composed piece is drawn into the scaled region rect with the filtering,
                // antialiased paint; its offscreen bitmap is recycled next, since nothing keeps
                // it.
                canvas.drawBitmap(hbp, null, rect, paint);
                hbp.recycle();
            } else {
                // Without a mask the region's polygon gives the alpha instead, through the same
                // offscreen and SRC_IN steps.
                Bitmap hbp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas cv = new Canvas(hbp);
                Paint pt = new Paint();
                // The fill colour never shows: SRC_IN below replaces it with the photo's colours
                // and keeps only its coverage.
                pt.setColor(0xff00ff00);
                Rect r1 = new Rect(0, 0, w, h);

                // getPath receives sx for both axes and the left and top of the unscaled bounds,
                // and the result is drawn into the w by h bitmap whose origin is the region's own
                // corner.
                cv.drawPath(region.getPath(sx, sx, rRect.left, rRect.top, 1.0f), pt);

                pt.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                // Same cropped-photo draw as in the mask branch, now kept only inside the filled
                // polygon.
                cv.drawBitmap(data, iRect, r1, pt);
                canvas.drawBitmap(hbp, null, rect, paint);
                hbp.recycle();
            }
        }
        // Returned even when every region was skipped, in which case it holds only white and the
        // background.
        return retBitmap;
    }

    /**
     * Looks up by list position, not by the storedId numbers the builders pass around. An empty
     * list gives null; on a non-empty list an id outside 0 to getCount() - 1 throws
     * IndexOutOfBoundsException from List.get.
     */
    @Override
    public CollageTemplate getResource(int id) {
        if (templates != null && templates.size() > 0) {
            return templates.get(id);
        }
        return null;
    }

    /**
     * Returns the live list, so a caller's additions or removals change what getResource and
     * getCount report, and the next loadTemplates call empties this same object.
     */
    public List<CollageTemplate> getTemplates() {
        return templates;
    }

    /**
     * Counts every entry, whether it came from TemplateLoader, SimpleLayoutBuilder or this class's
     * builders.
     */
    @Override
    public int getCount() {
        return templates.size();
    }

    /**
     * Fills a CollageTemplate whose icon and image are both asset paths. The darkColor value is
     * stored as width, height and frame size, and thickness as thickness. Every builder passes the
     * second value it got from loadTemplates as darkColor, except g5_n_0, which passes 0;
     * thickness is the third value, except for layouts read by addMaskTemplate, which get 0.
     */
    protected CollageTemplate createTemplate(String name, WBImageRes.FitType fitType, String iconPath, List<CollageRegion> segments, int thickness,int storedId, int darkColor) {
        // A new CollageTemplate on every call; nothing is cached or reused between layouts.
        CollageTemplate temp = new CollageTemplate();
        temp.setName(name);
        temp.setIconFileName(iconPath);
        // Icon and image are both marked as asset locations, so their paths are looked up among
        // the app's assets.
        temp.setIconType(WBRes.LocationType.ASSERT);
        temp.setWidth(darkColor);
        temp.setHeight(darkColor);
        // The regions list is stored as passed; every builder starts a new list for each template,
        // so no two templates are handed the same list object.
        temp.setRegions(segments);
        temp.setThickness(thickness);
        temp.setFrameSize(darkColor);
        // The same path serves as icon and image file name, so a template's icon and image always
        // name one asset.
        temp.setImageFileName(iconPath);
        temp.setImageType(WBRes.LocationType.ASSERT);
        // Every builder in this class passes FitType.TITLE.
        temp.setFitType(fitType);
        return temp;
    }

    /**
     * createTemplate followed by setFlagged; addMaskTemplate is its only caller in this class,
     * passing its isFull argument as the flag.
     */
    protected CollageTemplate createFlaggedTemplate(String name, WBImageRes.FitType fitType, String iconPath, List<CollageRegion> segments, int thickness,int storedId, int darkColor, boolean flag) {
        CollageTemplate t = createTemplate(name, fitType, iconPath, segments, thickness, storedId, darkColor);
        t.setFlagged(flag);
        return t;
    }

    /**
     * Stores i as canvasWidth and i1 as defaultSize and leaves canvasHeight alone. It does not
     * rebuild the list: the sizes only matter to a later loadTemplates call with style 1.
     */
    public void setCanvasSize(int i, int i1) {
        canvasWidth = i;
        defaultSize = i1;
    }

    /**
     * Gives every template in the current list a preview made from the same photos, so it belongs
     * after loadTemplates has filled the list. dataList must hold at least as many bitmaps as the
     * template with the most regions, since renderPreview pairs region i with bitmap i.
     */
    public void generateThumbnails(List<Bitmap> dataList) {
        // The live list, so the loop sees exactly what loadTemplates and any caller left there.
        List<CollageTemplate> ts = getTemplates();
        List<Bitmap> list = new ArrayList<Bitmap>();
        for (Bitmap bmp : dataList) {
            // Each input is scaled once with BitmapScaler.scaleBitmap and a target of 300, and the
            // scaled list is shared by every template's preview rather than scaled again per
            // template.
            list.add(BitmapScaler.scaleBitmap(bmp, 300));
        }
        for (CollageTemplate t : ts) {
            // Each template receives its own new preview bitmap, replacing any thumbnail set
            // before. If rendering one template throws, the loop stops and later templates keep
            // their previous thumbnails.
            Bitmap bmp = renderPreview(t, list);
            t.setThumbnail(bmp);
        }
    }

	// Adds the three-image templates, numbered from id on, and returns the next free id.
	private int addExtraTemplates(int borderWidth, int borderColor, int type, int id){
		
		// Called from loadTemplates as (width, height, thickness, 0), so borderWidth is the first
		// value, borderColor the second and type the third. Regions get (10, borderColor,
		// borderWidth) and templates (type, id, borderColor), except g3_n_4, g3_n_5 and g3_n_6,
		// whose regions pass type in the first position.
		List<CollageRegion> regions = new ArrayList<CollageRegion>();
		List<LibCollagePoint> points1 = new ArrayList<LibCollagePoint>();
		// g3X_12: three 770 by 1840 portrait rectangles staggered from top-left to bottom-right,
		// starting at x 190, 1150 and 2110 with 190-unit gaps, each about 350 lower than the one
		// before.
		points1.add(CollageTemplateFactory.createPoint(190, 260));
		points1.add(CollageTemplateFactory.createPoint(960, 260));
		points1.add(CollageTemplateFactory.createPoint(960, 2100));
		points1.add(CollageTemplateFactory.createPoint(190, 2100));
		// No mask path is given, so previews clip this region, like every region of this method,
		// by its polygon.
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
		points3.add(CollageTemplateFactory.createPoint(2880, 2810));
		points3.add(CollageTemplateFactory.createPoint(2110, 2810));
		CollageRegion r3 = new CollageRegion(points3, 10, borderColor, borderWidth);
		regions.add(r3);
		
		// The asset path here is under collageinfo/bg, and thirteen of the later layouts share
		// collageinfo/bg/10.png as icon and image.
		CollageTemplate template25 = createTemplate("g3X_12", WBImageRes.FitType.TITLE, "collageinfo/bg/7.png", regions, type, id, borderColor);
		templates.add(template25);
		// Sixteen layouts each advance id once, so the method returns the start value plus 16.
		id++;
		// A new regions list per layout leaves the list passed for g3X_12 as it was; the point
		// list variables are likewise reassigned to fresh lists, never cleared.
		regions = new ArrayList<CollageRegion>();
		
		points1 = new ArrayList<LibCollagePoint>();
		// g3X_10: two 1120-unit squares stacked on the left from (270,270), and a 1120 by 2540
		// column on the right from x 1660. Listed top-left, bottom-left, then right.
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
		// g3_5: a full-height left half, and a right half split at y 1530 into two squares. Listed
		// left, top right, bottom right.
		points1.add(CollageTemplateFactory.createPoint(0, 0));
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
		// g3_6: the mirror of g3_5, a left half split at y 1530 and a full-height right half.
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
		// g3_8: a top half split at x 1530 into two squares over one full-width bottom band.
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
		// g3_7: the reverse of g3_8, one full-width top band over two bottom squares.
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
		// g3_n_1: three diagonal strips divided by two parallel lines, from (0,1530) to (3060,0)
		// and from (0,3060) to (3060,1530). The first and last regions are three-point triangles;
		// the middle one is the band between the lines.
		points1.add(CollageTemplateFactory.createPoint(0, 0));
		points1.add(CollageTemplateFactory.createPoint(3060, 0));
		points1.add(CollageTemplateFactory.createPoint(0, 1530));
	    r1 = new CollageRegion(points1, 10, borderColor, borderWidth);
		regions.add(r1);
		
		points2 = new ArrayList<org.cyvirix.lib.collagelib.resource.collage.LibCollagePoint>();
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
		// g3_n_2: three quadrilaterals meeting at (1444,1502). That vertex lies on the line from
		// (0,1020) to (3060,2040), whose y at x 1444 is 1020 + 1444 / 3, about 1501, so the lower
		// region's top edge runs through it.
		points1.add(CollageTemplateFactory.createPoint(0, 0));
		points1.add(CollageTemplateFactory.createPoint(2040, 0));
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
		// g3_n_3: three 1020-wide columns whose top and bottom edges slope by 620 in alternating
		// directions; neighbours share their vertical sides, such as x 1020 from y 0 to 2440.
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
		// g3_1: three full-width bands split at y 1020 and 2040. In this layout points on the 1020
		// line carry 1 as the last argument and points on the 2040 line carry 2.
		points1.add(CollageTemplateFactory.createPoint(0, 0));
		points1.add(CollageTemplateFactory.createPoint(3060, 0));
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
		// g3_2: three full-height columns split at x 1020 and 2040, numbered 1 and 2 in the third
		// argument instead.
		points1.add(CollageTemplateFactory.createPoint(0, 0));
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
		// g3_n_4: a full-canvas region listed first, then two diamonds centred on (1530,1530). The
		// outer one reaches 1190 from the centre along each axis and the inner one 1075 or 1076,
		// so the inner diamond lies wholly inside the outer one; previews draw them in list order,
		// inner last.
		points1.add(CollageTemplateFactory.createPoint(0, 0));
		points1.add(CollageTemplateFactory.createPoint(3060, 0));
		points1.add(CollageTemplateFactory.createPoint(3060, 3060));
		points1.add(CollageTemplateFactory.createPoint(0, 3060));
		// The three layouts that start with a full-canvas region pass type here, the third
		// loadTemplates value, where the other layouts pass 10.
		r1 = new CollageRegion(points1, type, borderColor, borderWidth);
		regions.add(r1);
		
		points2 = new ArrayList<LibCollagePoint>();
		points2.add(CollageTemplateFactory.createPoint(1530, 340));
		points2.add(CollageTemplateFactory.createPoint(2720, 1530));
		points2.add(CollageTemplateFactory.createPoint(1530, 2720));
		points2.add(CollageTemplateFactory.createPoint(340, 1530));
		r2 = new CollageRegion(points2, type, borderColor, borderWidth);
		// Only the two diamonds get these calls; the full-canvas region keeps whatever
		// CollageRegion sets on construction.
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
		// g3_n_5: a full-canvas region plus two hexagons near the right edge, each 948 wide and
		// 1094 tall, the upper spanning y 286 to 1380 and the lower 1680 to 2774, both marked like
		// the diamonds of g3_n_4.
		points1.add(CollageTemplateFactory.createPoint(0, 0));
		points1.add(CollageTemplateFactory.createPoint(3060, 0));
		points1.add(CollageTemplateFactory.createPoint(3060, 3060));
		points1.add(CollageTemplateFactory.createPoint(0, 3060));
		r1 = new CollageRegion(points1, type, borderColor, borderWidth);
		regions.add(r1);
		
		points2 = new ArrayList<LibCollagePoint>();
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
		// g3_n_6: a full-canvas region plus two seven-point shapes facing each other across the
		// centre, separated by a gap of roughly 34 to 37 units, for example x 1566 and 1600 at y
		// 1500. Neither gets the floating or adjustable calls.
		points1.add(CollageTemplateFactory.createPoint(0, 0));
		points1.add(CollageTemplateFactory.createPoint(3060, 0));
		points1.add(CollageTemplateFactory.createPoint(3060, 3060));
		points1.add(CollageTemplateFactory.createPoint(0, 3060));
		r1 = new CollageRegion(points1, type, borderColor, borderWidth);
		regions.add(r1);
		
		points2 = new ArrayList<LibCollagePoint>();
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
		// g3_13: a 1120 by 2540 column on the left and two 1120-unit squares stacked on the right,
		// the mirror of g3X_10, with its own asset file.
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
		// g3X_4: three 860-unit squares stepping down diagonally, at (240,120), (1100,1100) and
		// (1950,2080); the middle square starts on x where the first one ends.
		points1.add(CollageTemplateFactory.createPoint(240, 120));
		points1.add(CollageTemplateFactory.createPoint(1100, 120));
		points1.add(CollageTemplateFactory.createPoint(1100, 980));
		points1.add(CollageTemplateFactory.createPoint(240, 980));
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
		
		// Returns the counter after the sixteenth increment.
		return id;
	}


    // Adds the four-image templates, numbered from base; returns the next free number.
    private int addGridTemplates(int outputSize, int lineWidth, int spacing, int base) {
        // Called as (width, height, thickness, 0): outputSize is the first value, lineWidth the
        // second and spacing the third. Most regions get (10, lineWidth, outputSize) and every
        // template gets (spacing, base, lineWidth); the two full-canvas layouts pass spacing
        // instead of 10, and the g4_n_3 masks pass (0, lineWidth, lineWidth).
        List<CollageRegion> collageRegions = new ArrayList<CollageRegion>();
        List<LibCollagePoint> points = new ArrayList<LibCollagePoint>();
        // g4_1: a 2 by 2 grid of 1530-unit squares, listed top-left, bottom-left, top-right,
        // bottom-right, so photos fill the left column first.
        points.add(CollageTemplateFactory.createPoint(0, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 0, 1, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 1530, 1, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(0, 1530, 0, 1));
        // No mask path, so previews clip these cells by their polygons.
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(0, 1530, 0, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 1530, 1, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 3060, 1, 0));
        points.add(CollageTemplateFactory.createPoint(0, 3060));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 0, 1, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 1530, 0, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 1530, 1, 1));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 1530, 1, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 1530, 0, 1));
        points.add(CollageTemplateFactory.createPoint(3060, 3060));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 3060, 1, 0));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        // Each template is created inline and appended at once; base then advances, seventeen
        // times in all.
        templates.add(createTemplate("g4_1", WBImageRes.FitType.TITLE, "template/g4_1.png",
                collageRegions, spacing, base, lineWidth));
        // base is a local copy of the argument; incrementing it affects nothing outside until it
        // is returned.
        base++;

        collageRegions = new ArrayList<CollageRegion>();
        points = new ArrayList<LibCollagePoint>();
        // g4_2: a left half in three 1020-tall cells and a full-height right half.
        points.add(CollageTemplateFactory.createPoint(0, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 0, 1, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 1020, 1, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(0, 1020, 0, 1));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(0, 1020, 0, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 1020, 1, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 2040, 1, 2));
        points.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 2));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 2));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 2040, 1, 2));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 3060, 1, 0));
        points.add(CollageTemplateFactory.createPoint(0, 3060));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 0, 1, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 3060));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 3060, 1, 0));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        templates.add(createTemplate("g4_2", WBImageRes.FitType.TITLE, "template/g4_2.png",
                collageRegions, spacing, base, lineWidth));
        base++;

        collageRegions = new ArrayList<CollageRegion>();
        points = new ArrayList<LibCollagePoint>();
        // g4_3: the mirror of g4_2, a full-height left half and a right half in three cells.
        points.add(CollageTemplateFactory.createPoint(0, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 0, 1, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 3060, 1, 0));
        points.add(CollageTemplateFactory.createPoint(0, 3060));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 0, 1, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 1020, 1, 1));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 1020, 1, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 2));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 2040, 1, 2));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 2040, 1, 2));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 2));
        points.add(CollageTemplateFactory.createPoint(3060, 3060));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 3060, 1, 0));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));
        templates.add(createTemplate("g4_3", WBImageRes.FitType.TITLE, "template/g4_3.png",
                collageRegions, spacing, base, lineWidth));
        base++;

        collageRegions = new ArrayList<CollageRegion>();
        points = new ArrayList<LibCollagePoint>();
        // g4_4: a full-width top half over three 1020-wide bottom cells.
        points.add(CollageTemplateFactory.createPoint(0, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 1530, 0, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(0, 1530, 0, 1));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(0, 1530, 0, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(1020, 1530, 1, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(1020, 3060, 1, 0));
        points.add(CollageTemplateFactory.createPoint(0, 3060));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(1020, 1530, 1, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(2040, 1530, 2, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(2040, 3060, 2, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(1020, 3060, 1, 0));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(2040, 1530, 2, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 1530, 0, 1));
        points.add(CollageTemplateFactory.createPoint(3060, 3060));
        points.add(CollageTemplateFactory.createPointWithOffset(2040, 3060, 2, 0));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));
        templates.add(createTemplate("g4_4", WBImageRes.FitType.TITLE, "template/g4_4.png",
                collageRegions, spacing, base, lineWidth));
        base++;

        collageRegions = new ArrayList<CollageRegion>();
        points = new ArrayList<LibCollagePoint>();
        // g4_8: a full-width 1020 band on top, two 1020 squares down the left, and a 2040 square
        // filling the lower right.
        points.add(CollageTemplateFactory.createPoint(0, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(0, 1020, 0, 1));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(0, 1020, 0, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(1020, 1020, 1, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(1020, 2040, 1, 2));
        points.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 2));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 2));
        points.add(CollageTemplateFactory.createPointWithOffset(1020, 2040, 1, 2));
        points.add(CollageTemplateFactory.createPointWithOffset(1020, 3060, 1, 0));
        points.add(CollageTemplateFactory.createPoint(0, 3060));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(1020, 1020, 1, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 1));
        points.add(CollageTemplateFactory.createPoint(3060, 3060));
        points.add(CollageTemplateFactory.createPointWithOffset(1020, 3060, 1, 0));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));
        templates.add(createTemplate("g4_8", WBImageRes.FitType.TITLE, "template/g4_8.png",
                collageRegions, spacing, base, lineWidth));
        base++;

        collageRegions = new ArrayList<CollageRegion>();
        points = new ArrayList<LibCollagePoint>();
        // Four-region layout named g5_7: a 2040 square top-left, two 1020 squares stacked to its
        // right, and a full-width 1020 band along the bottom.
        points.add(CollageTemplateFactory.createPoint(0, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(2040, 0, 1, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(2040, 2040, 1, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 1));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(2040, 0, 1, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 0));
        // Points on the y 1020 edge between the right-hand cells carry 2 in the fourth argument
        // and those on y 2040 carry 1, the reverse of g4_2's numbering.
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 2));
        points.add(CollageTemplateFactory.createPointWithOffset(2040, 1020, 1, 2));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(2040, 1020, 1, 2));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 2));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(2040, 2040, 1, 1));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 2, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 3060, 2, 0));
        points.add(CollageTemplateFactory.createPoint(0, 3060));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));
        templates.add(createTemplate("g5_7", WBImageRes.FitType.TITLE, "g5_7_icon",
                collageRegions, spacing, base, lineWidth));
        base++;

        collageRegions = new ArrayList<CollageRegion>();
        points = new ArrayList<LibCollagePoint>();
        // g4_13: a 1224-wide left column split at y 1836 and a right part split at y 1224; since
        // 1224 + 1836 = 3060 the two splits mirror each other about the centre.
        points.add(CollageTemplateFactory.createPoint(0, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(1224, 0, 1, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(1224, 1836, 1, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(0, 1836, 0, 1));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(0, 1836, 0, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(1224, 1836, 1, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(1224, 3060, 1, 0));
        points.add(CollageTemplateFactory.createPoint(0, 3060));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(1224, 0, 1, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 1224, 0, 2));
        points.add(CollageTemplateFactory.createPointWithOffset(1224, 1224, 1, 2));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(1224, 1224, 1, 2));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 1224, 0, 2));
        points.add(CollageTemplateFactory.createPoint(3060, 3060));
        points.add(CollageTemplateFactory.createPointWithOffset(1224, 3060, 1, 0));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));
        templates.add(createTemplate("g4_13", WBImageRes.FitType.TITLE,
                "template/g4_13.png", collageRegions, spacing, base, lineWidth));
        base++;

        collageRegions = new ArrayList<CollageRegion>();
        points = new ArrayList<LibCollagePoint>();
        // g4_14: a top row split at x 1836 and a bottom row split at x 1224, the rows divided at y
        // 1530.
        points.add(CollageTemplateFactory.createPoint(0, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(1836, 0, 1, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(1836, 1530, 1, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(0, 1530, 0, 1));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(1836, 0, 1, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 1530, 0, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(1836, 1530, 1, 1));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(0, 1530, 0, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(1224, 1530, 2, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(1224, 3060, 2, 0));
        points.add(CollageTemplateFactory.createPoint(0, 3060));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(1224, 1530, 2, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 1530, 0, 1));
        points.add(CollageTemplateFactory.createPoint(3060, 3060));
        points.add(CollageTemplateFactory.createPointWithOffset(1224, 3060, 2, 0));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));
        templates.add(createTemplate("g4_14", WBImageRes.FitType.TITLE,
                "template/g4_14.png", collageRegions, spacing, base, lineWidth));
        base++;

        collageRegions = new ArrayList<CollageRegion>();
        points = new ArrayList<LibCollagePoint>();
        // g4_n_8: a full-canvas region first, then three floating 739 by 740 squares in a column
        // near the right edge, starting at y 310, 1160 and 2012.
        points.add(CollageTemplateFactory.createPoint(0, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 3060));
        points.add(CollageTemplateFactory.createPoint(0, 3060));
        // Regions of this layout and g4_n_9 pass spacing, the third loadTemplates value, where the
        // grid cells pass 10.
        collageRegions.add(new CollageRegion(
                points, spacing, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(1985, 310));
        points.add(CollageTemplateFactory.createPoint(2724, 310));
        points.add(CollageTemplateFactory.createPoint(2724, 1050));
        points.add(CollageTemplateFactory.createPoint(1985, 1050));

        // gridRegion is reassigned for each square, and each assignment builds a new
        // CollageRegion, so the three added entries are separate objects and each pair of floating
        // calls lands on its own square.
        CollageRegion gridRegion = new CollageRegion(
                points, spacing, lineWidth, outputSize);
        gridRegion.setFloating(true);
        gridRegion.setAdjustable(false);
        collageRegions.add(gridRegion);

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(1985, 1160));
        points.add(CollageTemplateFactory.createPoint(2724, 1160));
        points.add(CollageTemplateFactory.createPoint(2724, 1900));
        points.add(CollageTemplateFactory.createPoint(1985, 1900));

        gridRegion = new CollageRegion(points,
                spacing, lineWidth, outputSize);
        gridRegion.setFloating(true);
        gridRegion.setAdjustable(false);
        collageRegions.add(gridRegion);

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(1985, 2012));
        points.add(CollageTemplateFactory.createPoint(2724, 2012));
        points.add(CollageTemplateFactory.createPoint(2724, 2752));
        points.add(CollageTemplateFactory.createPoint(1985, 2752));

        gridRegion = new CollageRegion(points,
                spacing, lineWidth, outputSize);
        gridRegion.setFloating(true);
        gridRegion.setAdjustable(false);
        collageRegions.add(gridRegion);
        templates.add(createTemplate("g4_n_8", WBImageRes.FitType.TITLE,
                "template/g4_n_8.png", collageRegions, spacing, base, lineWidth));
        base++;

        collageRegions = new ArrayList<CollageRegion>();
        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(0, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 3060));
        points.add(CollageTemplateFactory.createPoint(0, 3060));
        collageRegions.add(new CollageRegion(
                points, spacing, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        // g4_n_9: a full-canvas region and three floating hexagons, each 1183 wide and 1365 tall,
        // one centred on x 1530 at the top and two side by side below, starting at x 321 and 1556.
        points.add(CollageTemplateFactory.createPoint(939, 649));
        points.add(CollageTemplateFactory.createPoint(1530, 308));
        points.add(CollageTemplateFactory.createPoint(2122, 649));
        points.add(CollageTemplateFactory.createPoint(2122, 1332));
        points.add(CollageTemplateFactory.createPoint(1530, 1673));
        points.add(CollageTemplateFactory.createPoint(939, 1332));

        gridRegion = new CollageRegion(points,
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

        gridRegion = new CollageRegion(points,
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

        gridRegion = new CollageRegion(points,
                spacing, lineWidth, outputSize);
        gridRegion.setFloating(true);
        gridRegion.setAdjustable(false);
        collageRegions.add(gridRegion);
        templates.add(createTemplate("g4_n_9", WBImageRes.FitType.TITLE,
                "template/g4_n_9.png", collageRegions, spacing, base, lineWidth));
        base++;

        collageRegions = new ArrayList<CollageRegion>();
        points = new ArrayList<LibCollagePoint>();
        // g4X_2: a 2 by 2 grid inside 270-unit margins with a 250-unit gutter; the top-right and
        // bottom-left cells are 1130 by 1160, 30 units taller than the 1130 squares on the other
        // diagonal.
        points.add(CollageTemplateFactory.createPoint(270, 270));
        points.add(CollageTemplateFactory.createPoint(1400, 270));
        points.add(CollageTemplateFactory.createPoint(1400, 1400));
        points.add(CollageTemplateFactory.createPoint(270, 1400));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(1650, 270));
        points.add(CollageTemplateFactory.createPoint(2780, 270));
        points.add(CollageTemplateFactory.createPoint(2780, 1430));
        points.add(CollageTemplateFactory.createPoint(1650, 1430));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(270, 1650));
        points.add(CollageTemplateFactory.createPoint(1400, 1650));
        points.add(CollageTemplateFactory.createPoint(1400, 2810));
        points.add(CollageTemplateFactory.createPoint(270, 2810));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(1650, 1650));
        points.add(CollageTemplateFactory.createPoint(2780, 1650));
        points.add(CollageTemplateFactory.createPoint(2780, 2780));
        points.add(CollageTemplateFactory.createPoint(1650, 2780));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));
        templates.add(createTemplate("g4X_2", WBImageRes.FitType.TITLE,
                "template/Artboard4_2.png", collageRegions, spacing, base, lineWidth));
        base++;

        collageRegions = new ArrayList<CollageRegion>();
        points = new ArrayList<LibCollagePoint>();
        // g4_x: four overlapping squares, 1980 from the top-left corner, 1530 at the top right,
        // 1980 at the bottom right and 1530 at the bottom left. Each carries a mask image that
        // previews use in place of the rectangle whenever it loads.
        points.add(CollageTemplateFactory.createPoint(0, 0));
        points.add(CollageTemplateFactory.createPoint(1980, 0));
        points.add(CollageTemplateFactory.createPoint(1980, 1980));
        points.add(CollageTemplateFactory.createPoint(0, 1980));
        // Mask regions take the context field, which both constructors assign before loadTemplates
        // runs.
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize,"template/mask/4/g_4x/img1.png",context));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(1530, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 1530));
        points.add(CollageTemplateFactory.createPoint(1530, 1530));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize,"template/mask/4/g_4x/img2.png",context));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(1080, 1080));
        points.add(CollageTemplateFactory.createPoint(3060, 1080));
        points.add(CollageTemplateFactory.createPoint(3060, 3060));
        points.add(CollageTemplateFactory.createPoint(1080, 3060));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize,"template/mask/4/g_4x/img3.png",context));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(0, 1530));
        points.add(CollageTemplateFactory.createPoint(1530, 1530));
        points.add(CollageTemplateFactory.createPoint(1530, 3060));
        points.add(CollageTemplateFactory.createPoint(0, 3060));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize,"template/mask/4/g_4x/img4.png",context));
        templates.add(createTemplate("g4_x", WBImageRes.FitType.TITLE,
                "template/g4_x.png", collageRegions, spacing, base, lineWidth));
        base++;

        collageRegions = new ArrayList<CollageRegion>();
        points = new ArrayList<LibCollagePoint>();
        // g4_n_3: full-height left and right halves plus top and bottom bands spanning almost the
        // full width, so each band overlaps both halves; masks 1.png to 4.png shape each region in
        // previews. Listed left, top, right, bottom.
        points.add(CollageTemplateFactory.createPoint(0, 0));
        points.add(CollageTemplateFactory.createPoint(1530, 0));
        points.add(CollageTemplateFactory.createPoint(1530, 3060));
        points.add(CollageTemplateFactory.createPoint(0, 3060));
        // These mask regions pass 0 and then lineWidth twice, not the (10, lineWidth, outputSize)
        // of the plain cells.
        collageRegions.add(new CollageRegion(
                points, 0, lineWidth, lineWidth,"template/mask/4/g4_n_3/1.png",context));

        points = new ArrayList<LibCollagePoint>();
        // The bands sit a few units in from the side edges, about 4 for the top band and 5 for the
        // bottom one, and meet the centre line at y 1526 and 1534.
        points.add(CollageTemplateFactory.createPoint(4, 0));
        points.add(CollageTemplateFactory.createPoint(3056, 0));
        points.add(CollageTemplateFactory.createPoint(3052, 1526));
        points.add(CollageTemplateFactory.createPoint(4, 1526));
        collageRegions.add(new CollageRegion(
                points, 0, lineWidth, lineWidth,"template/mask/4/g4_n_3/2.png",context));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(1530, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 3060));
        points.add(CollageTemplateFactory.createPoint(1530, 3060));
        collageRegions.add(new CollageRegion(
                points, 0, lineWidth, lineWidth,"template/mask/4/g4_n_3/3.png",context));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(5, 1534));
        points.add(CollageTemplateFactory.createPoint(3055, 1534));
        points.add(CollageTemplateFactory.createPoint(3055, 3060));
        points.add(CollageTemplateFactory.createPoint(5, 3060));
        collageRegions.add(new CollageRegion(
                points, 0, lineWidth, lineWidth,"template/mask/4/g4_n_3/4.png",context));
        templates.add(createTemplate("g4_n_3", WBImageRes.FitType.TITLE,
                "template/g4_n_3.png", collageRegions, spacing, base, lineWidth));
        base++;

        collageRegions = new ArrayList<CollageRegion>();
        points = new ArrayList<LibCollagePoint>();
        // g4_n_4: four 765-wide columns whose top and bottom edges slope by 578 in alternating
        // directions; neighbouring columns share vertical sides, such as x 765 from y 578 to 3060.
        points.add(CollageTemplateFactory.createPoint(0, 0));
        points.add(CollageTemplateFactory.createPoint(765,578));
        points.add(CollageTemplateFactory.createPoint(765, 3060));
        points.add(CollageTemplateFactory.createPoint(0, 2482));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(765,578));

        points.add(CollageTemplateFactory.createPoint(1530, 0));
        points.add(CollageTemplateFactory.createPoint(1530, 2482));
        points.add(CollageTemplateFactory.createPoint(765, 3060));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();

        points.add(CollageTemplateFactory.createPoint(1530, 0));
        points.add(CollageTemplateFactory.createPoint(2295, 578));
        points.add(CollageTemplateFactory.createPoint(2295, 3060));
        points.add(CollageTemplateFactory.createPoint(1530, 2482));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();

        points.add(CollageTemplateFactory.createPoint(2295,578));
        points.add(CollageTemplateFactory.createPoint(3060,0));
        points.add(CollageTemplateFactory.createPoint(3060, 2482));
        points.add(CollageTemplateFactory.createPoint(2295, 3060));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));
        templates.add(createTemplate("g4_n_4", WBImageRes.FitType.TITLE,
                "template/g4_n_4.png", collageRegions, spacing, base, lineWidth));
        base++;
        collageRegions = new ArrayList<CollageRegion>();
        points = new ArrayList<LibCollagePoint>();
        // g4_n_1: four quadrilaterals turning around the centre (1530,1530), each touching the
        // canvas edge at a point one third along it: (2040,0), (3060,2040), (1020,3060) and
        // (0,1020).
        points.add(CollageTemplateFactory.createPoint(0, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(2040, 0, 1, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 1530, 1, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(0, 1020, 0, 1));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(2040, 0, 1, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 1530, 1, 1));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(0, 1020, 0, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 1530, 1, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(1020, 3060, 1, 0));
        points.add(CollageTemplateFactory.createPoint(0, 3060));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPointWithOffset(1020, 3060, 1, 0));
        points.add(CollageTemplateFactory.createPointWithOffset(1530, 1530, 1, 1));
        points.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 1));
        points.add(CollageTemplateFactory.createPoint(3060, 3060));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));
        templates.add(createTemplate("g4_n_1", WBImageRes.FitType.TITLE,
                "template/new/4/g4_n_1.png", collageRegions, spacing, base, lineWidth));
        base++;
        collageRegions = new ArrayList<CollageRegion>();
        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(0, 0));
        points.add(CollageTemplateFactory.createPoint(2040, 0));
        points.add(CollageTemplateFactory.createPoint(1020, 3060));
        points.add(CollageTemplateFactory.createPoint(0, 3060));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(2040, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 0));
        points.add(CollageTemplateFactory.createPoint(3060, 1020));
        points.add(CollageTemplateFactory.createPoint(1699, 1020));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(1699, 1020));
        points.add(CollageTemplateFactory.createPoint(3060, 1020));
        points.add(CollageTemplateFactory.createPoint(3060, 2040));
        points.add(CollageTemplateFactory.createPoint(1359, 2040));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth, outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(1359, 2040));
        points.add(CollageTemplateFactory.createPoint(3060, 2040));
        points.add(CollageTemplateFactory.createPoint(3060, 3059));
        points.add(CollageTemplateFactory.createPoint(1020, 3059));
        collageRegions.add(
                new CollageRegion(points, 10,
                        lineWidth,  outputSize));
        templates.add(createTemplate("g4_n_2", WBImageRes.FitType.TITLE,
                "template/new/4/g4_n_2.png", collageRegions, spacing, base, lineWidth));
        base++;
        collageRegions = new ArrayList<CollageRegion>();
        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(190, 140));
        points.add(CollageTemplateFactory.createPoint(960, 140));
        points.add(CollageTemplateFactory.createPoint(960, 1410));
        points.add(CollageTemplateFactory.createPoint(190, 1410));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth,  outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(1150, 140));
        points.add(CollageTemplateFactory.createPoint(1910, 140));
        points.add(CollageTemplateFactory.createPoint(1910, 1410));
        points.add(CollageTemplateFactory.createPoint(1150, 1410));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth,  outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(2100, 140));
        points.add(CollageTemplateFactory.createPoint(2870, 140));
        points.add(CollageTemplateFactory.createPoint(2870, 1410));
        points.add(CollageTemplateFactory.createPoint(2100, 1410));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth,  outputSize));

        points = new ArrayList<LibCollagePoint>();
        points.add(CollageTemplateFactory.createPoint(190, 1530));
        points.add(CollageTemplateFactory.createPoint(2870, 1530));
        points.add(CollageTemplateFactory.createPoint(2870, 2930));
        points.add(CollageTemplateFactory.createPoint(190, 2930));
        collageRegions.add(new CollageRegion(
                points, 10, lineWidth,  outputSize));
        templates.add(createTemplate("g4X_5", WBImageRes.FitType.TITLE,
                "template/Artboard4_5.png", collageRegions, spacing, base, lineWidth));
        base++;
        return base;
    }


    private int addLayoutTemplates(int boderPadding, int free, int wallSize, int id) {
        //5子模板
        List<CollageRegion> p5_1 = new ArrayList<CollageRegion>();
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1020, 0, 1));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_1.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1020, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1530, 1020, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1530, 2040, 1, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 2));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_1.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1530, 1020, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(1530, 2040, 1, 2));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_1.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(1530, 2040, 2, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(1530, 3060, 2, 0));
            plist.add(CollageTemplateFactory.createPoint(0, 3060));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_1.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1530, 2040, 2, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 2));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPointWithOffset(1530, 3060, 2, 0));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_1.add(slot);
        }
        CollageTemplate t5_1 = createTemplate("g5_1", WBImageRes.FitType.TITLE, "g5_1_icon", p5_1, wallSize, id++, free);
        templates.add(t5_1);
        //1
        List<CollageRegion> p5_2 = new ArrayList<CollageRegion>();
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1224, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1224, 1530, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1530, 0, 1));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_2.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1530, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1224, 1530, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1224, 3060, 1, 0));
            plist.add(CollageTemplateFactory.createPoint(0, 3060));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_2.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1224, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(1224, 1020, 1, 2));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_2.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1224, 1020, 1, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 3));
            plist.add(CollageTemplateFactory.createPointWithOffset(1224, 2040, 1, 3));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_2.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1224, 2040, 1, 3));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 3));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPointWithOffset(1224, 3060, 1, 0));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_2.add(slot);
        }
        CollageTemplate t5_2 = createTemplate("g5_2", WBImageRes.FitType.TITLE, "template/g5_2.png", p5_2, wallSize, id++, free);
        templates.add(t5_2);
        //2
        List<CollageRegion> p5_n_0 = new ArrayList<CollageRegion>();
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPoint(1530, 0));
            plist.add(CollageTemplateFactory.createPoint(1530, 1530));
            plist.add(CollageTemplateFactory.createPoint(0, 1530));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding, "template5/5/img1.png", context);
            p5_n_0.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 1530));
            plist.add(CollageTemplateFactory.createPoint(1530, 1530));
            plist.add(CollageTemplateFactory.createPoint(1530, 3060));
            plist.add(CollageTemplateFactory.createPoint(0, 3060));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding, "template5/5/img4.png", context);
            p5_n_0.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(1530, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 1530));
            plist.add(CollageTemplateFactory.createPoint(1530, 1530));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding, "template5/5/img2.png", context);
            p5_n_0.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(1530, 1530));
            plist.add(CollageTemplateFactory.createPoint(3060, 1530));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPoint(1530, 3060));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding, "template5/5/img3.png", context);
            p5_n_0.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(622, 764));
            plist.add(CollageTemplateFactory.createPoint(2437, 764));
            plist.add(CollageTemplateFactory.createPoint(2437, 2295));
            plist.add(CollageTemplateFactory.createPoint(622, 2295));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding, "template5/5/img5.png", context);
            slot.setSelectable(false);
            p5_n_0.add(slot);
        }
        CollageTemplate t5_n_0 = createTemplate("g5_n_0", WBImageRes.FitType.TITLE, "g5_n_0_icon", p5_n_0, wallSize, id++, 0);
        templates.add(t5_n_0);
        //3
        List<CollageRegion> p5_n_3 = new ArrayList<CollageRegion>();
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 0));
            plist.add(CollageTemplateFactory.createPoint(2123, 935));
            plist.add(CollageTemplateFactory.createPoint(934, 935));
            CollageRegion slot = new CollageRegion(plist, 0, free, free, "template5/5/img6.png", context);
            p5_n_3.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(3060, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPoint(2123, 2124));
            plist.add(CollageTemplateFactory.createPoint(2122, 934));
            CollageRegion slot = new CollageRegion(plist, 0, free, free, "template5/5/img7.png", context);
            p5_n_3.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(934, 2123));
            plist.add(CollageTemplateFactory.createPoint(2125, 2123));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPoint(0, 3060));
            CollageRegion slot = new CollageRegion(plist, 0, free, free, "template5/5/img9.png", context);
            p5_n_3.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPoint(937, 935));
            plist.add(CollageTemplateFactory.createPoint(937, 2123));
            plist.add(CollageTemplateFactory.createPoint(0, 3060));
            CollageRegion slot = new CollageRegion(plist, 0, free, free, "template5/5/img10.png", context);
            p5_n_3.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(689, 689));
            plist.add(CollageTemplateFactory.createPoint(2372, 689));
            plist.add(CollageTemplateFactory.createPoint(2372, 2372));
            plist.add(CollageTemplateFactory.createPoint(689, 2372));
            CollageRegion slot = new CollageRegion(plist, 0, free, free, "template5/5/img8.png", context);
            slot.setSelectable(false);
            p5_n_3.add(slot);
        }
        CollageTemplate t5_n_3 = createTemplate("g5_n_3", WBImageRes.FitType.TITLE, "g5_n_3_icon", p5_n_3, wallSize, id++, free);
        templates.add(t5_n_3);
        //4
        List<CollageRegion> p5_n_1 = new ArrayList<CollageRegion>();
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPoint(1530, 0));
            plist.add(CollageTemplateFactory.createPoint(1530, 1530));
            plist.add(CollageTemplateFactory.createPoint(0, 1530));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding, "template5/5/img11.png", context);
            p5_n_1.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 1530));
            plist.add(CollageTemplateFactory.createPoint(1530, 1530));
            plist.add(CollageTemplateFactory.createPoint(1530, 3060));
            plist.add(CollageTemplateFactory.createPoint(0, 3060));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding, "template5/5/img12.png", context);
            p5_n_1.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(1530, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 1530));
            plist.add(CollageTemplateFactory.createPoint(1530, 1530));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding, "template5/5/img13.png", context);
            p5_n_1.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(1530, 1530));
            plist.add(CollageTemplateFactory.createPoint(3060, 1530));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPoint(1530, 3060));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding, "template5/5/img14.png", context);
            p5_n_1.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(838, 838));
            plist.add(CollageTemplateFactory.createPoint(2222, 838));
            plist.add(CollageTemplateFactory.createPoint(2222, 2222));
            plist.add(CollageTemplateFactory.createPoint(838, 2222));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding, "template5/5/circle.png", context);
            slot.setSelectable(false);
            p5_n_1.add(slot);
        }
        CollageTemplate t5_n_1 = createTemplate("g5_n_1", WBImageRes.FitType.TITLE, "g5_n_1_icon", p5_n_1, wallSize, id++, free);
        templates.add(t5_n_1);
        //5
        List<CollageRegion> p5_n_2 = new ArrayList<CollageRegion>();
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createScaledPoint(0, 0));
            plist.add(CollageTemplateFactory.createScaledPoint(1024, 0));
            plist.add(CollageTemplateFactory.createScaledPoint(768, 256));
            plist.add(CollageTemplateFactory.createScaledPoint(256, 256));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_n_2.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createScaledPoint(0, 0));
            plist.add(CollageTemplateFactory.createScaledPoint(256, 256));
            plist.add(CollageTemplateFactory.createScaledPoint(256, 768));
            plist.add(CollageTemplateFactory.createScaledPoint(0, 1024));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_n_2.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createScaledPoint(1024, 0));
            plist.add(CollageTemplateFactory.createScaledPoint(1024, 1024));
            plist.add(CollageTemplateFactory.createScaledPoint(768, 768));
            plist.add(CollageTemplateFactory.createScaledPoint(768, 256));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_n_2.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createScaledPoint(256, 768));
            plist.add(CollageTemplateFactory.createScaledPoint(768, 768));
            plist.add(CollageTemplateFactory.createScaledPoint(1024, 1024));
            plist.add(CollageTemplateFactory.createScaledPoint(0, 1024));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_n_2.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createScaledPoint(256, 256));
            plist.add(CollageTemplateFactory.createScaledPoint(768, 256));
            plist.add(CollageTemplateFactory.createScaledPoint(768, 768));
            plist.add(CollageTemplateFactory.createScaledPoint(256, 768));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_n_2.add(slot);
        }
        CollageTemplate t5_n_2 = createTemplate("g5_n_2", WBImageRes.FitType.TITLE, "g5_n_2_icon", p5_n_2, wallSize, id++, free);
        templates.add(t5_n_2);
        //6
        List<CollageRegion> p5_10 = new ArrayList<CollageRegion>();
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 3060, 1, 0));
            plist.add(CollageTemplateFactory.createPoint(0, 3060));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_10.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 0, 2, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 1530, 2, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 1530, 1, 1));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_10.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 1530, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 1530, 2, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 3060, 2, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 3060, 1, 0));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_10.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 0, 2, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1530, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 1530, 2, 2));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_10.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 1530, 2, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1530, 0, 2));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 3060, 2, 0));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_10.add(slot);
        }
        CollageTemplate t5_10 = createTemplate("g5_10", WBImageRes.FitType.TITLE, "g5_10_icon", p5_10, wallSize, id++, free);
        templates.add(t5_10);
        //7
        List<CollageRegion> p5_16 = new ArrayList<CollageRegion>();
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1530, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1530, 1020, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1020, 0, 1));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_16.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1530, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1530, 1020, 1, 1));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_16.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1020, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1530, 1020, 2, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1530, 2040, 2, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 2));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_16.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1530, 1020, 2, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(1530, 2040, 2, 2));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_16.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 2));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPoint(0, 3060));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_16.add(slot);
        }
        CollageTemplate t5_16 = createTemplate("g5_16", WBImageRes.FitType.TITLE, "g5_16_icon", p5_16, wallSize, id++, free);
        templates.add(t5_16);
        //8
        List<CollageRegion> p5_5 = new ArrayList<CollageRegion>();
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 2040, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 1));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_5.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 2040, 1, 1));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_5.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 2040, 2, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 3060, 2, 0));
            plist.add(CollageTemplateFactory.createPoint(0, 3060));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_5.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 2040, 2, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 2040, 3, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 3060, 3, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 3060, 2, 0));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_5.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 2040, 3, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 1));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 3060, 3, 0));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_5.add(slot);
        }
        CollageTemplate t5_5 = createTemplate("g5_5", WBImageRes.FitType.TITLE, "g5_5_icon", p5_5, wallSize, id++, free);
        templates.add(t5_5);
        //9
        List<CollageRegion> p5_6 = new ArrayList<CollageRegion>();
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 3060, 1, 0));
            plist.add(CollageTemplateFactory.createPoint(0, 3060));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_6.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 765, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 765, 1, 1));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_6.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 765, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 765, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1530, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 1530, 1, 2));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_6.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 1530, 1, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1530, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2295, 0, 3));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 2295, 1, 3));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_6.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 2295, 1, 3));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2295, 0, 3));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 3060, 1, 0));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_6.add(slot);
        }
        CollageTemplate t5_6 = createTemplate("g5_6", WBImageRes.FitType.TITLE, "g5_6_icon", p5_6, wallSize, id++, free);
        templates.add(t5_6);
        //10
        List<CollageRegion> p5_3 = new ArrayList<CollageRegion>();
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 1020, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1020, 0, 1));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_3.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 1020, 1, 1));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_3.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1020, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 2));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_3.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 2040, 2, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 3060, 2, 0));
            plist.add(CollageTemplateFactory.createPoint(0, 3060));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_3.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 2040, 2, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 2));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 3060, 2, 0));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_3.add(slot);
        }
        CollageTemplate t5_3 = createTemplate("g5_3", WBImageRes.FitType.TITLE, "g5_3_icon", p5_3, wallSize, id++, free);
        templates.add(t5_3);
        //11
        List<CollageRegion> p5_7 = new ArrayList<CollageRegion>();
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 2040, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 1));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_7.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 1020, 1, 2));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_7.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 1020, 1, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 2040, 1, 1));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_7.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 2040, 2, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 3060, 2, 0));
            plist.add(CollageTemplateFactory.createPoint(0, 3060));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_7.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 2040, 2, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 1));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 3060, 2, 0));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_7.add(slot);
        }
        CollageTemplate t5_7 = createTemplate("g5_7", WBImageRes.FitType.TITLE, "g5_7_icon", p5_7, wallSize, id++, free);
        templates.add(t5_7);
        //12
        List<CollageRegion> p5_15 = new ArrayList<CollageRegion>();
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 2040, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 1));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_15.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 2040, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 3060, 1, 0));
            plist.add(CollageTemplateFactory.createPoint(0, 3060));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_15.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 0, 2, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 1020, 2, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 1020, 1, 2));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_15.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 0, 2, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(2040, 1020, 2, 2));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_15.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 1020, 1, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 2));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPointWithOffset(1020, 3060, 1, 0));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_15.add(slot);
        }
        CollageTemplate t5_15 = createTemplate("g5_15", WBImageRes.FitType.TITLE, "g5_15_icon", p5_15, wallSize, id++, free);
        templates.add(t5_15);
        //13
        List<CollageRegion> p5_25 = new ArrayList<CollageRegion>();
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1105, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1105, 1167, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1167, 0, 1));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_25.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1105, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 0, 0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1167, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1105, 1167, 1, 1));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_25.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1167, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1891, 1167, 2, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1891, 3060, 2, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 3060, 0, 0));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_25.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1891, 1167, 2, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1167, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2113, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(1891, 2113, 2, 2));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_25.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1891, 2113, 2, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2113, 0, 2));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPointWithOffset(1891, 3060, 2, 0));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_25.add(slot);
        }
        CollageTemplate t5_25 = createTemplate("g5_25", WBImageRes.FitType.TITLE, "g5_25_icon", p5_25, wallSize, id++, free);
        templates.add(t5_25);
        //14
        List<CollageRegion> p5_17 = new ArrayList<CollageRegion>();
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 0, 0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 936, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 936, 0, 1));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_17.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 936, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1022, 936, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1022, 2081, 1, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2081, 0, 2));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_17.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1022, 936, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(2055, 936, 2, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(2055, 2081, 2, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(1022, 2081, 1, 2));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_17.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(2055, 936, 2, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 936, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2081, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(2055, 2081, 2, 2));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_17.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2081, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2081, 0, 2));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 3060, 0, 0));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_17.add(slot);
        }
        CollageTemplate t5_17 = createTemplate("g5_17", WBImageRes.FitType.TITLE, "g5_17_icon", p5_17, wallSize, id++, free);
        templates.add(t5_17);

        //15
        List<CollageRegion> p5_18 = new ArrayList<CollageRegion>();
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1970, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1689, 1020, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1020, 0, 1));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_18.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1970, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1689, 1020, 1, 1));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_18.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1020, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1020, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 2));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_18.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2040, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(1346, 2040, 2, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(1053, 3060, 2, 0));
            plist.add(CollageTemplateFactory.createPoint(0, 3060));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_18.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1346, 2040, 2, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2040, 0, 2));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPointWithOffset(1053, 3060, 2, 0));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_18.add(slot);
        }
        CollageTemplate t5_18 = createTemplate("g5_18", WBImageRes.FitType.TITLE, "g5_18_icon", p5_18, wallSize, id++, free);
        templates.add(t5_18);

        //16
        List<CollageRegion> p5_19 = new ArrayList<CollageRegion>();
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 0, 0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 870, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1169, 0, 1));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_19.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1169, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(986, 1073, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(986, 2028, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1932, 0, 2));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_19.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(986, 1073, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1998, 975, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1998, 2126, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(986, 2028, 0, 2));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_19.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1998, 975, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 870, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2230, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(1998, 2126, 0, 2));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_19.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1932, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 2230, 0, 2));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 3060, 0, 0));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_19.add(slot);
        }
        CollageTemplate t5_19 = createTemplate("g5_19", WBImageRes.FitType.TITLE, "g5_19_icon", p5_19, wallSize, id++, free);
        templates.add(t5_19);

        //17
        List<CollageRegion> p5_20 = new ArrayList<CollageRegion>();
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 0, 0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1126, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 829, 0, 1));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_20.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 829, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1058, 933, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1058, 2084, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2188, 0, 2));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_20.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1058, 933, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(2070, 1031, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(2070, 1986, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(1058, 2084, 0, 2));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_20.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(2070, 1031, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1126, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1889, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(2070, 1986, 0, 2));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_20.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2188, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1889, 0, 2));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 3060, 0, 0));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_20.add(slot);
        }
        CollageTemplate t5_20 = createTemplate("g5_20", WBImageRes.FitType.TITLE, "g5_20_icon", p5_20, wallSize, id++, free);
        templates.add(t5_20);

        //18
        List<CollageRegion> p5_21 = new ArrayList<CollageRegion>();
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(869, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1060, 1551, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1551, 0, 1));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_21.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(869, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(2184, 0, 2, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(1992, 1551, 2, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1060, 1551, 1, 1));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_21.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(2184, 0, 2, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 0, 0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1551, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1992, 1551, 2, 1));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_21.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 1551, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1593, 1551, 3, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(1324, 3060, 3, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 3060, 0, 0));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_21.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(1593, 1551, 3, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 1551, 0, 1));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPointWithOffset(1324, 3060, 3, 0));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_21.add(slot);
        }
        CollageTemplate t5_21 = createTemplate("g5_21", WBImageRes.FitType.TITLE, "g5_21_icon", p5_21, wallSize, id++, free);
        templates.add(t5_21);
        //19
        List<CollageRegion> p5_22 = new ArrayList<CollageRegion>();
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPoint(2224, 0));
            plist.add(CollageTemplateFactory.createPoint(694, 1530));
            plist.add(CollageTemplateFactory.createPoint(0, 835));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_22.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(2224, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 2224));
            plist.add(CollageTemplateFactory.createPoint(1530, 694));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_22.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(1530, 694));
            plist.add(CollageTemplateFactory.createPoint(2365, 1530));
            plist.add(CollageTemplateFactory.createPoint(1530, 2365));
            plist.add(CollageTemplateFactory.createPoint(694, 1530));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_22.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(2365, 1530));
            plist.add(CollageTemplateFactory.createPoint(3060, 2224));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPoint(834, 3060));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_22.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 835));
            plist.add(CollageTemplateFactory.createPoint(1530, 2365));
            plist.add(CollageTemplateFactory.createPoint(834, 3060));
            plist.add(CollageTemplateFactory.createPoint(0, 3060));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_22.add(slot);
        }
        CollageTemplate t5_22 = createTemplate("g5_22", WBImageRes.FitType.TITLE, "g5_22_icon", p5_22, wallSize, id++, free);
        templates.add(t5_22);
        //20
        List<CollageRegion> p5_23 = new ArrayList<CollageRegion>();
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(965, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(965, 2094, 1, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2094, 0, 1));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_23.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(965, 0, 1, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 0));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 965, 0, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(965, 965, 1, 2));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_23.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(965, 965, 1, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(2094, 965, 2, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(2094, 2094, 2, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(965, 2094, 1, 1));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_23.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(2094, 965, 2, 2));
            plist.add(CollageTemplateFactory.createPointWithOffset(3060, 965, 0, 2));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPointWithOffset(2094, 3060, 2, 0));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_23.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPointWithOffset(0, 2094, 0, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(2094, 2094, 2, 1));
            plist.add(CollageTemplateFactory.createPointWithOffset(2094, 3060, 2, 0));
            plist.add(CollageTemplateFactory.createPoint(0, 3060));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_23.add(slot);
        }
        CollageTemplate t5_23 = createTemplate("g5_23", WBImageRes.FitType.TITLE, "g5_23_icon", p5_23, wallSize, id++, free);
        templates.add(t5_23);
        //21
        List<CollageRegion> p5_24 = new ArrayList<CollageRegion>();
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 0));
            plist.add(CollageTemplateFactory.createPoint(1530, 0));
            plist.add(CollageTemplateFactory.createPoint(0, 1530));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_24.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(1530, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 1530));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_24.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(1530, 0));
            plist.add(CollageTemplateFactory.createPoint(3060, 1530));
            plist.add(CollageTemplateFactory.createPoint(1530, 3060));
            plist.add(CollageTemplateFactory.createPoint(0, 1530));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_24.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(3060, 1530));
            plist.add(CollageTemplateFactory.createPoint(3060, 3060));
            plist.add(CollageTemplateFactory.createPoint(1530, 3060));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_24.add(slot);
        }
        {
            List<LibCollagePoint> plist = new ArrayList<LibCollagePoint>();
            plist.add(CollageTemplateFactory.createPoint(0, 1530));
            plist.add(CollageTemplateFactory.createPoint(1530, 3060));
            plist.add(CollageTemplateFactory.createPoint(0, 3060));
            CollageRegion slot = new CollageRegion(plist, 10, free, boderPadding);
            p5_24.add(slot);
        }
        CollageTemplate t5_24 = createTemplate("g5_24", WBImageRes.FitType.TITLE, "g5_24_icon", p5_24, wallSize, id++, free);
        templates.add(t5_24);
        return id;
    }


    // Builds the nine-cell layouts, registers each one as a template and returns the next free id.
    private int addTemplates(int border, int spacing, int width, int startId) {
        List<CollageRegion> cellList = new ArrayList<>();
        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 0));
            points.add(CollageTemplateFactory.createPoint(1020, 0));
            points.add(CollageTemplateFactory.createPoint(1020, 1020));
            points.add(CollageTemplateFactory.createPoint(0, 1020));
            // CollageRegion takes spacing before border, the reverse of this method's own
            // parameter order. Every cell in this method passes them that way round, so swapping
            // them in one call would change only that cell.
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1020, 0));
            points.add(CollageTemplateFactory.createPoint(2040, 0));
            points.add(CollageTemplateFactory.createPoint(2040, 1020));
            points.add(CollageTemplateFactory.createPoint(1020, 1020));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2040, 0));
            points.add(CollageTemplateFactory.createPoint(3060, 0));
            points.add(CollageTemplateFactory.createPoint(3060, 1020));
            points.add(CollageTemplateFactory.createPoint(2040, 1020));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 1020));
            points.add(CollageTemplateFactory.createPoint(1020, 1020));
            points.add(CollageTemplateFactory.createPoint(1020, 2040));
            points.add(CollageTemplateFactory.createPoint(0, 2040));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1020, 1020));
            points.add(CollageTemplateFactory.createPoint(2040, 1020));
            points.add(CollageTemplateFactory.createPoint(2040, 2040));
            points.add(CollageTemplateFactory.createPoint(1020, 2040));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2040, 1020));
            points.add(CollageTemplateFactory.createPoint(3060, 1020));
            points.add(CollageTemplateFactory.createPoint(3060, 2040));
            points.add(CollageTemplateFactory.createPoint(2040, 2040));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 2040));
            points.add(CollageTemplateFactory.createPoint(1020, 2040));
            points.add(CollageTemplateFactory.createPoint(1020, 3060));
            points.add(CollageTemplateFactory.createPoint(0, 3060));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1020, 2040));
            points.add(CollageTemplateFactory.createPoint(2040, 2040));
            points.add(CollageTemplateFactory.createPoint(2040, 3060));
            points.add(CollageTemplateFactory.createPoint(1020, 3060));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2040, 2040));
            points.add(CollageTemplateFactory.createPoint(3060, 2040));
            points.add(CollageTemplateFactory.createPoint(3060, 3060));
            points.add(CollageTemplateFactory.createPoint(2040, 3060));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        CollageTemplate template = createTemplate("g9_1", WBImageRes.FitType.TITLE, "template/g9_1.png", cellList, width, startId, spacing);
        templates.add(template);

        startId += 1;
        cellList = new ArrayList<>();


        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(0, 0));
            points.add(CollageTemplateFactory.createScaledPoint(290, 0));
            points.add(CollageTemplateFactory.createScaledPoint(330, 358));
            points.add(CollageTemplateFactory.createScaledPoint(0, 390));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(290, 0));
            points.add(CollageTemplateFactory.createScaledPoint(620, 0));
            points.add(CollageTemplateFactory.createScaledPoint(660, 322));
            points.add(CollageTemplateFactory.createScaledPoint(330, 358));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }
        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(616, 0));
            points.add(CollageTemplateFactory.createScaledPoint(1024, 0));
            points.add(CollageTemplateFactory.createScaledPoint(1024, 288));
            points.add(CollageTemplateFactory.createScaledPoint(656, 324));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(0, 388));
            points.add(CollageTemplateFactory.createScaledPoint(330, 356));
            points.add(CollageTemplateFactory.createScaledPoint(370, 678));
            points.add(CollageTemplateFactory.createScaledPoint(0, 714));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(330, 356));
            points.add(CollageTemplateFactory.createScaledPoint(660, 322));
            points.add(CollageTemplateFactory.createScaledPoint(696, 646));
            points.add(CollageTemplateFactory.createScaledPoint(370, 682));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(658, 322));
            points.add(CollageTemplateFactory.createScaledPoint(1024, 288));
            points.add(CollageTemplateFactory.createScaledPoint(1024, 618));
            points.add(CollageTemplateFactory.createScaledPoint(694, 648));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(0, 710));
            points.add(CollageTemplateFactory.createScaledPoint(370, 676));
            points.add(CollageTemplateFactory.createScaledPoint(412, 1024));
            points.add(CollageTemplateFactory.createScaledPoint(0, 1024));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(370, 678));
            points.add(CollageTemplateFactory.createScaledPoint(696, 646));
            points.add(CollageTemplateFactory.createScaledPoint(742, 1024));
            points.add(CollageTemplateFactory.createScaledPoint(412, 1024));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }
        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(696, 646));
            points.add(CollageTemplateFactory.createScaledPoint(1027, 616));
            points.add(CollageTemplateFactory.createScaledPoint(1027, 1024));
            points.add(CollageTemplateFactory.createScaledPoint(742, 1024));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        template = createTemplate("g9_n_1", WBImageRes.FitType.TITLE, "template/g9_n_1.png", cellList, width, startId, spacing);
        templates.add(template);
        startId += 1;

        cellList = new ArrayList<>();


        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(0, 0));
            points.add(CollageTemplateFactory.createScaledPoint(408, 0));
            points.add(CollageTemplateFactory.createScaledPoint(372, 320));
            points.add(CollageTemplateFactory.createScaledPoint(0, 286));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(408, 0));
            points.add(CollageTemplateFactory.createScaledPoint(736, 0));
            points.add(CollageTemplateFactory.createScaledPoint(696, 352));
            points.add(CollageTemplateFactory.createScaledPoint(372, 320));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }
        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(736, 0));
            points.add(CollageTemplateFactory.createScaledPoint(1024, 0));
            points.add(CollageTemplateFactory.createScaledPoint(1024, 382));
            points.add(CollageTemplateFactory.createScaledPoint(696, 352));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(0, 286));
            points.add(CollageTemplateFactory.createScaledPoint(372, 320));
            points.add(CollageTemplateFactory.createScaledPoint(330, 644));
            points.add(CollageTemplateFactory.createScaledPoint(0, 616));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(372, 320));
            points.add(CollageTemplateFactory.createScaledPoint(696, 352));
            points.add(CollageTemplateFactory.createScaledPoint(656, 678));
            points.add(CollageTemplateFactory.createScaledPoint(330, 644));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(696, 352));
            points.add(CollageTemplateFactory.createScaledPoint(1024, 382));
            points.add(CollageTemplateFactory.createScaledPoint(1024, 710));
            points.add(CollageTemplateFactory.createScaledPoint(656, 678));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }


        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(0, 616));
            points.add(CollageTemplateFactory.createScaledPoint(330, 644));
            points.add(CollageTemplateFactory.createScaledPoint(290, 1024));
            points.add(CollageTemplateFactory.createScaledPoint(0, 1024));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(330, 644));
            points.add(CollageTemplateFactory.createScaledPoint(656, 678));
            points.add(CollageTemplateFactory.createScaledPoint(622, 1024));
            points.add(CollageTemplateFactory.createScaledPoint(290, 1024));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(656, 678));
            points.add(CollageTemplateFactory.createScaledPoint(1024, 710));
            points.add(CollageTemplateFactory.createScaledPoint(1024, 1024));
            points.add(CollageTemplateFactory.createScaledPoint(622, 1024));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        template = createTemplate("g9_n_2", WBImageRes.FitType.TITLE, "template/g9_n_2.png", cellList, width, startId, spacing);
        templates.add(template);
        startId += 1;

        cellList = new ArrayList<>();


        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(0, 0));
            points.add(CollageTemplateFactory.createScaledPoint(259, 0));
            points.add(CollageTemplateFactory.createScaledPoint(298, 296));
            points.add(CollageTemplateFactory.createScaledPoint(0, 259));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(259, 0));
            points.add(CollageTemplateFactory.createScaledPoint(762, 0));
            points.add(CollageTemplateFactory.createScaledPoint(720, 298));
            points.add(CollageTemplateFactory.createScaledPoint(296, 298));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(758, 0));
            points.add(CollageTemplateFactory.createScaledPoint(1024, 0));
            points.add(CollageTemplateFactory.createScaledPoint(1024, 259));
            points.add(CollageTemplateFactory.createScaledPoint(722, 296));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(722, 298));
            points.add(CollageTemplateFactory.createScaledPoint(1024, 259));
            points.add(CollageTemplateFactory.createScaledPoint(1024, 762));
            points.add(CollageTemplateFactory.createScaledPoint(722, 722));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(298, 298));
            points.add(CollageTemplateFactory.createScaledPoint(722, 298));
            points.add(CollageTemplateFactory.createScaledPoint(722, 722));
            points.add(CollageTemplateFactory.createScaledPoint(298, 722));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(0, 259));
            points.add(CollageTemplateFactory.createScaledPoint(298, 298));
            points.add(CollageTemplateFactory.createScaledPoint(298, 722));
            points.add(CollageTemplateFactory.createScaledPoint(0, 762));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(0, 762));
            points.add(CollageTemplateFactory.createScaledPoint(299, 722));
            points.add(CollageTemplateFactory.createScaledPoint(259, 1024));
            points.add(CollageTemplateFactory.createScaledPoint(0, 1024));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(298, 722));
            points.add(CollageTemplateFactory.createScaledPoint(722, 722));
            points.add(CollageTemplateFactory.createScaledPoint(762, 1024));
            points.add(CollageTemplateFactory.createScaledPoint(259, 1024));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }
        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createScaledPoint(722, 722));
            points.add(CollageTemplateFactory.createScaledPoint(1024, 762));
            points.add(CollageTemplateFactory.createScaledPoint(1024, 1024));
            points.add(CollageTemplateFactory.createScaledPoint(762, 1024));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        template = createTemplate("g9_n_3", WBImageRes.FitType.TITLE, "template/g9_n_3.png", cellList, width, startId, spacing);
        templates.add(template);
        startId += 1;

        cellList = new ArrayList<>();

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 0));
            points.add(CollageTemplateFactory.createPoint(1020, 0));
            points.add(CollageTemplateFactory.createPoint(1020, 1020));
            points.add(CollageTemplateFactory.createPoint(0, 1020));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1020, 0));
            points.add(CollageTemplateFactory.createPoint(2040, 0));
            points.add(CollageTemplateFactory.createPoint(2040, 1020));
            points.add(CollageTemplateFactory.createPoint(1020, 1020));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2040, 0));
            points.add(CollageTemplateFactory.createPoint(3060, 0));
            points.add(CollageTemplateFactory.createPoint(3060, 1020));
            points.add(CollageTemplateFactory.createPoint(2040, 1020));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 1020));
            points.add(CollageTemplateFactory.createPoint(1530, 1020));
            points.add(CollageTemplateFactory.createPoint(1530, 2040));
            points.add(CollageTemplateFactory.createPoint(0, 2040));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1530, 1020));
            points.add(CollageTemplateFactory.createPoint(3060, 1020));
            points.add(CollageTemplateFactory.createPoint(3060, 2040));
            points.add(CollageTemplateFactory.createPoint(1530, 2040));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 2040));
            points.add(CollageTemplateFactory.createPoint(765, 2040));
            points.add(CollageTemplateFactory.createPoint(765, 3060));
            points.add(CollageTemplateFactory.createPoint(0, 3060));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(765, 2040));
            points.add(CollageTemplateFactory.createPoint(1530, 2040));
            points.add(CollageTemplateFactory.createPoint(1530, 3060));
            points.add(CollageTemplateFactory.createPoint(765, 3060));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }
        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1530, 2040));
            points.add(CollageTemplateFactory.createPoint(2295, 2040));
            points.add(CollageTemplateFactory.createPoint(2295, 3060));
            points.add(CollageTemplateFactory.createPoint(1530, 3060));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2295, 2040));
            points.add(CollageTemplateFactory.createPoint(3060, 2040));
            points.add(CollageTemplateFactory.createPoint(3060, 3060));
            points.add(CollageTemplateFactory.createPoint(2295, 3060));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        template = createTemplate("g9_2", WBImageRes.FitType.TITLE, "template/g9_2.png", cellList, width, startId, spacing);
        templates.add(template);
        startId += 1;

        cellList = new ArrayList<>();

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 0));
            points.add(CollageTemplateFactory.createPoint(1530, 0));
            points.add(CollageTemplateFactory.createPoint(1530, 765));
            points.add(CollageTemplateFactory.createPoint(0, 765));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1530, 0));
            points.add(CollageTemplateFactory.createPoint(3060, 0));
            points.add(CollageTemplateFactory.createPoint(3060, 765));
            points.add(CollageTemplateFactory.createPoint(1530, 765));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 765));
            points.add(CollageTemplateFactory.createPoint(2040, 765));
            points.add(CollageTemplateFactory.createPoint(2040, 2295));
            points.add(CollageTemplateFactory.createPoint(0, 2295));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2040, 765));
            points.add(CollageTemplateFactory.createPoint(3060, 765));
            points.add(CollageTemplateFactory.createPoint(3060, 1275));
            points.add(CollageTemplateFactory.createPoint(2040, 1275));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2040, 1275));
            points.add(CollageTemplateFactory.createPoint(3060, 1275));
            points.add(CollageTemplateFactory.createPoint(3060, 1785));
            points.add(CollageTemplateFactory.createPoint(2040, 1785));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2040, 1785));
            points.add(CollageTemplateFactory.createPoint(3060, 1785));
            points.add(CollageTemplateFactory.createPoint(3060, 2295));
            points.add(CollageTemplateFactory.createPoint(2040, 2295));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 2295));
            points.add(CollageTemplateFactory.createPoint(1020, 2295));
            points.add(CollageTemplateFactory.createPoint(1020, 3060));
            points.add(CollageTemplateFactory.createPoint(0, 3060));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1020, 2295));
            points.add(CollageTemplateFactory.createPoint(2040, 2295));
            points.add(CollageTemplateFactory.createPoint(2040, 3060));
            points.add(CollageTemplateFactory.createPoint(1020, 3060));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2040, 2295));
            points.add(CollageTemplateFactory.createPoint(3060, 2295));
            points.add(CollageTemplateFactory.createPoint(3060, 3060));
            points.add(CollageTemplateFactory.createPoint(2040, 3060));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        template = createTemplate("g9_3", WBImageRes.FitType.TITLE, "template/g9_3.png", cellList, width, startId, spacing);
        templates.add(template);
        startId += 1;

        cellList = new ArrayList<>();

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 0));
            points.add(CollageTemplateFactory.createPoint(1020, 0));
            points.add(CollageTemplateFactory.createPoint(1020, 765));
            points.add(CollageTemplateFactory.createPoint(0, 765));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1020, 0));
            points.add(CollageTemplateFactory.createPoint(2040, 0));
            points.add(CollageTemplateFactory.createPoint(2040, 765));
            points.add(CollageTemplateFactory.createPoint(1020, 765));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2040, 0));
            points.add(CollageTemplateFactory.createPoint(3060, 0));
            points.add(CollageTemplateFactory.createPoint(3060, 765));
            points.add(CollageTemplateFactory.createPoint(2040, 765));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 765));
            points.add(CollageTemplateFactory.createPoint(1020, 765));
            points.add(CollageTemplateFactory.createPoint(1020, 1730));
            points.add(CollageTemplateFactory.createPoint(0, 1730));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 1730));
            points.add(CollageTemplateFactory.createPoint(1020, 1730));
            points.add(CollageTemplateFactory.createPoint(1020, 2295));
            points.add(CollageTemplateFactory.createPoint(0, 2295));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1020, 765));
            points.add(CollageTemplateFactory.createPoint(3060, 765));
            points.add(CollageTemplateFactory.createPoint(3060, 1430));
            points.add(CollageTemplateFactory.createPoint(1020, 1430));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1020, 1430));
            points.add(CollageTemplateFactory.createPoint(3060, 1430));
            points.add(CollageTemplateFactory.createPoint(3060, 2295));
            points.add(CollageTemplateFactory.createPoint(1020, 2295));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }
        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 2295));
            points.add(CollageTemplateFactory.createPoint(1530, 2295));
            points.add(CollageTemplateFactory.createPoint(1530, 3060));
            points.add(CollageTemplateFactory.createPoint(0, 3060));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1530, 2295));
            points.add(CollageTemplateFactory.createPoint(3060, 2295));
            points.add(CollageTemplateFactory.createPoint(3060, 3060));
            points.add(CollageTemplateFactory.createPoint(1530, 3060));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        template = createTemplate("g9_4", WBImageRes.FitType.TITLE, "template/g9_4.png", cellList, width, startId, spacing);
        templates.add(template);
        startId += 1;


        cellList = new ArrayList<>();

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 0));
            points.add(CollageTemplateFactory.createPoint(612, 0));
            points.add(CollageTemplateFactory.createPoint(612, 3060));
            points.add(CollageTemplateFactory.createPoint(0, 3060));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(612, 0));
            points.add(CollageTemplateFactory.createPoint(1224, 0));
            points.add(CollageTemplateFactory.createPoint(1224, 1530));
            points.add(CollageTemplateFactory.createPoint(612, 1530));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(612, 1530));
            points.add(CollageTemplateFactory.createPoint(1224, 1530));
            points.add(CollageTemplateFactory.createPoint(1224, 3060));
            points.add(CollageTemplateFactory.createPoint(612, 3060));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1224, 0));
            points.add(CollageTemplateFactory.createPoint(1836, 0));
            points.add(CollageTemplateFactory.createPoint(1836, 1530));
            points.add(CollageTemplateFactory.createPoint(1224, 1530));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1224, 1530));
            points.add(CollageTemplateFactory.createPoint(1836, 1530));
            points.add(CollageTemplateFactory.createPoint(1836, 3060));
            points.add(CollageTemplateFactory.createPoint(1224, 3060));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }
        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1836, 0));
            points.add(CollageTemplateFactory.createPoint(2448, 0));
            points.add(CollageTemplateFactory.createPoint(2448, 1530));
            points.add(CollageTemplateFactory.createPoint(1836, 1530));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1836, 1530));
            points.add(CollageTemplateFactory.createPoint(2448, 1530));
            points.add(CollageTemplateFactory.createPoint(2448, 3060));
            points.add(CollageTemplateFactory.createPoint(1836, 3060));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2448, 0));
            points.add(CollageTemplateFactory.createPoint(3060, 0));
            points.add(CollageTemplateFactory.createPoint(3060, 1530));
            points.add(CollageTemplateFactory.createPoint(2448, 1530));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2448, 1530));
            points.add(CollageTemplateFactory.createPoint(3060, 1530));
            points.add(CollageTemplateFactory.createPoint(3060, 3060));
            points.add(CollageTemplateFactory.createPoint(2448, 3060));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        template = createTemplate("g9_5", WBImageRes.FitType.TITLE, "template/g9_5.png", cellList, width, startId, spacing);
        templates.add(template);
        startId += 1;

        cellList = new ArrayList<>();

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 0));
            points.add(CollageTemplateFactory.createPoint(2040, 0));
            points.add(CollageTemplateFactory.createPoint(2040, 1530));
            points.add(CollageTemplateFactory.createPoint(0, 1530));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 1530));
            points.add(CollageTemplateFactory.createPoint(1020, 1530));
            points.add(CollageTemplateFactory.createPoint(1020, 2295));
            points.add(CollageTemplateFactory.createPoint(0, 2295));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1020, 1530));
            points.add(CollageTemplateFactory.createPoint(2040, 1530));
            points.add(CollageTemplateFactory.createPoint(2040, 2295));
            points.add(CollageTemplateFactory.createPoint(1020, 2295));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 2295));
            points.add(CollageTemplateFactory.createPoint(1020, 2295));
            points.add(CollageTemplateFactory.createPoint(1020, 3060));
            points.add(CollageTemplateFactory.createPoint(0, 3060));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1020, 2295));
            points.add(CollageTemplateFactory.createPoint(2040, 2295));
            points.add(CollageTemplateFactory.createPoint(2040, 3060));
            points.add(CollageTemplateFactory.createPoint(1020, 3060));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }
        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2040, 0));
            points.add(CollageTemplateFactory.createPoint(3060, 0));
            points.add(CollageTemplateFactory.createPoint(3060, 765));
            points.add(CollageTemplateFactory.createPoint(2040, 765));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2040, 765));
            points.add(CollageTemplateFactory.createPoint(3060, 765));
            points.add(CollageTemplateFactory.createPoint(3060, 1530));
            points.add(CollageTemplateFactory.createPoint(2040, 1530));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2040, 1530));
            points.add(CollageTemplateFactory.createPoint(3060, 1530));
            points.add(CollageTemplateFactory.createPoint(3060, 2295));
            points.add(CollageTemplateFactory.createPoint(2040, 2295));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2040, 2295));
            points.add(CollageTemplateFactory.createPoint(3060, 2295));
            points.add(CollageTemplateFactory.createPoint(3060, 3060));
            points.add(CollageTemplateFactory.createPoint(2040, 3060));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        template = createTemplate("g9_7", WBImageRes.FitType.TITLE, "template/g9_7.png", cellList, width, startId, spacing);
        templates.add(template);
        startId += 1;


        cellList = new ArrayList<>();

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 0));
            points.add(CollageTemplateFactory.createPoint(765, 0));
            points.add(CollageTemplateFactory.createPoint(765, 765));
            points.add(CollageTemplateFactory.createPoint(0, 765));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(765, 0));
            points.add(CollageTemplateFactory.createPoint(2295, 0));
            points.add(CollageTemplateFactory.createPoint(2295, 765));
            points.add(CollageTemplateFactory.createPoint(765, 765));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2295, 0));
            points.add(CollageTemplateFactory.createPoint(3060, 0));
            points.add(CollageTemplateFactory.createPoint(3060, 765));
            points.add(CollageTemplateFactory.createPoint(2295, 765));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 765));
            points.add(CollageTemplateFactory.createPoint(765, 765));
            points.add(CollageTemplateFactory.createPoint(765, 2295));
            points.add(CollageTemplateFactory.createPoint(0, 2295));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(765, 765));
            points.add(CollageTemplateFactory.createPoint(2295, 765));
            points.add(CollageTemplateFactory.createPoint(2295, 2295));
            points.add(CollageTemplateFactory.createPoint(765, 2295));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }
        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2295, 765));
            points.add(CollageTemplateFactory.createPoint(3060, 765));
            points.add(CollageTemplateFactory.createPoint(3060, 2295));
            points.add(CollageTemplateFactory.createPoint(2295, 2295));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 2295));
            points.add(CollageTemplateFactory.createPoint(765, 2295));
            points.add(CollageTemplateFactory.createPoint(765, 3060));
            points.add(CollageTemplateFactory.createPoint(0, 3060));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(765, 2295));
            points.add(CollageTemplateFactory.createPoint(2295, 2295));
            points.add(CollageTemplateFactory.createPoint(2295, 3060));
            points.add(CollageTemplateFactory.createPoint(765, 3060));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2295, 2295));
            points.add(CollageTemplateFactory.createPoint(3060, 2295));
            points.add(CollageTemplateFactory.createPoint(3060, 3060));
            points.add(CollageTemplateFactory.createPoint(2295, 3060));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        template = createTemplate("g9_10", WBImageRes.FitType.TITLE, "template/g9_10.png", cellList, width, startId, spacing);
        templates.add(template);
        startId += 1;

        cellList = new ArrayList<>();

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 0));
            points.add(CollageTemplateFactory.createPoint(1020, 0));
            points.add(CollageTemplateFactory.createPoint(1020, 765));
            points.add(CollageTemplateFactory.createPoint(0, 765));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1020, 0));
            points.add(CollageTemplateFactory.createPoint(2040, 0));
            points.add(CollageTemplateFactory.createPoint(2040, 765));
            points.add(CollageTemplateFactory.createPoint(1020, 765));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(2040, 0));
            points.add(CollageTemplateFactory.createPoint(3060, 0));
            points.add(CollageTemplateFactory.createPoint(3060, 765));
            points.add(CollageTemplateFactory.createPoint(2040, 765));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 765));
            points.add(CollageTemplateFactory.createPoint(1530, 765));
            points.add(CollageTemplateFactory.createPoint(1530, 1530));
            points.add(CollageTemplateFactory.createPoint(0, 1530));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1530, 765));
            points.add(CollageTemplateFactory.createPoint(3060, 765));
            points.add(CollageTemplateFactory.createPoint(3060, 1530));
            points.add(CollageTemplateFactory.createPoint(1530, 1530));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }
        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 1530));
            points.add(CollageTemplateFactory.createPoint(1530, 1530));
            points.add(CollageTemplateFactory.createPoint(1530, 2295));
            points.add(CollageTemplateFactory.createPoint(0, 2295));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1530, 1530));
            points.add(CollageTemplateFactory.createPoint(3060, 1530));
            points.add(CollageTemplateFactory.createPoint(3060, 2295));
            points.add(CollageTemplateFactory.createPoint(1530, 2295));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(0, 2295));
            points.add(CollageTemplateFactory.createPoint(1530, 2295));
            points.add(CollageTemplateFactory.createPoint(1530, 3060));
            points.add(CollageTemplateFactory.createPoint(0, 3060));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(CollageTemplateFactory.createPoint(1530, 2295));
            points.add(CollageTemplateFactory.createPoint(3060, 2295));
            points.add(CollageTemplateFactory.createPoint(3060, 3060));
            points.add(CollageTemplateFactory.createPoint(1530, 3060));
            cellList.add(new CollageRegion(points, 10, spacing, border));
        }

        template = createTemplate("g9_11", WBImageRes.FitType.TITLE, "template/g9_11.png", cellList, width, startId, spacing);
        templates.add(template);

        startId += 1;
        return startId;
    }


}

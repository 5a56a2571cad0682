package com.melralin.libcollage.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.TextUtils;
import java.util.ArrayList;
import java.util.List;

import com.melralin.libcollage.activity.AppContextHolder;
import com.melralin.libcollage.resource.CollageTemplate;
import org.cyvirix.lib.collagelib.resource.collage.CollageRegion;
import org.cyvirix.lib.collagelib.resource.collage.LibCollagePoint;
import org.cyvirix.lib.resource.WBImageRes;
import org.cyvirix.lib.resource.WBRes;
import org.cyvirix.lib.resource.manager.ResourceManager;

/**
 * Holds templates in list order, and getResource and getCount serve that order as ids. Template
 * points use a 0..SIZE square.
 */
public class CollageTemplateLoader implements ResourceManager {
    private static final int SIZE = 3060;
    private Context context;
    private int canvasWidth = 300;
    private int defaultSize = 400;

    private List<CollageTemplate> templates = new ArrayList<CollageTemplate>();

    /**
     * Appends the built-in templates in a fixed order. tid goes up by one per template, and the
     * next unused value is returned.
     */
    private int buildTemplates(int sw, int sh, int thickness, int tid) {
        List<CollageRegion> segments = new ArrayList<CollageRegion>();

        ArrayList<LibCollagePoint> s1 = new ArrayList<LibCollagePoint>();
        // Two halves split at x = 1530, half of 3060; both share the vertical edge at 1530.
        s1.add(CollageTemplateFactory.createPoint(0, 0));
        s1.add(CollageTemplateFactory.createPointWithOffset(1530, 0, 1, 0));
        s1.add(CollageTemplateFactory.createPointWithOffset(1530, 3060, 1, 0));
        s1.add(CollageTemplateFactory.createPoint(0, 3060));
        segments.add(new CollageRegion(s1, thickness, sh, sw));

        ArrayList<LibCollagePoint> s2 = new ArrayList<LibCollagePoint>();
        s2.add(CollageTemplateFactory.createPointWithOffset(1530, 0, 1, 2));
        s2.add(CollageTemplateFactory.createPoint(3060, 0));
        s2.add(CollageTemplateFactory.createPoint(3060, 3060));
        s2.add(CollageTemplateFactory.createPointWithOffset(1530, 3060, 1, 0));
        segments.add(new CollageRegion(s2, thickness, sh, sw));

        CollageTemplate t = createTemplate("g2_2", WBImageRes.FitType.TITLE, "template/g2_2.png", segments,thickness,tid, sh);
        templates.add(t);
        tid++;

        segments = new ArrayList<CollageRegion>();
        ArrayList<LibCollagePoint> s3 = new ArrayList<LibCollagePoint>();
        // Top and bottom halves split at y = 1530.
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
        ArrayList<LibCollagePoint> s5 = new ArrayList<LibCollagePoint>();
        // Split at x = 1020, so the left region is 1020 wide and the right one 2040. These regions
        // use a fixed 10 in place of thickness.
        s5.add(CollageTemplateFactory.createPoint(0, 0));
        s5.add(CollageTemplateFactory.createPointWithOffset(1020, 0, 1, 0));
        s5.add(CollageTemplateFactory.createPointWithOffset(1020, 3060, 1, 0));
        s5.add(CollageTemplateFactory.createPoint(0, 3060));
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

        // Mask templates are added with thickness 0 whatever thickness was passed in.
        addMaskTemplate(sw, sh, 0, tid, "g2_o_5", "template/g2_o_5.png", "template/mask/2/g2_o_5", true);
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
        tid++;

        segments = new ArrayList<CollageRegion>();
        s1 = new ArrayList<LibCollagePoint>();
        // The two regions overlap in rows 1188..1872. The per-region mask images, not these
        // rectangles, decide what each region shows.
        s1.add(CollageTemplateFactory.createPoint(0, 0));
        s1.add(CollageTemplateFactory.createPoint(3060, 0));
        s1.add(CollageTemplateFactory.createPoint(3060, 1872));
        s1.add(CollageTemplateFactory.createPoint(0, 1872));
        segments.add(new CollageRegion(s1, 0, sh, sh,"template/mask/2/g2_n_4/img1.png", context));

        s1 = new ArrayList<LibCollagePoint>();
        s1.add(CollageTemplateFactory.createPoint(0, 1188));
        s1.add(CollageTemplateFactory.createPoint(3060, 1188));
        s1.add(CollageTemplateFactory.createPoint(3060, 3060));
        s1.add(CollageTemplateFactory.createPoint(0, 3060));
        segments.add(new CollageRegion(s1, 0, sh, sh, "template/mask/2/g2_n_4/img2.png", context));

        t3 = createTemplate("g2_n_4", WBImageRes.FitType.TITLE, "template/g2_n_4.png", segments,thickness,tid, sh);
        templates.add(t3);
        tid++;

        segments = new ArrayList<CollageRegion>();
        s1 = new ArrayList<LibCollagePoint>();
        // Same as the template above, turned sideways: columns 1188..1872 are shared.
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
        s1 = new ArrayList<LibCollagePoint>();
        // Two equal 1970x1230 boxes with gaps around them, offset from each other horizontally and
        // vertically.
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
        // Zigzag edge alternating between y = 1310 and 1747 about every 437 units, close to 3060 /
        // 7. The second region runs along the same edge from below.
        s1.add(CollageTemplateFactory.createPoint(0, 0));
        s1.add(CollageTemplateFactory.createPoint(0, 1310));
        s1.add(CollageTemplateFactory.createPointFlag(437, 1747, true));
        s1.add(CollageTemplateFactory.createPointFlag(874, 1310, true));
        s1.add(CollageTemplateFactory.createPoint(1310, 1747));
        s1.add(CollageTemplateFactory.createPoint(1747, 1310));
        s1.add(CollageTemplateFactory.createPoint(2184, 1747));
        s1.add(CollageTemplateFactory.createPointFlag(2620, 1310, true));
        s1.add(CollageTemplateFactory.createPointFlag(3060, 1747, true));
        s1.add(CollageTemplateFactory.createPoint(3060, 0));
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
        s1 = new ArrayList<LibCollagePoint>();
        // A staircase with steps of 765, which is 3060 / 4, shared by both regions.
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
        s1 = new ArrayList<LibCollagePoint>();
        // These points use a 0..1024 grid through the scaled factory methods rather than the
        // 0..3060 values used elsewhere. The steps are 256, which is 1024 / 4.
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

        t3 = createTemplate("g2_n_3", WBImageRes.FitType.TITLE, "template/g2_n_3.png", segments,thickness,tid, sh);
        templates.add(t3);
        tid++;

        return tid;
    }

    public void loadTemplates(Context ctx, int width, int height, int thickness, int templateStyle) {
        // Cleared first so that repeated loads replace the list instead of appending to it.
        this.templates.clear();

        if (templateStyle == 1) {
            // Only this style reads canvasWidth and defaultSize, so setCanvasSize must be called
            // before loadTemplates for it to take effect.
            SimpleLayoutBuilder.build(width, height, thickness, canvasWidth, defaultSize, templates);
        } else if (templateStyle == 2) {
            buildTemplates(width, height, thickness, 0);
            TemplateLoader.loadTemplates(ctx, templateStyle, width, height, thickness, templates);
        } else if (templateStyle == 3) {
            TemplateLoader.loadTemplates(ctx, templateStyle, width, height, thickness, templates);
            addExtraTemplates(width, height, thickness, 0);
        } else if (templateStyle == 4) {
            TemplateLoader.loadTemplates(ctx, templateStyle, width, height, thickness, templates);
            addGridTemplates(width, height, thickness, 0);
        } else if (templateStyle == 5) {
            TemplateLoader.loadTemplates(ctx, templateStyle, width, height, thickness, templates);
            addLayoutTemplates(width, height, thickness, 0);
        } else if (templateStyle == 6) {
            TemplateLoader.loadTemplates(ctx, templateStyle, width, height, thickness, templates);
        } else if (templateStyle == 7) {
            TemplateLoader.loadTemplates(ctx, templateStyle, width, height, thickness, templates);
        } else if (templateStyle == 8) {
            TemplateLoader.loadTemplates(ctx, templateStyle, width, height, thickness, templates);
        } else if (templateStyle == 9) {
            TemplateLoader.loadTemplates(ctx, templateStyle, width, height, thickness, templates);
            addTemplates(width, height, thickness, 0);
        } else if (templateStyle == 11 || templateStyle == 10) {
            TemplateLoader.loadTemplates(ctx, templateStyle, width, height, thickness, templates);
        } else if (templateStyle == 12 || templateStyle == 13) {
            TemplateLoader.loadTemplates(ctx, templateStyle, width, height, thickness, templates);
        } else if (templateStyle == 14 || templateStyle == 15) {
            TemplateLoader.loadTemplates(ctx, templateStyle, width, height, thickness, templates);
        } else {
            TemplateLoader.loadTemplates(ctx, templateStyle, width, height, thickness, templates);
        }
    }

    public Bitmap renderPreview(CollageTemplate template, List<Bitmap> dataList) {

        Paint paint = new Paint();
        Bitmap retBitmap = null;
        int size = dataList.size();
        int width = 25;
        int height = 50;
        // More than three bitmaps give a 100x100 preview; three or fewer give 250x250.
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
        retBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(retBitmap);
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        canvas.drawColor(0xffffffff);

        if (!TextUtils.isEmpty(template.getBackgroundPath())) {
            Bitmap bmp = template.getBackgroundBitmap(AppContextHolder.getContext());
            if (bmp != null && !bmp.isRecycled()) {
                canvas.drawBitmap(bmp, new Rect(0, 0, bmp.getWidth(), bmp.getHeight()), new Rect(0, 0, width, height), paint);
                // The background is recycled right after drawing, so getBackgroundBitmap must hand
                // out a bitmap the template does not reuse.
                bmp.recycle();
            }
        }

        for (int i = 0; i < template.getRegions().size(); i++) {
            CollageRegion region = template.getRegions().get(i);
            Rect rRect = null;
            try {
                rRect = region.getScaledRect(1.0f);
            } catch (Exception e) {
                continue;
            }
            Rect rect = this.scaleRect(width, rRect);
            int w = rect.right - rect.left;
            int h = rect.bottom - rect.top;

            // Region i always draws dataList.get(i), even after a skipped region, so dataList must
            // hold at least as many bitmaps as the template has regions or this throws
            // IndexOutOfBoundsException.
            Bitmap data = dataList.get(i);
            Rect iRect = new Rect();

            int dw = data.getWidth();
            int dh = data.getHeight();

            float rr = w * 1.0f / h;
            float dr = dw * 1.0f / dh;

            // crop the source centered to the region's aspect ratio
            if (rr > dr) {
                int diff = (int) (dw / rr);
                iRect.left = 0;
                iRect.top = (int) ((dh - diff) / 2f);
                iRect.right = dw;
                iRect.bottom = iRect.top + diff;
            } else {
                int diff = (int) (dh * rr);
                iRect.left = (int) ((dw - diff) / 2f);
                iRect.top = 0;
                iRect.right = iRect.left + diff;
                iRect.bottom = dh;
            }

            Bitmap mask = null;

            // Maps the 0..3060 template space to preview pixels, e.g. 250 / 3060 ≈ 0.0817. The
            // same factor is used for both axes because both preview sizes are square.
            float sx = width * 1.0f / SIZE;

            mask = region.getMaskBitmap(context);

            if (mask != null && !mask.isRecycled()) {
                // Bitmap.createBitmap throws if w or h is zero, so every region must scale to at
                // least one pixel each way.
                Bitmap hbp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas cv = new Canvas(hbp);
                Paint pt = new Paint();
                Rect r1 = new Rect(0, 0, w, h);
                // The mask has to be drawn before the xfermode is set: SRC_IN then keeps photo
                // pixels only where the mask already has alpha.
                cv.drawBitmap(mask, null, r1, pt);
                // The mask is recycled as soon as it is drawn, so getMaskBitmap must return a
                // bitmap nobody else keeps.
                mask.recycle();
                pt.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                cv.drawBitmap(data, iRect, r1, pt);
                canvas.drawBitmap(hbp, null, rect, paint);
                hbp.recycle();
            } else {
                Bitmap hbp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas cv = new Canvas(hbp);
                Paint pt = new Paint();
                // The green only makes the stencil opaque; SRC_IN replaces its colour with the
                // photo, so the green never shows.
                pt.setColor(0xff00ff00);
                Rect r1 = new Rect(0, 0, w, h);

                cv.drawPath(region.getPath(sx, sx, rRect.left, rRect.top, 1.0f), pt);

                pt.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                cv.drawBitmap(data, iRect, r1, pt);
                canvas.drawBitmap(hbp, null, rect, paint);
                hbp.recycle();
            }
        }
        return retBitmap;
    }

    @Override
    public CollageTemplate getResource(int id) {
        // The id is a position in the list. An empty list gives null, while an id past the end
        // throws IndexOutOfBoundsException.
        if (templates != null && templates.size() > 0) {
            return templates.get(id);
        }
        return null;
    }

    /**
     * Returns the live list, so changes made by callers change what this loader serves.
     */
    public List<CollageTemplate> getTemplates() {
        return templates;
    }

    @Override
    public int getCount() {
        return templates.size();
    }

    /**
     * The last argument sets width, height and frame size alike, so every template built here is
     * square with side sh; storedId is accepted but not read.
     */
    protected CollageTemplate createTemplate(String name, WBImageRes.FitType fitType, String iconPath, List<CollageRegion> segments, int thickness,int storedId, int darkColor) {
        CollageTemplate temp = new CollageTemplate();
        temp.setName(name);
        temp.setIconFileName(iconPath);
        temp.setIconType(WBRes.LocationType.ASSERT);
        temp.setWidth(darkColor);
        temp.setHeight(darkColor);
        temp.setRegions(segments);
        temp.setThickness(thickness);
        temp.setFrameSize(darkColor);
        temp.setImageFileName(iconPath);
        temp.setImageType(WBRes.LocationType.ASSERT);
        temp.setFitType(fitType);
        return temp;
    }

    /**
     * Same as createTemplate, plus the flag.
     */
    protected CollageTemplate createFlaggedTemplate(String name, WBImageRes.FitType fitType, String iconPath, List<CollageRegion> segments, int thickness,int storedId, int darkColor, boolean flag) {
        CollageTemplate t = createTemplate(name, fitType, iconPath, segments, thickness, storedId, darkColor);
        t.setFlagged(flag);
        return t;
    }

    public void setCanvasSize(int i, int i1) {
        canvasWidth = i;
        defaultSize = i1;
    }

    /**
     * The scaled copies are shared by every template's preview and are not recycled here.
     */
    public void generateThumbnails(List<Bitmap> dataList) {
        List<CollageTemplate> ts = getTemplates();
        List<Bitmap> list = new ArrayList<Bitmap>();
        for (Bitmap bmp : dataList) {
            list.add(BitmapScaler.scaleBitmap(bmp, 300));
        }
        for (CollageTemplate t : ts) {
            Bitmap bmp = renderPreview(t, list);
            t.setThumbnail(bmp);
        }
    }
}

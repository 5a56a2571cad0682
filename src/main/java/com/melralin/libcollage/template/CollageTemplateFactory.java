/*
 * Static helpers that assemble CollageTemplate objects and LibCollagePoint coordinates. Templates
 * come either from an explicit region list, where createTemplate narrows down to
 * createTemplateFull, or as asset-folder descriptors from createTemplateInfo, which TemplateLoader
 * calls once per folder entry. The point helpers round coordinates, can multiply them by a fixed
 * factor, and can also set a flag or offsets.
 */
package com.melralin.libcollage.template;

import android.graphics.Point;

import com.melralin.libcollage.resource.CollageTemplate;

import java.util.List;

import org.cyvirix.lib.collagelib.resource.collage.CollageRegion;
import org.cyvirix.lib.collagelib.resource.collage.LibCollagePoint;
import org.cyvirix.lib.resource.WBImageRes;

public class CollageTemplateFactory {
    public static CollageTemplate createTemplate(String name, List<CollageRegion> clist, int width, int space) {
        return createTemplateWithType(name, WBImageRes.FitType.SCALE, clist, width, space);
    }

    /**
     * Passes space as both ratio and space, with no category name.
     */
    public static CollageTemplate createTemplateWithType(String name, WBImageRes.FitType fittype, List<CollageRegion> clist, int width, int space) {
        return createTemplateFull(name, fittype, clist, width, space, space, null);
    }

    /**
     * The width argument is stored through setMaxNum, not as a size.
     */
    public static CollageTemplate createTemplateFull(String name, WBImageRes.FitType type, List<CollageRegion> clist, int width, int ratio, int space, String categoryName) {
        CollageTemplate template = new CollageTemplate();
        template.setFitType(type);
        template.setName(name);
        template.setSpace(space);
        template.setRatio(ratio);
        template.setCollageInfoList(clist);
        template.setMaxNum(width);
        template.setCategoryName(categoryName);
        return template;
    }

    public static LibCollagePoint createPoint(int x, int y) {
        LibCollagePoint point = new LibCollagePoint();
        // Adding 0.5 and then truncating leaves a non-negative x unchanged, e.g. 7 stays 7.
        point.g(new Point((int) (x * 1.0f + 0.5f), (int) (y * 1.0f + 0.5f)));
        return point;
    }

    public static LibCollagePoint createPointWithOffset(int x, int y, int ox, int oy) {
        LibCollagePoint point = new LibCollagePoint();
        point.g(new Point(x, y));
        point.h(ox);
        point.i(oy);
        return point;
    }

    public static LibCollagePoint createPointFlag(int x, int y, boolean isFirstType) {
        LibCollagePoint point = new LibCollagePoint();
        Point p = new Point((int) (x * 1.0f + 0.5f), (int) (y * 1.0f + 0.5f));
        if (isFirstType) {
            // When isFirstType is false, f is not called at all.
            point.f(1);
        }
        point.g(p);
        return point;
    }

    public static LibCollagePoint createScaledPoint(int x, int y) {
        LibCollagePoint point = new LibCollagePoint();
        // Multiplies and then rounds half up for non-negative input: x=100 gives 298.83 plus 0.5,
        // which truncates to 299.
        point.g(new Point((int) (x * 2.98828125f + 0.5f), (int) (y * 2.98828125f + 0.5f)));
        return point;
    }

    public static LibCollagePoint createScaledPointFlag(int x, int y, boolean isFirstType) {
        LibCollagePoint point = new LibCollagePoint();
        Point p = new Point((int) (x * 2.98828125f + 0.5f), (int) (y * 2.98828125f + 0.5f));
        if (isFirstType) {
            point.f(1);
        }
        point.g(p);
        return point;
    }

    /**
     * Expects path to end with a separator, because the info file and the icon names are appended
     * directly: path "template/2/t1/" and name "g2_0" give "template/2/t1/TemplateInfo.xml" and
     * the icon "template/2/t1/g2_0".
     */
    public static CollageTemplate createTemplateInfo(String name, String path, int indexIndex, int width, int maxnum) {
        CollageTemplate template = new CollageTemplate();
        template.setName(name);
        template.setRootPath(path);
        template.setIndex(indexIndex);

        template.setInfoFileName(path + "TemplateInfo.xml");

        // The width argument serves as both space and ratio.
        template.setSpace(width);
        template.setRatio(width);
        template.setMaxNum(maxnum);

        template.setIconFileName(path + name);

        return template;
    }

}

/*
 * Holds one collage layout's regions and settings. The regions either come ready from setRegions
 * or are parsed by readInfo from the XML asset the first time getRegions is called.
 * getBackgroundPath goes through getRegions, because the background path is only learned while
 * that file is read. The context and infoFileName must be set before the regions are first asked
 * for.
 */
package com.melralin.libcollage.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.Xml;

import com.melralin.libcollage.template.CollageTemplateFactory;

import org.cyvirix.lib.bitmap.BitmapUtil;
import org.cyvirix.lib.collagelib.resource.collage.CollageRegion;
import org.cyvirix.lib.collagelib.resource.collage.LibCollagePoint;
import org.cyvirix.lib.resource.WBImageRes;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A collage layout: its regions on the 0..3060 grid. A template read from assets has no regions until
 * they are asked for; they come from its info file, e.g.
 * {@code <template background="bg.png"><region points="0,0;1530,0;1530,3060;0,3060" mask="m1.png"/>...</template>},
 * with the background and masks optional and named relative to the template's root path.
 */
public class CollageTemplate extends WBImageRes {

    /**
     * Null means not read yet. getRegions puts in an empty list before reading, so a failed read
     * is not retried and keeps whatever regions were parsed before the failure.
     */
    private List<CollageRegion> regions;
    private String rootPath;
    private String infoFileName;
    private String backgroundPath;
    private Bitmap thumbnail;
    private int width;
    private int height;
    private int thickness;
    private int frameSize;
    private int space;
    private int ratio;
    private int maxNum;
    private int index;
    private boolean flagged;
    private String categoryName;

    public List<CollageRegion> getRegions() {
        if (regions == null) {
            regions = new ArrayList<>();
            readInfo();
        }
        return regions;
    }

    /**
     * Checks every start tag for both attributes, so the background may sit on any element; tags
     * without points add no region. Points are "x,y" pairs separated by ";", so "0,0;1530,0" gives
     * two points. On any exception the error is logged and the regions parsed so far stay.
     */
    private void readInfo() {
        try (InputStream in = context.getAssets().open(infoFileName)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String background = parser.getAttributeValue(null, "background");
                if (background != null) {
                    backgroundPath = rootPath + background;
                }
                String xy = parser.getAttributeValue(null, "points");
                if (xy == null) {
                    continue;
                }
                List<LibCollagePoint> points = new ArrayList<>();
                for (String point : xy.split(";")) {
                    String[] v = point.split(",");
                    points.add(CollageTemplateFactory.createPoint(Integer.parseInt(v[0].trim()), Integer.parseInt(v[1].trim())));
                }
                String mask = parser.getAttributeValue(null, "mask");
                // Like the background, a mask name is resolved against rootPath.
                regions.add(mask == null ? new CollageRegion(points, 10, space, space)
                        : new CollageRegion(points, 10, space, space, rootPath + mask, context));
            }
        } catch (Exception e) {
            Log.e("CollageTemplate", "cannot read " + infoFileName, e);
        }
    }

    public void setRegions(List<CollageRegion> regions) {
        this.regions = regions;
    }

    public void setCollageInfoList(List<CollageRegion> regions) {
        setRegions(regions);
    }

    /**
     * Calls getRegions only for its side effect of reading the info file. The result is null when
     * no tag has a background attribute.
     */
    public String getBackgroundPath() {
        getRegions();
        return backgroundPath;
    }

    /** A new bitmap of the background asset. */
    public Bitmap getBackgroundBitmap(Context ctx) {
        // Falls back to the template's own context when ctx is null.
        return BitmapUtil.getImageFromAssetsFile((ctx != null ? ctx : context).getResources(), getBackgroundPath());
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public void setInfoFileName(String infoFileName) {
        this.infoFileName = infoFileName;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setThickness(int thickness) {
        this.thickness = thickness;
    }

    public void setFrameSize(int frameSize) {
        this.frameSize = frameSize;
    }

    public void setSpace(int space) {
        this.space = space;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}

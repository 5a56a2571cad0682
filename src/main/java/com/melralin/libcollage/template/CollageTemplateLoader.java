package com.melralin.libcollage.template;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import com.melralin.libcollage.resource.CollageTemplate;
import org.cyvirix.lib.collagelib.resource.collage.ImageTpl;
import org.cyvirix.lib.resource.WBImageRes;
import org.cyvirix.lib.resource.manager.ResourceManager;
import org.cyvirix.lib.util.ScreenUtil;

public class CollageTemplateLoader implements ResourceManager {

    private Context context;

    public CollageTemplateLoader(Context context, int colleageType) {
        super();
        this.context = context;
        int imagePadding = ScreenUtil.dip2px(context, 5.0F);
        int framePadding = ScreenUtil.dip2px(context, 10.0F);
        int framePadding_h = framePadding;
        loadTemplates(context, framePadding, framePadding_h, imagePadding, colleageType);
    }

    /**
     * Field initializers run before the constructor bodies, even though they sit below the first
     * constructor, so this list already exists when loadTemplates is called.
     */
    private List<CollageTemplate> templates = new ArrayList<CollageTemplate>();

    private int canvasWidth = 300;
    private int canvasHeight = 400;

    public CollageTemplateLoader(Context context, int colleageType, int def_w, int def_h) {
        super();
        this.context = context;
        int imagePadding = ScreenUtil.dip2px(context, 5.0F);
        int framePadding = ScreenUtil.dip2px(context, 10.0F);
        int framePadding_h = framePadding;
        if (colleageType == 1) {
            // A zero in either dimension makes both fall back to 300x400. Only type 1 sets the
            // canvas size; other types keep the field values.
            if (def_w == 0 || def_h == 0) {
                def_w = canvasWidth;
                def_h = canvasHeight;
            }
            setCanvasSize(def_w, def_h);
        }
        loadTemplates(context, framePadding, framePadding_h, imagePadding, colleageType);
    }

    /**
     * Reads "config.json" of the given asset directory, one image slot per line
     * (slot index at chars 5..6, then "x,y;x,y;..." after ':'), and adds the
     * resulting template to the list.
     */
    private void loadTemplate(int imagePadding, int framePadding, int framePadding_h, int outerPadding, String name, String title, String templateDirectory, boolean isFull) {
        List<ImageTpl> newImageTplList = new ArrayList<ImageTpl>();
        try {
            String[] maskFileArray = this.context.getAssets().list(templateDirectory);
            InputStream is = this.context.getAssets().open(templateDirectory + "/config.json");
            int lenght = is.available();
            byte[] buffer = new byte[lenght];
            is.read(buffer);
            String result = new String(buffer);

            if (result.endsWith("\n")) {
                result = result.substring(0, result.length() - 1);
            }

            String[] mcArray = result.split("\n");

            for (String mc : mcArray) {
                ImageTpl newImageTpl = null;
                List sPoints = new ArrayList<>();
                // The slot index is the single character at position 5, so only indices 0-9 can be
                // read.
                int imageIndex = Integer.parseInt(mc.substring(5, 6));
                String[] masksPoints = mc.substring(mc.indexOf(":") + 1).split(";");
                for (String maskPoint : masksPoints) {
                    String[] pointSize = maskPoint.split(",");
                    // Each point must be "x,y", and whitespace around either number is allowed.
                    sPoints.add(CollageTemplateFactory.createPoint(Integer.parseInt(pointSize[0].trim()), Integer.parseInt(pointSize[1].trim())));
                }

                Log.e("KOVA", "createNewImageTpl: " + mc);
                // A mask is used only when the directory listing, which also counts config.json,
                // has more entries than the slot index.
                if (maskFileArray.length > imageIndex) {
                    newImageTpl = new ImageTpl(sPoints, framePadding_h, framePadding, imagePadding, templateDirectory + "/mask_" + imageIndex + ".png", context);

                    Log.e("KOVA", "createNewImageTpl: " + templateDirectory + "/mask_" + imageIndex + ".png");
                } else {
                    newImageTpl = new ImageTpl(sPoints, framePadding_h, framePadding, imagePadding);
                }
                newImageTplList.add(newImageTpl);
            }
        } catch (IOException e1) {
            Log.e("KOVA", "createNewImageTpl: ", e1);
        }
        this.templates.add(createFlaggedTemplate(name, WBImageRes.FitType.TITLE, title, newImageTplList, framePadding_h, outerPadding, framePadding, isFull));
    }

    /**
     * Scales a rect given for a 3060px wide canvas to the given canvas width.
     */
    private Rect scaleRect(int _canvasWidth, Rect preRect) {
        // Width and height are rounded on their own. For example, width 1530 gives a ratio of 0.5,
        // and (100,200,700,1001) becomes left 50, top 100, right 350, bottom 501.
        float ratio = _canvasWidth / 3060.0F;
        int xx = (int) ((preRect.left) * ratio + 0.5f);
        int yy = (int) ((preRect.top) * ratio + 0.5f);
        int ww = (int) ((preRect.right - preRect.left) * ratio + 0.5f);
        int hh = (int) ((preRect.bottom - preRect.top) * ratio + 0.5f);
        Rect clipRect1 = new Rect();
        clipRect1.left = xx;
        clipRect1.top = yy;
        clipRect1.right = xx + ww;
        clipRect1.bottom = yy + hh;
        return clipRect1;
    }

}

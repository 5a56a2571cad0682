/*
 * Lists one asset folder of background images and wraps each file as a resource whose icon is read
 * from that asset path. getCount and getRes then give indexed access in the order the asset
 * manager listed the files.
 */
package com.melralin.libsquare.manager;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.resource.WBImageRes;
import org.cyvirix.lib.resource.WBRes;

/**
 * One set of background images: image type 0xFF0n lists the asset folder bg/total/bg<n>, each image
 * being its own icon.
 */
public class ImageBackgroundResManager {

    private final List<WBImageRes> resList = new ArrayList<>();

    public ImageBackgroundResManager(Context context, int imageType) {
        // Only the low byte picks the folder: 0xFF03 & 0xff is 3, giving bg/total/bg3.
        String dir = "bg/total/bg" + (imageType & 0xff);
        try {
            for (String file : context.getAssets().list(dir)) {
                WBImageRes res = new WBImageRes();
                res.setContext(context);
                res.setName(file);
                res.setIconType(WBRes.LocationType.ASSERT);
                res.setIconFileName(dir + "/" + file);
                res.m(WBRes.LocationType.ASSERT);
                res.l(dir + "/" + file);
                res.o(WBImageRes.FitType.SCALE);
                resList.add(res);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int getCount() {
        return resList.size();
    }

    public WBRes getRes(int index) {
        return resList.get(index);
    }
}

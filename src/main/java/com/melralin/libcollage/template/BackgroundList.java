/*
 * Builds a fixed, ordered catalog of 37 backgrounds and serves it through getCount and a(int). The
 * constructor stores the Context first. It then adds seven solid colors through createColorRes,
 * seven two-color gradients through createGradientRes and twenty-three asset images through
 * createImageRes, each with a visible label. Insertion order is the only index, so position 7
 * holds the first gradient, "gradient3". Nothing is loaded lazily: gradient colors are resolved
 * from resources during construction.
 */
package com.melralin.libcollage.template;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.melralin.libcollage.R;
import com.melralin.libcollage.resource.GradientRes;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.resource.WBImageRes;
import org.cyvirix.lib.resource.WBRes;

public class BackgroundList implements org.cyvirix.lib.resource.d.a {


    /**
     * Read by every create method, so it has to be assigned before any of them runs, which is why
     * the constructor sets it first.
     */
    private Context context;

    /**
     * Package-visible and mutable; a position in this list is the index a(int) answers with, so
     * inserting or reordering entries shifts every later index.
     */
    List<WBRes> backgrounds = new ArrayList<WBRes>();

    /**
     * The Context must resolve every gradient color ID used below, or construction stops with
     * Resources.NotFoundException at the first unknown one.
     */
    public BackgroundList(Context c) {

        context = c;
        backgrounds.clear();
        // Solid colors take indices 0 to 6 with labels P1 to P7; the color resource ID is stored
        // as given, not resolved to a color value.
        backgrounds.add(createColorRes("bg_fresh0", R.color.white,"P1"));

        backgrounds.add(createColorRes("bg_fresh30", R.color.black,"P2"));

        backgrounds.add(createColorRes("bg_fresh1", R.color.bg_fresh1,"P3"));
        backgrounds.add(createColorRes("bg_fresh2", R.color.bg_fresh2,"P4"));
        backgrounds.add(createColorRes("bg_fresh3", R.color.bg_fresh3,"P5"));

        backgrounds.add(createColorRes("bg_fresh7", R.color.bg_fresh7,"P6"));
        backgrounds.add(createColorRes("bg_fresh8", R.color.bg_fresh8,"P7"));


        //gradient
        backgrounds.add(
                createGradientRes(
                        "gradient3",
                        R.color.bg_gradient_3_2,
                        R.color.bg_gradient_3_1,
                        GradientDrawable.Orientation.TR_BL,
                        0,
                        "G1"));


        // Together with gradient3 above, gradient entries fill indices 7 to 13 under labels G1 to
        // G7, all with border color 0.
        backgrounds.add(
                createGradientRes(
                        "gradient4",
                        R.color.bg_gradient_4_1,
                        R.color.bg_gradient_4_2,
                        GradientDrawable.Orientation.TL_BR,
                        0,
                        "G2"));
        // The first color argument becomes colors[0], the start of the gradient along its
        // orientation, so this entry, like gradient3 and gradient10, lists its _2 color first.
        backgrounds.add(
                createGradientRes(
                        "gradient5",
                        R.color.bg_gradient_5_2,
                        R.color.bg_gradient_5_1,
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        0,
                        "G3"));
        backgrounds.add(
                createGradientRes(
                        "gradient6",
                        R.color.bg_gradient_6_1,
                        R.color.bg_gradient_6_2,
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        0,
                        "G4"));

        backgrounds.add(
                createGradientRes(
                        "gradient9",
                        R.color.bg_gradient_9_1,
                        R.color.bg_gradient_9_2,
                        GradientDrawable.Orientation.TL_BR,
                        0,
                        "G5"));
        backgrounds.add(
                createGradientRes(
                        "gradient10",
                        R.color.bg_gradient_10_2,
                        R.color.bg_gradient_10_1,
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        0,
                        "G6"));
        backgrounds.add(
                createGradientRes(
                        "gradient11",
                        R.color.bg_gradient_11_1,
                        R.color.bg_gradient_11_2,
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        0,
                        "G7"));

        //image

        backgrounds.add(
                createImageRes(
                        "b1",
                        WBImageRes.FitType.SCALE,
                        "bg/icon/icon_1.png",
                        "bg/image/img_1.jpg","B1"));
        // Together with b1 above, entries b1 to b10 take indices 14 to 23 with labels B1 to B10;
        // icon and full image both come from assets and use FitType.SCALE.
        backgrounds.add(
                createImageRes(
                        "b2",
                        WBImageRes.FitType.SCALE,
                        "bg/icon/icon_2.png",
                        "bg/image/img_2.jpg","B2"));
        backgrounds.add(
                createImageRes(
                        "b3",
                        WBImageRes.FitType.SCALE,
                        "bg/icon/icon_3.png",
                        "bg/image/img_3.jpg","B3"));
        backgrounds.add(
                createImageRes(
                        "b4",
                        WBImageRes.FitType.SCALE,
                        "bg/icon/icon_4.png",
                        "bg/image/img_4.jpg","B4"));
        backgrounds.add(
                createImageRes(
                        "b5",
                        WBImageRes.FitType.SCALE,
                        "bg/icon/icon_5.png",
                        "bg/image/img_5.jpg","B5"));
        backgrounds.add(
                createImageRes(
                        "b6",
                        WBImageRes.FitType.SCALE,
                        "bg/icon/icon_6.png",
                        "bg/image/img_6.jpg","B6"));
        backgrounds.add(
                createImageRes(
                        "b7",
                        WBImageRes.FitType.SCALE,
                        "bg/icon/icon_7.png",
                        "bg/image/img_7.jpg","B7"));
        backgrounds.add(
                createImageRes(
                        "b8",
                        WBImageRes.FitType.SCALE,
                        "bg/icon/icon_8.png",
                        "bg/image/img_8.jpg","B8"));
        backgrounds.add(
                createImageRes(
                        "b9",
                        WBImageRes.FitType.SCALE,
                        "bg/icon/icon_9.png",
                        "bg/image/img_9.jpg","B9"));
        backgrounds.add(
                createImageRes(
                        "b10",
                        WBImageRes.FitType.SCALE,
                        "bg/icon/icon_10.png",
                        "bg/image/img_10.jpg","B10"));


        // The k entries take indices 24 to 36, but labels follow insertion order rather than the
        // name: k13 is added first and shown as K1, and k01 is shown as K8.
        backgrounds.add(createImageRes("k13", WBImageRes.FitType.SCALE, "bg/icon/icon_02_13.png", "bg/image/img_02_13.jpg","K1"));
        backgrounds.add(createImageRes("k12", WBImageRes.FitType.SCALE, "bg/icon/icon_02_12.png", "bg/image/img_02_12.jpg","K2"));
        backgrounds.add(createImageRes("k07", WBImageRes.FitType.SCALE, "bg/icon/icon_02_07.png", "bg/image/img_02_07.jpg","K3"));
        backgrounds.add(createImageRes("k08", WBImageRes.FitType.SCALE, "bg/icon/icon_02_08.png", "bg/image/img_02_08.jpg","K4"));
        backgrounds.add(createImageRes("k09", WBImageRes.FitType.SCALE, "bg/icon/icon_02_09.png", "bg/image/img_02_09.jpg","K5"));
        backgrounds.add(createImageRes("k10", WBImageRes.FitType.SCALE, "bg/icon/icon_02_10.png", "bg/image/img_02_10.jpg","K6"));
        backgrounds.add(createImageRes("k11", WBImageRes.FitType.SCALE, "bg/icon/icon_02_11.png", "bg/image/img_02_11.jpg","K7"));
        backgrounds.add(createImageRes("k01", WBImageRes.FitType.SCALE, "bg/icon/icon_02_01.png", "bg/image/img_02_01.jpg", "K8"));
        backgrounds.add(createImageRes("k02", WBImageRes.FitType.SCALE, "bg/icon/icon_02_02.png", "bg/image/img_02_02.jpg","K9"));
        backgrounds.add(createImageRes("k03", WBImageRes.FitType.SCALE, "bg/icon/icon_02_03.png", "bg/image/img_02_03.jpg","K10"));
        backgrounds.add(createImageRes("k04", WBImageRes.FitType.SCALE, "bg/icon/icon_02_04.png", "bg/image/img_02_04.jpg","K11"));
        backgrounds.add(createImageRes("k05", WBImageRes.FitType.SCALE, "bg/icon/icon_02_05.png", "bg/image/img_02_05.jpg","K12"));
        backgrounds.add(createImageRes("k06", WBImageRes.FitType.SCALE, "bg/icon/icon_02_06.png", "bg/image/img_02_06.jpg","K13"));
    }

    /**
     * The icon path is set with ASSERT location, while the full image path, ASSERT and the fit
     * type are handed to l, m and o on the resource.
     */
    protected WBImageRes createImageRes(String name, WBImageRes.FitType fitType, String iconFileName, String imageFileName, String showText) {
        WBImageRes res = new WBImageRes();
        res.setContext(context);
        res.setName(name);

        res.setIconFileName(iconFileName);
        res.setIconType(WBRes.LocationType.ASSERT);

        res.l(imageFileName);
        res.m(WBRes.LocationType.ASSERT);
        res.o(fitType);

        res.setShowText(showText);
        res.setIsShowText(true);
        return res;
    }

    /**
     * Resolves both color IDs at once, so the stored colors are fixed at construction; color1 goes
     * first in the array.
     */
    protected GradientRes createGradientRes(String name, int color1, int color2, GradientDrawable.Orientation orientation, int borderColor, String showText) {

        int[] colors = new int[]{context.getResources().getColor(color1),
                context.getResources().getColor(color2)};

        GradientRes gradientRes = new GradientRes();
        gradientRes.setContext(context);
        gradientRes.setName(name);
        gradientRes.setColors(colors);
        gradientRes.setOrientation(orientation);
        gradientRes.setBorderColor(borderColor);
        gradientRes.setShowText(showText);
        gradientRes.setIsShowText(true);
        return gradientRes;
    }

    /**
     * Unlike createGradientRes, this never touches Resources: the color argument reaches b
     * unchanged, so the callers above pass a color resource ID, not an ARGB value.
     */
    protected org.cyvirix.lib.resource.b createColorRes(String name, int color,String showText) {

        int cc = color;
        org.cyvirix.lib.resource.b colorRes = new org.cyvirix.lib.resource.b();
        colorRes.setContext(context);
        colorRes.setName(name);
        colorRes.b(cc);

        colorRes.setShowText(showText);
        colorRes.setIsShowText(true);
        return colorRes;
    }

    /**
     * Always 37 as far as this class goes, since only the constructor adds to the list.
     */
    @Override
    public int getCount() {
        return backgrounds.size();
    }

    /**
     * Returns the entry at that list position; an index outside 0 to 36 makes List.get throw
     * IndexOutOfBoundsException.
     */
    @Override
    public WBRes a(int index) {
        return backgrounds.get(index);
    }


}

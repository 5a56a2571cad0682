/*
 * Shows the backgrounds held by the shared BackgroundResManager in a horizontal list and reports
 * taps through BackgroundSelectedListener. The constructor inflates the layout and fills the
 * adapter with a snapshot of the manager's resources. Taps read the manager again by position, so
 * both rely on the same ordering. updatePaletteColors recolours the manager entries named auto_bg1
 * to auto_bg3 and auto_gradient from a bitmap, then refreshes the adapter. release hands the
 * adapter back through c() and drops it.
 */
package com.melralin.libsquare.uiview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.palette.graphics.Palette;

import com.melralin.libsquare.R;
import com.melralin.libsquare.manager.BackgroundResManager;

import org.cyvirix.lib.j.d_2;
import org.cyvirix.lib.resource.WBRes;
import org.cyvirix.lib.resource.widget.WBHorizontalListView;
import org.cyvirix.lib.resource.widget.a;

public class SquareUiBackgroundToolBarView extends FrameLayout {
    private Context context;
    protected a adapter;
    /**
     * Starting selection passed to adapter.j; it stays 0 when the view is inflated from XML.
     */
    private int selectedIndex = 0;
    private BackgroundSelectedListener listener;
    private WBHorizontalListView backgroundList;
    private BackgroundResManager resManager;

    public SquareUiBackgroundToolBarView(Context context, int selectedIndex) {
        super(context);
        this.context = context;
        this.selectedIndex = selectedIndex;
        initView(context);
    }

    public SquareUiBackgroundToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void initBackgroundList() {
        backgroundList = (WBHorizontalListView) findViewById(R.id.hrzBackground);

        resManager = BackgroundResManager.getInstance(context);
        backgroundList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                WBRes res = resManager.getRes(position);
                // With no listener set, a tap does nothing at all: no scroll and no adapter.j
                // call.
                if (SquareUiBackgroundToolBarView.this.listener != null) {
                    SquareUiBackgroundToolBarView.this.listener.onItemSelected(res, position);
                    if (backgroundList != null) {
                        // scroll so that the tapped item ends up centred on screen
                        int offset = d_2.a(context, 75.0F) * position + (d_2.a(context, 75.0F) - d_2.e(context)) / 2;
                        backgroundList.Q(offset);
                    }
                    adapter.j(position);
                }
            }
        });
        // Copies every resource by index into an array for the adapter; the click handler relies
        // on the manager keeping this order.
        int count = resManager.getCount();
        WBRes[] normals = new WBRes[count];
        for (int i = 0; i < count; i++) {
            normals[i] = resManager.getRes(i);
        }

        adapter = null;
        adapter = new a(getContext(), normals);
        adapter.t(75);
        adapter.h(90, 67, 67);
        adapter.p(75);
        adapter.n(15);
        adapter.m(Color.WHITE);
        adapter.l(Color.GRAY);
        adapter.f(true);
        adapter.k(3);
        adapter.j(selectedIndex);
        backgroundList.setAdapter(adapter);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.square_ui_background_view, this, true);
        initBackgroundList();
    }

    public void release() {
        if (adapter != null) {
            adapter.c();
        }
        adapter = null;
    }

    /**
     * A null or recycled bitmap causes nothing to happen, not even a refresh, and each missing
     * palette swatch leaves its auto entry unchanged.
     */
    public void updatePaletteColors(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            Palette palette = Palette.from(bitmap).generate();
            Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
            if (vibrantSwatch != null) {
                int vibrantColor = vibrantSwatch.getRgb();
                WBRes vibrantRes = resManager.getResByName("auto_bg1");
                setPicturePixelColorResManager(vibrantRes, vibrantColor);
            }
            Palette.Swatch darkVibrantSwatch = palette.getDarkVibrantSwatch();
            if (darkVibrantSwatch != null) {
                int darkVibrantColor = darkVibrantSwatch.getRgb();
                WBRes darkVibrantRes = resManager.getResByName("auto_bg2");
                setPicturePixelColorResManager(darkVibrantRes, darkVibrantColor);
            }
            Palette.Swatch vibrantLightSwatch = palette.getLightVibrantSwatch();
            if (vibrantLightSwatch != null) {
                int vibrantLightColor = vibrantLightSwatch.getRgb();
                WBRes vibrantLightRes = resManager.getResByName("auto_bg3");
                setPicturePixelColorResManager(vibrantLightRes, vibrantLightColor);
            }

            WBRes gradientRes = resManager.getResByName("auto_gradient");
            // Reads the pixels one step in from the top-left and bottom-right corners of the
            // derived bitmap, so it must be at least 2 by 2; if it is null, the gradient keeps its
            // old colours.
            Bitmap tempBitmap = org.cyvirix.lib.a.d_2.o(bitmap, 16);
            if (tempBitmap != null && !tempBitmap.isRecycled()) {
                int startColor = tempBitmap.getPixel(1, 1);
                int endColor = tempBitmap.getPixel(tempBitmap.getWidth() - 2, tempBitmap.getHeight() - 2);
                setPicturePixelGradientColorResManager(gradientRes, startColor, endColor);
                // Recycles only a derived copy, never the caller's bitmap when o returns that same
                // object.
                if (tempBitmap != bitmap && tempBitmap != null && !tempBitmap.isRecycled()) {
                    tempBitmap.recycle();
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * set ui tool bar view callback listener
     */
    public void setOnSquareUiBackgroundToolBarViewListener(BackgroundSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The bounds compare as signed ints, so only fully opaque colours pass, and of those only RGB
     * values strictly between 0x000014 and 0xffffeb. 0xff000000 is -16777216, below 0xff000014
     * (-16777196), so it is skipped, while 0xff808080 is stored. A colour such as 0x80ffffff also
     * falls below the lower bound.
     */
    public void setPicturePixelColorResManager(WBRes res, int color) {
        if (color > 0xff000014 && color < 0xffffffeb) {
            resManager.setResColor(res, color);
        }
    }

    public void setPicturePixelGradientColorResManager(WBRes res, int startColor, int endColor) {
        resManager.setResGradientColors(res, startColor, endColor);
    }

    public interface BackgroundSelectedListener {
        void onItemSelected(WBRes backgroundRes, int position);
    }
}

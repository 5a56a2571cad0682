/*
 * Builds a new vertical item for each position, with no reuse of convertView: a centre-cropped
 * icon, plus a single-line text when text is shown. Sizes are stored in dp and converted by the
 * display density. The setters only store values, which take effect on the next getView. j also
 * calls notifyDataSetChanged, so a list observing this adapter rebuilds its items with the new
 * frame. icons keeps the last ImageView made for each position so that c can clear their images.
 */
package org.cyvirix.lib.resource.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.cyvirix.lib.resource.WBRes;

/**
 * Shows each resource as its icon over its show text; the selected item is framed.
 */
public class a extends BaseAdapter {

    private final Context context;
    private final WBRes[] resList;
    private final ImageView[] icons;
    private int itemWidth = 60;
    private int itemHeight = 60;
    private int imageWidth = 50;
    private int imageHeight = 50;
    private int textWidth = 60;
    private int textSize = 12;
    private int textColor = Color.WHITE;
    private int backgroundColor = Color.TRANSPARENT;
    private boolean showText;
    private int frameWidth = 2;
    /**
     * -1 matches no position, so no item is framed until j is called.
     */
    private int selected = -1;

    public a(Context context, WBRes[] resList) {
        this.context = context;
        this.resList = resList;
        // One slot per resource, filled as getView creates each item.
        icons = new ImageView[resList.length];
        // Sets context on every passed resource, changing the caller's objects, so that asset
        // icons can be read.
        for (WBRes res : resList) {
            res.setContext(context);
        }
    }

    /** Item width in dp. */
    public void t(int width) {
        itemWidth = width;
    }

    /** Item height and icon width and height in dp. */
    public void h(int height, int imageWidth, int imageHeight) {
        itemHeight = height;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    /** Width of the text in dp. */
    public void p(int width) {
        textWidth = width;
    }

    /** Text size in sp. */
    public void n(int size) {
        textSize = size;
    }

    public void m(int color) {
        textColor = color;
    }

    public void l(int color) {
        backgroundColor = color;
    }

    public void f(boolean showText) {
        this.showText = showText;
    }

    /** Width of the selected item's frame in dp. */
    public void k(int width) {
        frameWidth = width;
    }

    public void j(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    /** Lets go of the icons shown. */
    public void c() {
        // Only detaches the bitmaps from the views; the bitmaps themselves are not recycled here.
        for (ImageView icon : icons) {
            if (icon != null) {
                icon.setImageBitmap(null);
            }
        }
    }

    @Override
    public int getCount() {
        return resList.length;
    }

    @Override
    public Object getItem(int position) {
        return resList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER);
        // These params, sized in dp, are the ones WBHorizontalListView keeps when it adds the
        // item.
        item.setLayoutParams(new ViewGroup.LayoutParams(dp(itemWidth), dp(itemHeight)));
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        if (position == selected) {
            // The stroke is in dp: frameWidth 2 at density 3 draws a 6-pixel frame.
            background.setStroke(dp(frameWidth), 0xff00EA8B);
        }
        item.setBackground(background);
        // Also passes the selected state to the icon and text views.
        item.setSelected(position == selected);
        // Replaces whatever view was stored for this position before, so c reaches only the latest
        // one.
        icons[position] = new ImageView(context);
        icons[position].setScaleType(ImageView.ScaleType.CENTER_CROP);
        // getIconBitmap runs on every getView, so the icon is read again each time an item is
        // rebuilt.
        icons[position].setImageBitmap(resList[position].getIconBitmap());
        item.addView(icons[position], dp(imageWidth), dp(imageHeight));
        if (showText) {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setSingleLine();
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            text.setTextColor(textColor);
            text.setText(resList[position].getShowText());
            item.addView(text, dp(textWidth), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return item;
    }

    private int dp(int value) {
        // Truncates, unlike ScreenUtil.dip2px, which rounds: 45 at density 1.5 gives 67.5, then
        // 67.
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }
}

/*
 * Base of the selectable resources: a name, a display text with a flag for showing it, and an icon
 * file with the kind of place it is stored. getIconBitmap reads the icon from the app's assets or
 * from the file system, depending on that location type. An asset icon needs context set first,
 * because the assets are reached through its resources.
 */
package org.cyvirix.lib.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.cyvirix.lib.bitmap.BitmapUtil;

public class WBRes {

    public enum LocationType {
        ASSERT, // a path in the app's assets
        ONLINE // an absolute path of a downloaded file
    }

    /**
     * Protected so subclasses can draw their own bitmaps with it; null until setContext is called.
     */
    protected Context context;
    private String name;
    private String showText;
    private boolean isShowText;
    private String iconFileName;
    private LocationType iconType;

    public void setContext(Context context) {
        this.context = context;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public void setIsShowText(boolean isShowText) {
        this.isShowText = isShowText;
    }

    public String getIconFileName() {
        return iconFileName;
    }

    public void setIconFileName(String iconFileName) {
        this.iconFileName = iconFileName;
    }

    public LocationType getIconType() {
        return iconType;
    }

    public void setIconType(LocationType iconType) {
        this.iconType = iconType;
    }

    /**
     * A new bitmap of the icon, or null when it has no location or cannot be read.
     */
    public Bitmap getIconBitmap() {
        if (iconType == LocationType.ASSERT) {
            // A new bitmap is made on every call; nothing is cached.
            return BitmapUtil.getImageFromAssetsFile(context.getResources(), iconFileName);
        }
        // An unset (null) iconType gives null rather than an exception.
        return iconType == LocationType.ONLINE ? BitmapFactory.decodeFile(iconFileName) : null;
    }
}

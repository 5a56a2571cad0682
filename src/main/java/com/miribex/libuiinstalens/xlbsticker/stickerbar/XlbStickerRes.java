package com.miribex.libuiinstalens.xlbsticker.stickerbar;

import android.content.Context;

import java.io.File;

import org.cyvirix.lib.resource.WBRes;

/**
 * A sticker of a group: an asset path (ASSERT) or a downloaded file (ONLINE), its own icon.
 */
public class XlbStickerRes extends WBRes {

    private final String groupName;
    private final String imageFileName;
    private final LocationType imageType;

    public XlbStickerRes(Context context, String groupName, String imageFileName, LocationType imageType) {
        setContext(context);
        setName(new File(imageFileName).getName());
        setShowText(groupName);
        setIconFileName(imageFileName);
        setIconType(imageType);
        this.groupName = groupName;
        this.imageFileName = imageFileName;
        this.imageType = imageType;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public LocationType getImageType() {
        return imageType;
    }
}

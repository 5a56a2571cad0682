package com.miribex.libuiinstalens.xlbsticker.stickerbar;

import android.content.Context;

import java.io.File;

import org.cyvirix.lib.resource.WBImageRes;

/**
 * A sticker of a group: an asset path (ASSERT) or a downloaded file (ONLINE), its own icon.
 */
public class XlbStickerRes extends WBImageRes {

    private final String groupName;

    public XlbStickerRes(Context context, String groupName, String imageFileName, LocationType imageType) {
        setContext(context);
        setName(new File(imageFileName).getName());
        setShowText(groupName);
        setIconFileName(imageFileName);
        setIconType(imageType);
        setImageFileName(imageFileName);
        setImageType(imageType);
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }
}

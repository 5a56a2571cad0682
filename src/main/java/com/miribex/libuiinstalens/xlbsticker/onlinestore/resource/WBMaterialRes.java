/*
 * A store resource with an icon path and a spare text field. It can check whether one of its files
 * has been downloaded to the group's folder, for example 1.data of group "dots" at
 * .../dots/dots/1.data.
 */
package com.miribex.libuiinstalens.xlbsticker.onlinestore.resource;

import org.cyvirix.lib.resource.WBRes;

import java.io.File;

public class WBMaterialRes extends WBRes {

    private String iconUriPath;
    private String content_backup_1;

    public String getIconUriPath() {
        return iconUriPath;
    }

    public void setIconUriPath(String iconUriPath) {
        this.iconUriPath = iconUriPath;
    }

    public String getContent_backup_1() {
        return content_backup_1;
    }

    public void setContent_backup_1(String content_backup_1) {
        this.content_backup_1 = content_backup_1;
    }

    public boolean isContentExist(String fileName) {
        return new File(MaterialStorage.getStickerDir(context, getName()), fileName).exists();
    }
}

/*
 * Builds a fixed, ordered list of aspect ratio entries once, when the object is constructed. Each
 * entry holds a name, a flipped name, a ratio, and two asset icon paths. Each ratio is the first
 * number of the name over the second, so "4:5" gives 0.8. The order matters to RatioStyleAdapter,
 * which treats index 0 as an orientation toggle rather than a ratio to select.
 */
package com.melralin.libcollage.widget.radioview;

import android.content.Context;

import com.melralin.libcollage.R;
import com.melralin.libcollage.resource.RatioRes;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.resource.WBRes;

public class CollageRatioList {
    private Context context;
    private List<RatioRes> items;


    public CollageRatioList(Context context) {
        this.context = context;
        populateItems();
    }

    private void populateItems() {
        items = new ArrayList<RatioRes>();
        // Index 0 uses localized labels and ratio 1.0. In the adapter, tapping this row flips
        // every icon between its normal and flipped version.
        items.add(this.createItem(
                context.getString(R.string.collage_radio_vah),
                context.getString(R.string.collage_radio_hav),
                1.0f,
                "collage_radioview/icon_vertical.png",
                "collage_radioview/icon_horizontal.png"
        ));
        items.add(this.createItem(
                "1:1",
                "1:1",
                1.0f,
                "collage_radioview/icon_1to1.png",
                "collage_radioview/icon_1to1.png"
        ));
        // The leading 1.0f makes the division float: 1.0f * 4 / 5 = 0.8, while integer 4 / 5 would
        // give 0.
        items.add(this.createItem(
                "4:5",
                "5:4",
                1.0f * 4 / 5,
                "collage_radioview/icon_4to5.png",
                "collage_radioview/icon_5to4.png"
        ));
        items.add(this.createItem(
                "3:4",
                "4:3",
                1.0f * 3 / 4,
                "collage_radioview/icon_3to4.png",
                "collage_radioview/icon_4to3.png"
        ));

        items.add(this.createItem(
                "5:7",
                "7:5",
                1.0f * 5 / 7,
                "collage_radioview/icon_5to7.png",
                "collage_radioview/icon_7to5.png"
        ));

        items.add(this.createItem(
                "2:3",
                "3:2",
                1.0f * 2 / 3,
                "collage_radioview/icon_2to3.png",
                "collage_radioview/icon_3to2.png"
        ));

        items.add(this.createItem(
                "3:5",
                "5:3",
                1.0f * 3 / 5,
                "collage_radioview/icon_3to5.png",
                "collage_radioview/icon_5to3.png"
        ));

        items.add(this.createItem(
                "9:16",
                "16:9",
                1.0f * 9 / 16,
                "collage_radioview/icon_9to16.png",
                "collage_radioview/icon_16to9.png"
        ));

        // Given as a literal instead of a division; 1 / 1.91 ≈ 0.5235602, which matches the
        // "1:1.91" name.
        items.add(this.createItem(
                "1:1.91",
                "1.91:1",
                0.5235602f,
                "collage_radioview/icon_1to191.png",
                "collage_radioview/icon_1.91to1.png"
        ));
    }

    /**
     * The flip fields hold the swapped orientation, e.g. "5:4" and the 5to4 icon for a "4:5"
     * entry. ASSERT marks the paths as asset files, which RatioStyleAdapter loads with
     * getAssetBitmap.
     */
    private RatioRes createItem(String name,String flipName,float ratio,String iconPath,String flipIconPath){
        RatioRes item = new RatioRes();
        item.setName(name);
        item.setRatio(ratio);
        item.setFlipName(flipName);
        item.setIconFileName(iconPath);
        item.setFlipIconFileName(flipIconPath);
        item.setIconType(WBRes.LocationType.ASSERT);
        return item;
    }

    /**
     * Returns the internal list itself, so changes made by a caller change this object's items.
     */
    public List<RatioRes> getItems() {
        return items;
    }

}

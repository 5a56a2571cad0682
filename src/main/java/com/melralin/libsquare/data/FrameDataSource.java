package com.melralin.libsquare.data;

import android.content.Context;

import com.melralin.lib.border.BorderRes;
import com.melralin.libsquare.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.resource.WBRes;

/**
 * The frames: first "none", then one per image in the asset folder "frame". A frame's icon is its
 * frame image, drawn stretched over the picture.
 */
public class FrameDataSource {

    private final List<BorderRes> resList = new ArrayList<>();

    public FrameDataSource(Context context) {
        BorderRes none = new BorderRes();
        none.setContext(context);
        none.setName("none");
        none.setShowText(context.getString(R.string.frame_none));
        resList.add(none);
        try {
            for (String file : context.getAssets().list("frame")) {
                BorderRes res = new BorderRes();
                res.setContext(context);
                res.setName(file);
                res.setShowText(file.substring(0, file.lastIndexOf('.')));
                res.setIconType(WBRes.LocationType.ASSERT);
                res.setIconFileName("frame/" + file);
                resList.add(res);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public List<BorderRes> getResList() {
        return resList;
    }
}

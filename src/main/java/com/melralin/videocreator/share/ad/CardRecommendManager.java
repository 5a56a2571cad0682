package com.melralin.videocreator.share.ad;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The other apps the share screen recommends; this app has none to show.
 */
public class CardRecommendManager {

    public CardRecommendManager(Context context) {
    }

    public List<Map<String, String>> getData() {
        return new ArrayList<>();
    }
}

/*
 * Wraps one JSON object from the items array and reads each field on demand with the org.json opt
 * getters, so a missing or mistyped field falls back to 0, false, null or no position instead of
 * throwing.
 */
package org.cyvirix.libnativemanager.AdRate;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One placement's rates (0-100) per ad network, from {"items":[{"position":"HomeTop","fb":50,...}]}; all 0 by default.
 */
public class AdRateItem {
    public enum AdPosition { HomeTop, ExitApp, SharePage, MainPage }

    /**
     * Starts as an empty object so an item built outside parse answers every getter with its
     * fallback.
     */
    private JSONObject json = new JSONObject();

    public static List<AdRateItem> parse(JSONObject root) {
        List<AdRateItem> items = new ArrayList<>();
        JSONArray array = root.optJSONArray("items");
        // A missing items array yields an empty list; entries that are not JSON objects are
        // skipped.
        for (int i = 0; array != null && i < array.length(); i++) {
            AdRateItem item = new AdRateItem();
            item.json = array.optJSONObject(i);
            if (item.json != null) items.add(item);
        }
        return items;
    }

    public AdPosition getPosition() {
        for (AdPosition position : AdPosition.values()) {
            // Case-sensitive match on the enum constant name; an absent or unknown position
            // returns null.
            if (position.name().equals(json.optString("position"))) return position;
        }
        return null;
    }

    public int getFbRate() {
        // optInt also accepts numeric strings, so "50" and 50 both give 50.
        return json.optInt("fb");
    }

    public int getDapRate() {
        return json.optInt("dap");
    }

    public int getKikaRate() {
        return json.optInt("kika");
    }

    public int getBatmobiRate() {
        return json.optInt("batmobi");
    }

    public int getPingstartRate() {
        return json.optInt("pingstart");
    }

    public int getAltamobRate() {
        return json.optInt("altamob");
    }

    public int getMobjoyRate() {
        return json.optInt("mobjoy");
    }

    public int getPubnativeRate() {
        return json.optInt("pubnative");
    }

    public int getMobvistaRate() {
        return json.optInt("mobvista");
    }

    public int getYeahmobiRate() {
        return json.optInt("yeahmobi");
    }

    public String getPlacementId() {
        // The null fallback makes an absent placementId come back as null.
        return json.optString("placementId", null);
    }

    public boolean isCanAllViewClick() {
        return json.optBoolean("allViewClick");
    }
}

package com.melralin.stylefxcollageeditor.rate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "RateConfig" setting, e.g. {"launches":3,"exit":true}: the home launches before the prompt (0 = never
 * automatic), and whether home asks on exit instead of at its start.
 */
public class RateConfig {
    final int launches;
    final boolean exit;

    RateConfig(String raw) {
        JSONObject json;
        try {
            json = new JSONObject(raw);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        launches = json.optInt("launches");
        exit = json.optBoolean("exit");
    }
}

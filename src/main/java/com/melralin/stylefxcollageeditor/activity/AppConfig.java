/*
 * Holds app-wide settings: a global ad switch that the editor activities read, the app id, a cap
 * on image size derived from the device memory class, and a random percentage rollout check.
 */
package com.melralin.stylefxcollageeditor.activity;

import android.app.ActivityManager;
import android.content.Context;

import com.melralin.stylefxcollageeditor.application.StyleFxCollageEditorApplication;

import java.util.Random;

public class AppConfig {
    public static boolean adsEnabled = true;

    public static String getAppId(){
        return "com.melralin.instalens";
    }

    public static int getMaxImageSize(String id){
        try {
            ActivityManager am = (ActivityManager)StyleFxCollageEditorApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
            int memClass = am.getMemoryClass();
            if(memClass <= 48) {
                return 800;
            }

            // The cap is sqrt(memClass * 0.036 / 6 * 1e6), clamped at 2000. For example, a memory
            // class of 128 gives 4.608, and sqrt(768000) is about 876.
            float avilMemory = memClass * 0.036f;
            double imageSqrt = Math.sqrt(avilMemory / 6.0f * 1E06f);
            if(imageSqrt > 2000) {
                imageSqrt = 2000;
            }
            return (int) imageSqrt;
        } catch (Exception e){
            return 800;
        }
    }

    public static Boolean isInRollout(int max, String k) {
        if (k.matches("^\\d+$")){
            int index = new Random().nextInt(max) + 1; // 1..max
            int k1 = Integer.parseInt(k);
            // With max 100 and k "30", about 30% of calls return true. A k that is not all digits
            // always returns false.
            return index <= k1;
        }
        return false;
    }

}

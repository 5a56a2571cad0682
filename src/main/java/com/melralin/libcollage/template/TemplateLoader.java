/*
 * Scans the asset folder template/<i> and appends one CollageTemplate per entry to the caller's
 * list.
 */
package com.melralin.libcollage.template;

import android.content.Context;

import com.melralin.libcollage.resource.CollageTemplate;

import java.util.List;

class TemplateLoader {

    public static void loadTemplates(Context context, int i, int p1, int width, int maxnum, List<CollageTemplate> collageList) {
        String path = "template/" + i;
        try {
            String[] files = context.getAssets().list(path);
            for (String f : files) {
                // Robolectric lists the files inside the subfolders rather than the subfolders.
                if (f.contains("/") && !f.endsWith("/TemplateInfo.xml")) {
                    continue;
                }
                // Turns "t1/TemplateInfo.xml" into "t1", so both listing styles yield the folder
                // name.
                f = f.replace("/TemplateInfo.xml", "");
                // The size is read before adding, so with 3 entries present the next name is
                // g<i>_3.
                CollageTemplate temp = CollageTemplateFactory.createTemplateInfo("g" + i + "_" + collageList.size(), path + "/" + f + "/", i, width, maxnum);
                temp.setContext(context);
                collageList.add(temp);
            }

        } catch (Throwable t) {
            // Only printed; entries added before the failure stay in the list.
            t.printStackTrace();
        }
    }
}

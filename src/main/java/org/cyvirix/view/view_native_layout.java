/*
 * A FrameLayout whose destroy() removes all of its child views; it also declares two callback
 * interfaces, the second adding nothing to the first.
 */
package org.cyvirix.view;

import android.content.Context;
import android.widget.FrameLayout;

public class view_native_layout extends FrameLayout {
    public interface NatvieAdManagerlayoutInterface {
        void Success();

        void OnClick(String packagename);
    }

    public interface NativeLayoutListener extends NatvieAdManagerlayoutInterface {
    }

    public view_native_layout(Context context) {
        super(context);
    }

    public void destroy() {
        removeAllViews();
    }
}

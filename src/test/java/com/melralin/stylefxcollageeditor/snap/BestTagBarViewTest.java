/*
 * Exercises the caption flow: a BestTagBarView edits a shared EditText, and its done callback
 * copies the text into a BestDragSnapView, which holds captions as TextView children that can be
 * tapped, dragged and drawn into a bitmap. The test wires the listeners itself and records snap
 * events in a list. setUp must run before typeCaption so the views are attached to the activity.
 */
package com.melralin.stylefxcollageeditor.snap;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melralin.libcollage.widget.BestDragSnapView;
import com.melralin.stylefxcollageeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BestTagBarViewTest {

    /**
     * JUnit builds a fresh instance per test, so each test has its own activity, views and event
     * list.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final FrameLayout root = new FrameLayout(activity);
    private final BestDragSnapView snaps = new BestDragSnapView(activity, null);
    private final EditText input = new EditText(activity);
    private final List<String> events = new ArrayList<>();

    private TextView typeCaption(String text) {
        // A new bar per caption: it is shown, new focuses the input, the text is typed, and done
        // finishes editing, passes the text to the snap view and removes the bar.
        BestTagBarView bar = new BestTagBarView(activity, input, activity.getSystemService(InputMethodManager.class));
        bar.setOnTagNewListenerListener(new BestTagBarView.OnTagNewListener() {
            @Override
            public void onNewTag() {
                input.requestFocus();
            }

            @Override
            public void onTagDone() {
                bar.finishEdit();
                snaps.setSnapText(input.getText());
                root.removeView(bar);
            }
        });
        root.addView(bar);
        bar.show();
        bar.findViewById(R.id.tag_new).performClick();
        input.setText(text);
        bar.findViewById(R.id.tag_done).performClick();
        shadowOf(getMainLooper()).idle();
        // The last child is the caption just added, or the one edited in place.
        return (TextView) snaps.getChildAt(snaps.getChildCount() - 1);
    }

    private void setUp() {
        // The snap view is 200x200, so drawTo at 400x400 doubles each coordinate.
        root.addView(snaps, 200, 200);
        root.addView(input);
        activity.setContentView(root);
        snaps.setOnSnapListener(new BestDragSnapView.OnSnapListener() {
            @Override
            public void onSnapChanged() {
                events.add("changed");
            }

            @Override
            public void onSnapClick(TextView text) {
                // Click events record the text and whether the caption is selected at that moment.
                events.add("click " + text.getText() + " " + snaps.isSnapSelected(text));
            }
        });
    }

    @Test
    public void aTypedCaptionShowsOnThePictureAndIsDrawnIntoABitmap() {
        setUp();
        TextView caption = typeCaption("Hello");
        assertEquals("Hello", caption.getText().toString());
        assertTrue(snaps.containsSnap(caption));

        Bitmap out = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        out.eraseColor(Color.WHITE);
        snaps.drawTo(new Canvas(out), 400, 400);
        assertEquals(Color.WHITE, out.getPixel(2, 2));
        // At double size the caption's centre y maps to top + bottom; that row is expected grey
        // 0xff777777 even at x 2, while the corner stays white.
        assertEquals(0xff777777, out.getPixel(2, caption.getTop() + caption.getBottom()));
    }

    @Test
    public void aTappedCaptionIsEditedInPlaceAndADraggedOneMoves() {
        setUp();
        TextView caption = typeCaption("Hello");
        // A tap, down and up on one spot, selects the caption, so the next typed text replaces its
        // text instead of adding a child.
        caption.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        caption.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(caption, typeCaption("Hi"));
        assertEquals("Hi", caption.getText().toString());
        assertEquals(1, snaps.getChildCount());

        // A drag from y 10 to 40 moves the caption by translationY 30.
        caption.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        caption.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 40, 0));
        caption.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 40, 0));
        assertEquals(30f, caption.getTranslationY(), 0f);
        // Exactly these four events in order; the click is recorded while the text is still Hello
        // and the caption selected.
        assertEquals(List.of("changed", "click Hello true", "changed", "changed"), events);
        // After the drag, typed text becomes a second caption rather than editing the first.
        typeCaption("New");
        assertEquals(2, snaps.getChildCount());
    }
}

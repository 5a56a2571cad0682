/*
 * Shows preset label strings from resources over the text tool. Tapping one sets it as the words
 * of either a fresh empty TextDrawer (addFlag true, the default) or the drawer last given to h. It
 * then puts that drawer on the canvas through the InstaTextView's show text view and hides the
 * list. setInstaTextView must run before any tap, and h before a tap when addFlag is false, since
 * f and textDrawer are read then.
 */
package org.cyvirix.instatextview.labelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.melralin.stylefxcollageeditor.R;

import org.cyvirix.instatextview.textview.InstaTextView;
import org.cyvirix.lib.text.TextDrawer;

/**
 * The list of preset labels. A chosen label becomes the words of the text being edited, or of a
 * new text when the add flag is set. The text button opens the editor on the text instead.
 */
public class ListLabelView extends FrameLayout {

    protected View j;
    protected InstaTextView f;
    private TextDrawer textDrawer;
    private boolean addFlag = true;

    public ListLabelView(Context context) {
        this(context, null);
    }

    public ListLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without attaching, so the addView below adds it once as the only child.
        j = LayoutInflater.from(context).inflate(R.layout.view_text_label_list, this, false);
        addView(j);
        String[] labels = getResources().getStringArray(R.array.text_labels);
        ListView list = j.findViewById(R.id.label_list);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // With addFlag false the drawer from h is reused, so the label replaces the words of
            // the text being edited.
            TextDrawer drawer = addFlag ? new TextDrawer(context, "") : textDrawer;
            drawer.setText(labels[position]);
            f.getShowTextView().putText(drawer);
            setVisibility(GONE);
        });
        j.findViewById(R.id.button_back).setOnClickListener(v -> setVisibility(GONE));
        // The same drawer goes to the editor, which opens with its current words, font and colour.
        j.findViewById(R.id.btn_label_text).setOnClickListener(v -> {
            setVisibility(GONE);
            f.e(textDrawer);
        });
    }

    public void setInstaTextView(InstaTextView textView) {
        f = textView;
    }

    public void h(TextDrawer textDrawer) {
        this.textDrawer = textDrawer;
        setVisibility(VISIBLE);
    }

    public void setAddFlag(boolean addFlag) {
        this.addFlag = addFlag;
    }
}

/*
 * Hosts the text tool over a picture. It has an add button at the top end, plus a text editor
 * panel and a label list that l builds on first use. Opening the editor with e loads a
 * TextDrawer's words, typeface and colour into an EditText and shows the soft keyboard. OK writes
 * them back and puts the drawer on the canvas through the show text view. The font buttons come
 * from the static tfList, which must be set, for example by TextViewSetup.init, before the editor
 * is first built.
 */
package org.cyvirix.instatextview.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melralin.stylefxcollageeditor.R;

import org.cyvirix.instatextview.labelview.ListLabelView;
import org.cyvirix.lib.color.c_2;
import org.cyvirix.lib.text.TextDrawer;
import org.cyvirix.lib.widget.colorgallery.ColorGalleryView;

import java.util.List;

/**
 * The text tool laid over a picture: an add button, the text editor (words, font, colour) and the
 * label list. Confirmed texts go on the sticker canvas through the show text view.
 */
public class InstaTextView extends FrameLayout {

    /**
     * Shared by every instance; l iterates it, so it must be non-null before the first editor
     * opens.
     */
    private static List<Typeface> tfList;

    protected View b;
    protected View e;
    protected ListLabelView f;
    /**
     * Made in the constructor through the overridable createShowTextView, so a subclass can supply
     * its own.
     */
    private final ShowTextStickerView showTextView;
    private EditText editText;
    private TextDrawer editing;

    public InstaTextView(Context context) {
        this(context, null);
    }

    public InstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showTextView = createShowTextView();
        TextView addButton = new TextView(context, null, 0, R.style.TitleButton);
        addButton.setText(R.string.text_add);
        // The add button opens the editor on a new empty drawer via d.
        addButton.setOnClickListener(v -> d());
        b = addButton;
        addView(b, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public static void setTfList(List<Typeface> list) {
        tfList = list;
    }

    public static List<Typeface> getTfList() {
        return tfList;
    }

    public ShowTextStickerView createShowTextView() {
        return new ShowTextStickerView(this);
    }

    public ShowTextStickerView getShowTextView() {
        return showTextView;
    }

    public ListLabelView m() {
        return new ListLabelView(getContext());
    }

    /**
     * Builds the editor panel and label list once; e calls it while the editor is still null, so
     * both exist before anything is shown.
     */
    protected void l() {
        e = LayoutInflater.from(getContext()).inflate(R.layout.view_text_edit, this, false);
        editText = e.findViewById(R.id.text_edit);
        LinearLayout fonts = e.findViewById(R.id.text_fonts);
        // One "Aa" button per typeface; a tap changes only the EditText preview, and the drawer
        // gets the typeface on OK.
        for (Typeface typeface : tfList) {
            TextView font = new TextView(getContext(), null, 0, R.style.BarButton);
            font.setText("Aa");
            font.setTypeface(typeface);
            font.setOnClickListener(v -> editText.setTypeface(typeface));
            fonts.addView(font);
        }
        ((ColorGalleryView) e.findViewById(R.id.text_colors)).setListener(editText::setTextColor);
        e.findViewById(R.id.text_cancel).setOnClickListener(v -> closeEditor());
        e.findViewById(R.id.text_ok).setOnClickListener(v -> {
            // Blank or whitespace-only input leaves the drawer and canvas untouched; the editor
            // closes either way.
            if (editText.getText().toString().trim().length() > 0) {
                editing.setText(editText.getText().toString());
                editing.e0(editText.getTypeface());
                editing.setColor(editText.getCurrentTextColor());
                showTextView.putText(editing);
            }
            closeEditor();
        });
        // Both panels start hidden and are added after the add button, so they draw above it, the
        // label list on top.
        e.setVisibility(GONE);
        addView(e);
        f = m();
        f.setInstaTextView(this);
        f.setVisibility(GONE);
        addView(f);
    }

    /**
     * Opens the editor on the text of the drawer; confirming puts the drawer on the canvas.
     */
    public void e(TextDrawer textDrawer) {
        // Lazy build: the first call creates the panels, later calls reuse them.
        if (e == null) {
            l();
        }
        editing = textDrawer;
        editText.setText(textDrawer.getText());
        editText.setTypeface(textDrawer.getTypeface());
        editText.setTextColor(textDrawer.getColor());
        ((ColorGalleryView) e.findViewById(R.id.text_colors)).setPointTo(c_2.b(textDrawer.getColor()));
        // INVISIBLE keeps the button's space while editing; closeEditor shows it again.
        b.setVisibility(INVISIBLE);
        e.setVisibility(VISIBLE);
        // Focus first, so the keyboard has a focused view to attach to.
        editText.requestFocus();
        keyboard().showSoftInput(editText, 0);
    }

    public void n(TextDrawer textDrawer) {
        e(textDrawer);
    }

    /**
     * Starts a new text: the empty drawer reaches the canvas only if OK is pressed with some
     * words.
     */
    public void d() {
        e(new TextDrawer(getContext(), ""));
    }

    /**
     * Hides the keyboard, then swaps the editor for the add button; the drawer keeps what OK last
     * wrote.
     */
    private void closeEditor() {
        keyboard().hideSoftInputFromWindow(editText.getWindowToken(), 0);
        e.setVisibility(GONE);
        b.setVisibility(VISIBLE);
    }

    private InputMethodManager keyboard() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Closes the label list or the editor, whichever is open; false when neither is.
     */
    public boolean handleBackKey() {
        // The label list is checked first as it lies above the editor; clicking its back button
        // hides it.
        if (f != null && f.getVisibility() == VISIBLE) {
            f.findViewById(R.id.button_back).performClick();
            return true;
        }
        if (e != null && e.getVisibility() == VISIBLE) {
            closeEditor();
            return true;
        }
        return false;
    }
}

/*
 * Tracks a selected and an applied value with their positions, and reports them to one callback.
 * The constructor inflates the base layout, wires both buttons, then calls setupViews and init.
 * onRatioSelected is the entry point subclasses use for a choice. apply and close only move values
 * between the two states and fire callback methods in a fixed order: onApply then onResult, or
 * onClose, onDismiss then onCancel.
 */
package com.melralin.stylefxcollageeditor.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melralin.stylefxcollageeditor.R;

/**
 * A panel at the bottom of its parent: a title bar (close, title, apply) over the container the
 * subclass fills. A choice previews; apply commits it and closes; close brings back the applied
 * value. Without the title bar a choice is applied at once.
 */
public abstract class BasePanel<T> extends FrameLayout {

    public interface LoadCallback<T> {
        default void onCancel() {
        }

        default void onClose() {
        }

        default void onDismiss() {
        }

        default void onPreview(T t) {
        }

        default void onApply(T t) {
        }

        default void onResult(T t) {
        }
    }

    /**
     * Starts as a no-op so events can fire before any callback is set; both setters replace this
     * single field.
     */
    private LoadCallback<T> callback = new LoadCallback<T>() {
    };
    private T selectedValue;
    private T appliedValue;
    /**
     * Stays -1 until something is selected or applied.
     */
    private int selectedIndex = -1;
    private int appliedIndex = -1;

    public BasePanel(Context context) {
        this(context, null);
    }

    public BasePanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // setupViews runs later in this constructor, while a subclass's own fields are still
        // uninitialised, so it must not rely on them.
        inflate(context, R.layout.view_base_panel, this);
        findViewById(R.id.panel_close).setOnClickListener(v -> close());
        findViewById(R.id.panel_apply).setOnClickListener(v -> {
            // After apply, the selected and applied values are the same object, so close sends no
            // reverting preview, only the close notices.
            apply();
            close();
        });
        setupViews(context, findViewById(R.id.panel_holder), findViewById(R.id.panel_container));
        init();
    }

    protected void setupViews(Context context, FrameLayout holderView, FrameLayout container) {
    }

    protected void init() {
    }

    protected void onSelectedPosition(int position) {
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.panel_title)).setText(title);
    }

    public void setTitleEnabled(boolean enabled) {
        findViewById(R.id.panel_title_bar).setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setPanelCallback(LoadCallback<T> callback) {
        this.callback = callback;
    }

    public void setLoadCallback(LoadCallback<T> callback) {
        this.callback = callback;
    }

    public void setSelectedRatio(T value) {
        selectedValue = value;
    }

    public void setAppliedRatio(T value) {
        appliedValue = value;
    }

    public void setSelectedIndex(int index) {
        // Only the selected index notifies the subclass; setAppliedIndex has no hook.
        selectedIndex = index;
        onSelectedPosition(index);
    }

    public void setAppliedIndex(int index) {
        appliedIndex = index;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    protected void onRatioSelected(T value, int position) {
        selectedValue = value;
        selectedIndex = position;
        callback.onPreview(value);
        // A hidden (GONE) title bar leaves no apply button, so the choice is committed right away.
        if (findViewById(R.id.panel_title_bar).getVisibility() != VISIBLE) {
            apply();
        }
    }

    private void apply() {
        appliedValue = selectedValue;
        appliedIndex = selectedIndex;
        callback.onApply(appliedValue);
        callback.onResult(appliedValue);
    }

    private void close() {
        // Compares references rather than equals, so a new but equal object still counts as a
        // change and is previewed back.
        if (selectedValue != appliedValue) {
            selectedValue = appliedValue;
            selectedIndex = appliedIndex;
            callback.onPreview(appliedValue);
        }
        // These go out on every close, whether or not anything was reverted.
        callback.onClose();
        callback.onDismiss();
        callback.onCancel();
    }
}

/*
 * Declares an abstract style contract for an ad template with four tiers, primary through
 * quaternary. Each tier supplies a background drawable, text color, text size and typeface, and
 * the secondary tier also has a highlight background. Subclasses must provide every value because
 * no defaults exist.
 */
package com.melralin.snappic.libads.admob;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

public abstract class TemplateStyle {


    public abstract ColorDrawable getPrimaryBackground();

    public abstract int getPrimaryTextColor();

    public abstract float getPrimaryTextSize();

    public abstract Typeface getPrimaryTypeface();


    public abstract ColorDrawable getSecondaryBackground();

    public abstract ColorDrawable getHighlightBackground();

    public abstract int getSecondaryTextColor();

    public abstract float getSecondaryTextSize();

    public abstract Typeface getSecondaryTypeface();

    public abstract ColorDrawable getTertiaryBackground();

    public abstract int getTertiaryTextColor();

    public abstract float getTertiaryTextSize();

    public abstract Typeface getTertiaryTypeface();


    public abstract ColorDrawable getQuaternaryBackground();

    public abstract int getQuaternaryTextColor();

    public abstract float getQuaternaryTextSize();

    public abstract Typeface getQuaternaryTypeface();

}

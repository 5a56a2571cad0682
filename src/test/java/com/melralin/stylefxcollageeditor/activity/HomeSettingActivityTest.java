/*
 * One Robolectric test that opens the settings screen, checks its version text and tinted preview
 * image, then clicks rate, share, policy and back in turn, checking the dialog or intent each
 * produces.
 */
package com.melralin.stylefxcollageeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.melralin.stylefxcollageeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeSettingActivityTest {

    @Test
    public void showsVersionAndTintedPreviewAndRunsEachAction() {
        HomeSettingActivity activity = Robolectric.setupActivity(HomeSettingActivity.class);
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.tv_app_version)).getText().toString());
        Bitmap preview = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_setting_preview)).getDrawable()).getBitmap();
        // The centre pixel must equal the main background colour while the corner stays fully
        // transparent (0), so the tint covers only the shape, not the whole bitmap.
        assertEquals(activity.getColor(R.color.instalens_main_background_color), preview.getPixel(preview.getWidth() / 2, preview.getHeight() / 2));
        assertEquals(0, preview.getPixel(0, 0));

        activity.findViewById(R.id.btn_setting_rate).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // The prompt's negative button dismisses it.
        rate.findViewById(R.id.negative_button).performClick();
        assertFalse(rate.isShowing());

        activity.findViewById(R.id.btn_setting_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only the store-page prefix is checked, since the id that follows is the app's package
        // name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));

        activity.findViewById(R.id.btn_setting_policy).performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("http://203.0.113.10/Policy/PrivacyPolicy.html", policy.getDataString());

        activity.findViewById(R.id.img_back_icon).performClick();
        // The back icon finishes the screen rather than starting another one.
        assertTrue(activity.isFinishing());
    }
}

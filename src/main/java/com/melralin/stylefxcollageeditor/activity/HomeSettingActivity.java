/*
 * Shows the settings screen with the app version, a preview image tinted to the main background
 * colour, and buttons for back, rating, sharing and the privacy policy. All four buttons go
 * through one onClick switch. The charge screen switch only logs its state.
 */
package com.melralin.stylefxcollageeditor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.melralin.stylefxcollageeditor.R;
import com.melralin.stylefxcollageeditor.application.StyleFxCollageEditorApplication;
import com.melralin.stylefxcollageeditor.rate.RateDialog;
import com.melralin.stylefxcollageeditor.rate.RateDialog2;

import org.cyvirix.lib.bitmap.BitmapUtil;
import org.cyvirix.lib.share.ShareUtil;

import tracking.cloak.AnalyticsHelper;

public class HomeSettingActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private ImageView previewImage;
    private SwitchCompat chargeSwitch;

    private void openPrivacyPolicy() {
        try {
            // Any failure to open the page, such as no app handling the view intent, is swallowed.
            String url = "http://203.0.113.10/Policy/PrivacyPolicy.html";
            Uri webpage = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(intent);
        } catch (Throwable e) {

        }
    }

    private void showRateDialog() {
        AnalyticsHelper.logFlurry("setting_rate");
        new RateDialog2(this, RateDialog.getRateConfig(this)).show();
    }

    private void shareApp() {
        AnalyticsHelper.logFlurry("home_share");
        // Shares a fixed title and promotional text through the share utility.
        ShareUtil.shareText(this, null, "SnapPic & Collage Photo Editor", "No crop photo editor,Make your life more fun.Get it from Google play： https://play.google.com/store/apps/details?id=com.example.collageeditor");
    }
    private void initView() {
        TextView versionTextView = (TextView) findViewById(R.id.tv_app_version);
        versionTextView.setText(StyleFxCollageEditorApplication.getVersionName());
        previewImage = (ImageView) findViewById(R.id.iv_setting_preview);
        // tintBitmap recycles the loaded bitmap and returns a new one, so only the returned bitmap
        // is shown.
        Bitmap bitmap = BitmapUtil.loadBitmapResource(getApplication().getResources(), org.cyvirix.instafilter.R.drawable.img_home_cameralock_bg);
        bitmap = tintBitmap(bitmap);
        previewImage.setImageBitmap(bitmap);
        findViewById(R.id.img_back_icon).setOnClickListener(this);
        findViewById(R.id.btn_setting_rate).setOnClickListener(this);
        findViewById(R.id.btn_setting_share).setOnClickListener(this);
        findViewById(R.id.btn_setting_policy).setOnClickListener(this);
        chargeSwitch = (SwitchCompat) findViewById(R.id.btn_setting_chargeScreen);
        chargeSwitch.setOnCheckedChangeListener(this);
    }

    public Bitmap tintBitmap(Bitmap srcBitmap) {
        if (srcBitmap == null || srcBitmap.isRecycled() || srcBitmap == null || srcBitmap.isRecycled()) {
            // Null or recycled input gives null, which leaves the preview empty.
            return null;
        }
        // The copy is always ARGB_8888, so it has an alpha channel for the tint.
        Bitmap resultBitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(srcBitmap, 0, 0, null);
        // SRC_IN keeps the copied image's alpha and replaces every pixel's colour with the
        // background colour, giving a flat silhouette; fully transparent pixels stay transparent.
        canvas.drawColor(getApplication().getResources().getColor(R.color.instalens_main_background_color), PorterDuff.Mode.SRC_IN);
        // The source is recycled, so callers must not use it after this call.
        srcBitmap.recycle();
        return resultBitmap;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch only logs its new state; nothing else changes.
        AnalyticsHelper.logChargeSettingClick(this,isChecked?"open_charge":"close_charge");
    }
    @Override
    public void onClick(View v) {
        // Each registered view id maps to one action; any other id does nothing.
        switch (v.getId()) {
            case R.id.img_back_icon:
                finish();
                break;
            case R.id.btn_setting_rate:
                showRateDialog();
                break;
            case R.id.btn_setting_share:
                shareApp();
                break;
            case R.id.btn_setting_policy:
                openPrivacyPolicy();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        // The layout is set before initView looks up its views.
        setContentView(R.layout.home_setting_layout);
        initView();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
}

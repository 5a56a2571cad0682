/*
 * Specializes a library camera screen by naming the activity classes it navigates to and adding
 * analytics events. Each overridden action hook runs the base behavior first and then logs a named
 * event, so an event is recorded only after the base action returns normally.
 */
package com.melralin.stylefxcollageeditor.activity;

import android.os.Bundle;

import meltavik.best.libcamera.activity.TemplateCameraActivity;
import meltavik.best.libcamera.activity.TemplateCameraSettingActivity;

import com.magic.video.editor.effect.gallery.view.MVGalleryActivity;

import tracking.cloak.AnalyticsHelper;

public class CameraActivity extends TemplateCameraActivity {

    /**
     * Returns the gallery activity class to the base class.
     */
    @Override
    public Class M2() {
        return MVGalleryActivity.class;
    }

    @Override
    public Class N2() {
        return TemplateCameraSettingActivity.class;
    }

    @Override
    public Class O2() {
        // Returns ShareActivity to the base class.
        return ShareActivity.class;
    }

    @Override
    public Class V2() {
        return PreviewActivity.class;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These log calls run after super.onCreate, so the base camera setup is done first.
        AnalyticsHelper.logOnCreateRatio(this, "camera");
        AnalyticsHelper.logNewOrOld("enter_camera");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void f3() {
        super.f3();
        // Logs the camera_exit event after the base hook returns.
        AnalyticsHelper.logExitShare(this, "camera_exit");
    }

    @Override
    public void g3() {
        super.g3();
        AnalyticsHelper.logCameraClick(this, "filter");
    }

    @Override
    protected void j3() {
        super.j3();
        AnalyticsHelper.logCameraClick(this, "photoselect");
    }

    @Override
    protected void k3() {
        super.k3();
        AnalyticsHelper.logCameraClick(this, "randomfilter");
    }

    @Override
    protected void l3() {
        super.l3();
        AnalyticsHelper.logCameraClick(this, "ratio");
    }

    @Override
    protected void m3() {
        super.m3();
        // The shutter hook records three events: a click, a share event and a save event.
        AnalyticsHelper.logCameraClick(this, "shutter");
        AnalyticsHelper.logExitShare(this, "camera_share");
        AnalyticsHelper.logNewOrOld("save_camera");
    }
}

package com.melralin.stylefxcollageeditor.activity;

import meltavik.best.libcamera.activity.TemplatePreviewActivity;

/**
 * The camera's preview screen; its Edit button opens the photo in the square editor.
 */
public class PreviewActivity extends TemplatePreviewActivity {

    @Override
    public Class getShareTargetClass() {
        return FxSquareMainActivity.class;
    }
}

package com.melralin.snappic.libads;

import android.app.Activity;
import android.os.Bundle;

/**
 * An empty screen that closes itself at once.
 */
public class BlankActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

package com.megvii.livenesslib;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Megvii liveness screen: no detection runs here, so it closes at once as
 * cancelled.
 */
public class LivenessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}

/*
 * Stand-in for Google Cast's expanded controller screen. The Cast SDK is not served by the
 * package registry and there is no Cast device here, so the screen only shows a message,
 * built in code without resources.
 */
package com.google.android.gms.cast.framework.media.widget;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

public class ExpandedControllerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("No Cast device is connected");
        setContentView(message);
    }
}

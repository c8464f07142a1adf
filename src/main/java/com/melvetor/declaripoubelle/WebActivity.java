package com.melvetor.declaripoubelle;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Only shows the activity_web layout; no other setup happens here.
 */
public class WebActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
    }
}

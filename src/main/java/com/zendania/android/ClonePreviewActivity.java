package com.zendania.android;

import android.support.v7.app.AppCompatActivity;

/**
 * Not written yet: an open issue fills this screen.
 */
public class ClonePreviewActivity extends AppCompatActivity {
}

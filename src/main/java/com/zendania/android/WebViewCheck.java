package com.zendania.android;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * The update screen SignInActivity and MainActivity open when this version is older than the
 * server's minimum: it shows the stored update message and loads the stored update page.
 */
public class WebViewCheck extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_check);
        // Nothing is fetched here. The message and page are the ones the version check left in the
        // preferences.
        UserSharedPreferences userSharedPreferences = new UserSharedPreferences(WebViewCheck.this);
        ((TextView) findViewById(R.id.updatestatus)).setText(userSharedPreferences.getUpdatestatus());
        // With no stored page, the web view stays blank and only the message shows.
        if (!userSharedPreferences.getCheckurl().isEmpty()) {
            ((WebView) findViewById(R.id.webview)).loadUrl(userSharedPreferences.getCheckurl());
        }
    }
}

/*
 * Launches the app's main screen under Robolectric with native graphics and follows each screen it
 * opens in turn. When the sign-in screen is reached and the email and password system properties
 * are set, it signs in. It then prints the visible texts of the final screen and writes that
 * screen's drawing to target/screenshot.png. follow is called again after the login tap because
 * signing in opens further screens.
 */
package com.zendania.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: the app's start under Robolectric, against the API stand-in on localhost:8080 (the
 * README's run command). Launches MainActivity, follows the screens it opens, signs in when
 * -Demail and -Dpassword are given, prints the shown screen's texts and saves target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLaunch {

    @Test
    public void launch() throws Exception {
        Activity shown = follow(Robolectric.buildActivity(MainActivity.class).setup().get());
        String email = System.getProperty("email");
        // Sign-in is skipped unless an email property is given and the sign-in screen is the one
        // shown.
        if (email != null && !email.isEmpty() && shown instanceof SignInActivity) {
            ((EditText) shown.findViewById(R.id.emailid)).setText(email);
            ((EditText) shown.findViewById(R.id.password)).setText(System.getProperty("password"));
            shown.findViewById(R.id.Login).performClick();
            shown = follow(shown);
        }
        View root = shown.getWindow().getDecorView();
        System.out.println("Screen: " + shown.getClass().getSimpleName());
        print(root);
        // The root must be laid out first, since createBitmap throws for a width or height of
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            // The quality of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }

    /** Lets the server's answers arrive, then goes on to each screen that the shown one opens. */
    private Activity follow(Activity activity) throws Exception {
        // At most ten hops, so screens that keep opening one another cannot hold the run forever.
        for (int step = 0; step < 10; step++) {
            // Each hop waits 1.5 s of real time, running the main looper in 50 ms slices between
            // sleeps, so replies from other threads can post their results and the screen can
            // start the next one.
            long end = SystemClock.uptimeMillis() + 1500;
            while (end > SystemClock.uptimeMillis()) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                Thread.sleep(50);
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            // If no screen was started, the current one is the final screen.
            if (next == null) {
                return activity;
            }
            // The next screen is built from the started intent, so it receives that intent's
            // extras.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        return activity;
    }

    private void print(View view) {
        // A hidden view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint in brackets; a view with neither text nor hint
            // gives "[null]", which is not printed.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            if (!shown.equals("[null]")) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

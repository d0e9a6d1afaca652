// Stand-in for Google Play services (a sign-in service, not rebuilt here): the Google sign-in button,
// a plain button with its word.
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * This is a Button here; the SDK's is a FrameLayout.
 */
public class SignInButton extends Button {
    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Sign in with Google");
    }
}

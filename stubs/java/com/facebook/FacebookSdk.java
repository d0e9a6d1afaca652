// Stand-in for the Facebook SDK (a sign-in and share service, not rebuilt here): initialising does nothing.
package com.facebook;

import android.content.Context;

/**
 * sdkInitialize does nothing here, unlike the SDK's, which sets up the SDK's state.
 */
public class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}

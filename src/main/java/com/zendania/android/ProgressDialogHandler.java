package com.zendania.android;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one busy spinner shown while a call runs. Showing it again while it shows, or hiding it when
 * nothing shows, does nothing.
 */
public class ProgressDialogHandler {

    /**
     * Static, so there is one dialog for the whole app. It keeps the Context it was built with
     * until it is hidden.
     */
    private static ProgressDialog dialog;

    public static void showBusyScreen(Context context) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void hideBusyScreen() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Always cleared, so the next show builds a fresh dialog on the current screen.
        dialog = null;
    }
}

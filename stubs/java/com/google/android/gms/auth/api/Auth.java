// Stand-in for Google Sign-In (a sign-in service, not rebuilt here). The sign-in Intent is answered
// by whoever plays the service (a run, a test): the result succeeds only when the returned Intent
// carries the account's extras named in GoogleSignInAccount.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public class Auth {
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>();
    public static final SignInApi GoogleSignInApi = new SignInApi();

    public static class SignInApi {
        public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

        /**
         * The client is ignored here; the SDK builds the intent from the client's sign-in options.
         */
        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent(ACTION_SIGN_IN);
        }

        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null || data.getStringExtra(GoogleSignInAccount.EXTRA_ID) == null) {
                return new GoogleSignInResult(null);
            }
            return new GoogleSignInResult(new GoogleSignInAccount(
                    data.getStringExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME),
                    data.getStringExtra(GoogleSignInAccount.EXTRA_EMAIL),
                    data.getStringExtra(GoogleSignInAccount.EXTRA_ID)));
        }
    }
}

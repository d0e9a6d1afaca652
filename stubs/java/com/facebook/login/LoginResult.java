// Stand-in for the Facebook SDK (a sign-in and share service, not rebuilt here): a login's outcome.
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Holds only the token. The SDK's also lists granted and denied permissions.
 */
public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}

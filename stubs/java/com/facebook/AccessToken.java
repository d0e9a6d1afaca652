// Stand-in for the Facebook SDK (a sign-in and share service, not rebuilt here): the signed-in user's token with the
// /me profile it stands for. A login result Intent carries them as EXTRA_TOKEN and EXTRA_PROFILE
// (the profile as JSON: id, name, email, gender, birthday), put there by whoever plays the service.
package com.facebook;

import org.json.JSONObject;

public class AccessToken {
    public static final String EXTRA_TOKEN = "facebook.token";
    public static final String EXTRA_PROFILE = "facebook.profile";

    private static AccessToken current;
    private final String token;
    final JSONObject profile;

    public AccessToken(String token, JSONObject profile) {
        this.token = token;
        this.profile = profile;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }
}

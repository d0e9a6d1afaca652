// Stand-in for the Facebook SDK (a sign-in and share service, not rebuilt here): the signed-in user's token, held
// as the /me profile it stands for. A login result Intent carries a token as EXTRA_TOKEN and the
// profile as EXTRA_PROFILE (JSON: id, name, email, gender, birthday), put there by whoever plays the
// service.
package com.facebook;

import org.json.JSONObject;

public class AccessToken {
    public static final String EXTRA_TOKEN = "facebook.token";
    public static final String EXTRA_PROFILE = "facebook.profile";

    private static AccessToken current;
    /**
     * This holds only a profile, unlike the SDK's token, which carries the token string and the
     * user and app ids.
     */
    final JSONObject profile;

    public AccessToken(JSONObject profile) {
        this.profile = profile;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }
}

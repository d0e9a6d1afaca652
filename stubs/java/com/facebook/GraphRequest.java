// Stand-in for the Facebook SDK (a sign-in and share service, not rebuilt here): a /me request, answered on the main
// looper with the profile that the token stands for.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(org.json.JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /** The /me answer here is the whole profile, whichever fields are asked for. */
    public void setParameters(Bundle parameters) {
    }

    /**
     * No network call is made, unlike the SDK. The token's stored profile is posted to the main
     * looper, so the callback runs on a later looper pass.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(accessToken.profile, new GraphResponse());
            }
        });
    }
}

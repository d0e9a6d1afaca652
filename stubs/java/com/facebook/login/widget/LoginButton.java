// Stand-in for the Facebook SDK (a sign-in and share service, not rebuilt here): the login button. A click starts the
// login Intent for result; the result that comes back with a token and profile signs in (onSuccess),
// any other result cancels.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class LoginButton extends Button {
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final int REQUEST_CODE = 64100;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Log in with Facebook");
    }

    /**
     * Ignored here. The SDK keeps these permissions and asks for them when logging in.
     */
    public void setReadPermissions(List<String> permissions) {
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.register(REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra(AccessToken.EXTRA_TOKEN) == null) {
                    callback.onCancel();
                    return;
                }
                try {
                    AccessToken token = new AccessToken(new JSONObject(data.getStringExtra(AccessToken.EXTRA_PROFILE)));
                    AccessToken.setCurrentAccessToken(token);
                    callback.onSuccess(new LoginResult(token));
                } catch (JSONException e) {
                    callback.onError(new FacebookException(e.getMessage()));
                }
            }
        });
    }

    /**
     * Starts an ACTION_LOGIN Intent for result in place of the SDK's login flow. A context that is
     * not an Activity makes the cast throw.
     */
    @Override
    public boolean performClick() {
        ((Activity) getContext()).startActivityForResult(new Intent(ACTION_LOGIN), REQUEST_CODE);
        return true;
    }
}

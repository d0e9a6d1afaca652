// Stand-in for Google Sign-In (a sign-in service, not rebuilt here): the signed-in account, and the
// extras under which the sign-in result carries it.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    public static final String EXTRA_DISPLAY_NAME = "googlesignin.displayname";
    public static final String EXTRA_EMAIL = "googlesignin.email";
    public static final String EXTRA_ID = "googlesignin.id";

    private final String displayName, email, id;

    public GoogleSignInAccount(String displayName, String email, String id) {
        this.displayName = displayName;
        this.email = email;
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }
}

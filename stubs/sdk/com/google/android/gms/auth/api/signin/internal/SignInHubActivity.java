package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for Google Sign-In's sign-in screen: signs in the intent's "email" extra, else test.player@example.com,
 * at once, and returns the id token "google-id-token:<email>" when one was asked for; no Google server.
 */
public class SignInHubActivity extends Activity {
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_SERVER_CLIENT_ID = "server_client_id";
    public static final String EXTRA_SIGNED_IN = "signed_in";
    public static final String EXTRA_ID_TOKEN = "id_token";

    private static final String TEST_EMAIL = "test.player@example.com";

    /** Test hook: the account that the next sign-in returns when the intent names none (used once). */
    public static String nextEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String email = getIntent().getStringExtra(EXTRA_EMAIL);
        if (email == null) {
            email = nextEmail != null ? nextEmail : TEST_EMAIL;
            nextEmail = null;
        }
        Intent result = new Intent();
        result.putExtra(EXTRA_SIGNED_IN, true);
        if (getIntent().getStringExtra(EXTRA_SERVER_CLIENT_ID) != null) {
            result.putExtra(EXTRA_ID_TOKEN, "google-id-token:" + email);
        }
        setResult(RESULT_OK, result);
        finish();
    }
}

package co.prirotro.live.ui;

import android.content.Intent;
import android.os.Bundle;

/**
 * Stands in for the survey offer wall that the lobby opens for SURVEY offers, which stay off while
 * LobbyViewModel's surveysEnabled is never set. It goes straight back to the lobby.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, LobbyActivity.class));
        finish();
    }
}

package app.ui.listeners;

/**
 * Lobby panel requests for alerts, invites and app rating, plus sound on/off changes.
 */
public interface GameStateListener {

    void onAlertRequested();

    void onSoundChanged(boolean value);

    void onInviteRequested();

    void onRateAppRequested();
}

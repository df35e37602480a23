package app.ui.listeners;

/**
 * Lobby panel requests for alerts, invites and app rating, plus the menu toggle.
 */
public interface GameStateListener {

    void onAlertRequested();

    void onMenuToggled(boolean open);

    void onInviteRequested();

    void onRateAppRequested();
}

package app.ui.listeners;

/**
 * Side panel callbacks: slots, challenges, profile, rankings, store and free chips.
 */
public interface ControlsListener {

    void showSlots();

    void showChallenges();

    void showProfile();

    void showRankings();

    void showStore();

    void showFreeChips();
}

package co.prirotro.core.analytics;

import co.prirotro.core.pojo.Table;

/**
 * Base for all analytics tracker
 */
public interface AnalyticsTracker {

    /**
     * Sends a lost-connection event for the screen that disconnects.
     *
     * @param screenName
     *         the screen name.
     */
    void trackDisconnect(String screenName);

    /**
     * Sends an app-invite event.
     *
     * @param label
     *         the invite's step.
     */
    void trackInvite(String label);

    /**
     * Sends an HTTP error event.
     *
     * @param index
     *         the HTTP status code.
     * @param dimension
     *         where it was answered.
     */
    void logHttpError(int index, String dimension);

    /**
     * Sends a warning event.
     *
     * @param action
     *         the warning's source.
     * @param label
     *         the warning's message.
     */
    void trackWarning(String action, String label);

    /**
     * Send a screen view hit.
     *
     * @param screenName
     *         the screen to be recorded.
     */
    void trackScreen(String screenName);

    /**
     * Sends a click event.
     *
     * @param label
     *         what was clicked.
     */
    void trackClick(String label);

    /**
     * Logs chips spent on bets.
     *
     * @param bet
     *         the chips bet.
     */
    void trackChipsSpent(double bet);

    /**
     * Logs chips earned, by a win or a reward.
     *
     * @param win
     *         the chips earned.
     */
    void trackChipsEarned(double win);

    /**
     * Sends a round-played event.
     *
     * @param table the table
     * @param bet the round's bet
     */
    void trackRoundPlayed(final Table table, final double bet);

    /**
     * Send a user timing event.
     *
     * @param category
     *         the category
     * @param variable
     *         the variable name
     * @param milliSecondsUsed
     *         the timing in milliseconds
     */
    void trackTiming(String category, String variable, long milliSecondsUsed);

    /**
     * Send an event.
     *
     * @param category
     *         the category
     * @param action
     *         the action
     */
    void trackEvent(String category, String action);

    /**
     * Send a user error event.
     *
     * @param description
     *         A description of the error
     * @param throwable
     *         The throwable that was caught.
     * @param fatal
     *         Whether the error was fatal.
     */
    void trackError(String description, Throwable throwable, String fatal);
}

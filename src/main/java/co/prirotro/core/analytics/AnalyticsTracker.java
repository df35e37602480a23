package co.prirotro.core.analytics;

import co.prirotro.core.pojo.Table;

/**
 * Base for all analytics tracker
 */
public interface AnalyticsTracker {

    /**
     * Sets the name of the current screen.
     *
     * @param screenName
     *         the screen name.
     */
    void setScreenName(String screenName);

    /**
     * Sets the application version reported with hits.
     *
     * @param appVersion
     *         the application version to report with hits.
     */
    void setAppVersion(String appVersion);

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
     * Sets the value of a user-scoped custom dimension.
     *
     * @param index
     *         the index of the custom dimension to set.
     * @param value
     *         the value of the custom dimension.
     */
    void setUserProperty(String index, String value);

    /**
     * Send a screen view hit.
     *
     * @param screenName
     *         the screen to be recorded.
     */
    void trackScreen(String screenName);

    /**
     * Sets the user ID.
     *
     * @param userId
     *         the user id to associate with the activity.
     */
    void setUserId(String userId);

    /**
     * Sets the sample rate for hits sent through the tracker.
     *
     * @param sampleRate
     *         the sampling frequency as a percentage.
     */
    void setSampleRate(double sampleRate);

    /**
     * Sets session timeout in seconds.
     *
     * @param sessionTimeout
     *         the session timeout (in seconds) for this tracker.
     */
    void setSessionTimeout(double sessionTimeout);

    /**
     * Tracks a product impression.
     *
     * @param product the product
     * @param quantity the quantity
     */
    void trackProduct(final Table product, final double quantity);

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

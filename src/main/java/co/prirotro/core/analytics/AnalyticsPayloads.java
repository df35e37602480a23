package co.prirotro.core.analytics;

/**
 * Measurement Protocol hits that AnalyticsService posts to "collect". Each hit carries the app
 * fields, the protocol version, the tracking id, the anonymous client id and its hit type.
 */
public class AnalyticsPayloads {
  private static final String PROTOCOL_VERSION = "1";
  private static final String TRACKING_ID = "UA-00000000-1";

  public static class AppTracking {
    public final String appName;
    public final String appId;
    public final String appVersion;

    public AppTracking(String appName, String appId, String appVersion) {
      this.appName = appName;
      this.appId = appId;
      this.appVersion = appVersion;
    }
  }

  public static class Event {
    public final AppTracking appTracking;
    public final String version = PROTOCOL_VERSION;
    public final String trackingId = TRACKING_ID;
    public final String anonymousClientId;
    public final String hitType = "event";
    public final String category;
    public final String action;
    public final String label;
    public final Long value;

    public Event(AppTracking appTracking, String anonymousClientId, String category, String action, String label, Long value) {
      this.appTracking = appTracking;
      this.anonymousClientId = anonymousClientId;
      this.category = category;
      this.action = action;
      this.label = label;
      this.value = value;
    }
  }

  public static class UserTiming {
    public final AppTracking appTracking;
    public final String version = PROTOCOL_VERSION;
    public final String trackingId = TRACKING_ID;
    public final String anonymousClientId;
    public final String hitType = "timing";
    public final String category;
    public final String variable;
    public final String label;
    public final long value;

    public UserTiming(AppTracking appTracking, String anonymousClientId, String category, String variable, String label, long value) {
      this.appTracking = appTracking;
      this.anonymousClientId = anonymousClientId;
      this.category = category;
      this.variable = variable;
      this.label = label;
      this.value = value;
    }
  }
}

package com.kochava.base;

import android.content.Context;

/** Stand-in for Kochava's attribution tracker: it takes its configuration and sends nothing anywhere. */
public final class Tracker {
    private static Configuration configuration;

    private Tracker() {
    }

    public static void configure(Configuration configuration) {
        Tracker.configuration = configuration;
    }

    public static final class Configuration {
        private final Context context;
        private String appGuid;
        private int logLevel;

        public Configuration(Context context) {
            this.context = context.getApplicationContext();
        }

        public Configuration setAppGuid(String appGuid) {
            this.appGuid = appGuid;
            return this;
        }

        public Configuration setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }
    }
}

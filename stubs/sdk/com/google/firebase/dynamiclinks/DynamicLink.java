/*
 * buildDynamicLink lays the builder's fields out as query parameters on the domain prefix;
 * buildShortDynamicLink hashes that long link, or one given by setLongLink, and records the pair
 * in FirebaseDynamicLinks, so a given long link always yields the same short link.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for Firebase Dynamic Links' DynamicLink and builders: the long link carries the parameters in
 * its query; the short link is made here from the long one (17 letters from its SHA-256), no service,
 * and FirebaseDynamicLinks keeps which long link it stands for.
 */
public final class DynamicLink {
    private final Uri uri;

    private DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class Builder {
        private static final String SUFFIX_LETTERS =
                "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

        private Uri link;
        private String domainUriPrefix;
        private Uri longLink;
        private AndroidParameters androidParameters;
        private GoogleAnalyticsParameters googleAnalyticsParameters;
        private SocialMetaTagParameters socialMetaTagParameters;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            this.androidParameters = androidParameters;
            return this;
        }

        public Builder setGoogleAnalyticsParameters(GoogleAnalyticsParameters googleAnalyticsParameters) {
            this.googleAnalyticsParameters = googleAnalyticsParameters;
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters socialMetaTagParameters) {
            this.socialMetaTagParameters = socialMetaTagParameters;
            return this;
        }

        public DynamicLink buildDynamicLink() {
            if (domainUriPrefix == null || link == null) {
                throw new IllegalArgumentException("The link and the domain URI prefix must be set.");
            }
            Uri.Builder uri = Uri.parse(domainUriPrefix).buildUpon().path("/")
                    .appendQueryParameter("link", link.toString());
            if (androidParameters != null) {
                uri.appendQueryParameter("apn", androidParameters.packageName);
                if (androidParameters.minimumVersion != null) {
                    uri.appendQueryParameter("amv", String.valueOf(androidParameters.minimumVersion));
                }
            }
            if (googleAnalyticsParameters != null) {
                appendIfSet(uri, "utm_source", googleAnalyticsParameters.source);
                appendIfSet(uri, "utm_medium", googleAnalyticsParameters.medium);
                appendIfSet(uri, "utm_campaign", googleAnalyticsParameters.campaign);
            }
            if (socialMetaTagParameters != null) {
                appendIfSet(uri, "st", socialMetaTagParameters.title);
                appendIfSet(uri, "sd", socialMetaTagParameters.description);
                appendIfSet(uri, "si", socialMetaTagParameters.imageUrl != null ? socialMetaTagParameters.imageUrl.toString() : null);
            }
            return new DynamicLink(uri.build());
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            final Uri longUri;
            try {
                // A missing link or domain prefix comes back as a failed task rather than a throw.
                longUri = longLink != null ? longLink : buildDynamicLink().getUri();
            }
            catch (IllegalArgumentException e) {
                return Tasks.forException(e);
            }
            final byte[] digest;
            try {
                digest = MessageDigest.getInstance("SHA-256").digest(longUri.toString().getBytes(StandardCharsets.UTF_8));
            }
            catch (NoSuchAlgorithmException e) {
                return Tasks.forException(e);
            }
            // Each of the first 17 digest bytes, read as 0 to 255, picks a letter modulo 62: a
            // byte of 200 gives 200 % 62 = 14, the letter O.
            StringBuilder suffix = new StringBuilder();
            for (int i = 0; i < 17; i++) {
                suffix.append(SUFFIX_LETTERS.charAt((digest[i] & 0xff) % SUFFIX_LETTERS.length()));
            }
            // Only the long link's scheme and authority are kept, so any path of the domain prefix
            // and every query parameter is left out of the short link.
            final Uri shortLink = new Uri.Builder().scheme(longUri.getScheme())
                    .encodedAuthority(longUri.getEncodedAuthority()).appendPath(suffix.toString()).build();
            final Uri previewLink = shortLink.buildUpon().appendQueryParameter("d", "1").build();
            // Kept for the life of the process only; getDynamicLink reads it to turn this short
            // link back into its deep link.
            FirebaseDynamicLinks.shortLinks.put(shortLink, longUri);
            return Tasks.forResult(new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return shortLink;
                }

                @Override
                public Uri getPreviewLink() {
                    return previewLink;
                }
            });
        }

        private static void appendIfSet(Uri.Builder uri, String name, String value) {
            if (value != null) {
                uri.appendQueryParameter(name, value);
            }
        }
    }

    public static final class AndroidParameters {
        private final String packageName;
        private final Integer minimumVersion;

        private AndroidParameters(String packageName, Integer minimumVersion) {
            this.packageName = packageName;
            this.minimumVersion = minimumVersion;
        }

        public static final class Builder {
            private final String packageName;
            private Integer minimumVersion;

            public Builder(String packageName) {
                this.packageName = packageName;
            }

            public Builder setMinimumVersion(int minimumVersion) {
                this.minimumVersion = minimumVersion;
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(packageName, minimumVersion);
            }
        }
    }

    public static final class GoogleAnalyticsParameters {
        private final String source;
        private final String medium;
        private final String campaign;

        private GoogleAnalyticsParameters(String source, String medium, String campaign) {
            this.source = source;
            this.medium = medium;
            this.campaign = campaign;
        }

        public static final class Builder {
            private String source;
            private String medium;
            private String campaign;

            public Builder() {
            }

            public Builder setSource(String source) {
                this.source = source;
                return this;
            }

            public Builder setMedium(String medium) {
                this.medium = medium;
                return this;
            }

            public Builder setCampaign(String campaign) {
                this.campaign = campaign;
                return this;
            }

            public GoogleAnalyticsParameters build() {
                return new GoogleAnalyticsParameters(source, medium, campaign);
            }
        }
    }

    public static final class SocialMetaTagParameters {
        private final String title;
        private final String description;
        private final Uri imageUrl;

        private SocialMetaTagParameters(String title, String description, Uri imageUrl) {
            this.title = title;
            this.description = description;
            this.imageUrl = imageUrl;
        }

        public static final class Builder {
            private String title;
            private String description;
            private Uri imageUrl;

            public Builder() {
            }

            public Builder setTitle(String title) {
                this.title = title;
                return this;
            }

            public Builder setDescription(String description) {
                this.description = description;
                return this;
            }

            public Builder setImageUrl(Uri imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters(title, description, imageUrl);
            }
        }
    }
}

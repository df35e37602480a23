package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Firebase Dynamic Links: links are built and shortened here, on the device (see
 * DynamicLink.Builder), and this stand-in keeps the long link of each short link that it made. An
 * intent's link data is its deep link: the data itself, the link parameter of a long link, or that
 * of the long link that a short link was made from.
 */
public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks instance = new FirebaseDynamicLinks();

    /** Each short link made here to the long link it was made from. */
    static final Map<Uri, Uri> shortLinks = new ConcurrentHashMap<>();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return instance;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) {
            return Tasks.forResult(null);
        }
        Uri longLink = shortLinks.getOrDefault(data, data);
        String link = longLink.getQueryParameter("link");
        final Uri deepLink = link != null ? Uri.parse(link) : longLink;
        return Tasks.forResult(new PendingDynamicLinkData() {
            @Override
            public Uri getLink() {
                return deepLink;
            }
        });
    }
}

package com.google.firebase.dynamiclinks;

import android.net.Uri;

/** Stand-in for Firebase Dynamic Links' PendingDynamicLinkData: the deep link that an intent carries. */
public abstract class PendingDynamicLinkData {
    public abstract Uri getLink();
}

package com.google.firebase.dynamiclinks;

import android.net.Uri;

/** Stand-in for Firebase Dynamic Links' PendingDynamicLinkData: the stand-in never has one to give. */
public abstract class PendingDynamicLinkData {
    public abstract Uri getLink();
}

package com.google.android.play.core.review;

/** Stand-in for Play Core's ReviewInfo: the leave, from requestReviewFlow, to show the review card once. */
public final class ReviewInfo {
    ReviewInfo() {
    }
}

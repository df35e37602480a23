package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's AdSize: width and height in dp; -1 is the full width, -2 a height fit to the screen. */
public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return (width == -1 ? "FULL_WIDTH" : String.valueOf(width)) + "x" + (height == -2 ? "AUTO_HEIGHT" : String.valueOf(height));
    }
}

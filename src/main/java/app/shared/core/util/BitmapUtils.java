package app.shared.core.util;

import android.graphics.Bitmap;

public class BitmapUtils {

    /**
     * Scales the bitmap to a square of size x size pixels.
     */
    public static Bitmap scaleToSize(Bitmap bitmap, int size) {
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }

    public static boolean isInBounds(Bitmap bitmap, int x, int y) {
        return x >= 0 && y >= 0 && x < bitmap.getWidth() && y < bitmap.getHeight();
    }
}

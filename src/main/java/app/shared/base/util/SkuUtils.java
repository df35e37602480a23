package app.shared.base.util;

/**
 * Orders store product ids.
 */
public class SkuUtils {

    public static int compareIds(String first, String second) {
        return first.compareTo(second);
    }
}

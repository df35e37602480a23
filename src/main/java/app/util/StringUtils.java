package app.util;

public class StringUtils {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * True for null, "" or text of whitespace only.
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * Turns a provider hand name into words: "ThreeOfAKind" and "THREE_OF_A_KIND" give
     * "Three Of A Kind" and "THREE OF A KIND". Null and "" come back as they are.
     */
    public static String formatHandValue(String handValue) {
        if (isEmpty(handValue)) {
            return handValue;
        }
        return handValue.replace('_', ' ')
                .replaceAll("(?<=[a-z])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])", " ");
    }

    /**
     * The status emoji is held as its Unicode code point, e.g. 0x1F600 gives the grinning face.
     */
    public static String getEmoji(int codePoint) {
        return new String(Character.toChars(codePoint));
    }
}

package app.shared.base.util;

/**
 * Orders store product ids such as "x.otc.chips_500": runs of digits compare by their value, so
 * "x.otc.chips_500" comes before "x.otc.chips_1000"; everything else compares by character.
 */
public class SkuUtils {

    public static int compareIds(String first, String second) {
        int i = 0;
        int j = 0;
        while (i < first.length() && j < second.length()) {
            if (Character.isDigit(first.charAt(i)) && Character.isDigit(second.charAt(j))) {
                int startFirst = i;
                int startSecond = j;
                while (i < first.length() && Character.isDigit(first.charAt(i))) i++;
                while (j < second.length() && Character.isDigit(second.charAt(j))) j++;
                int result = new java.math.BigInteger(first.substring(startFirst, i))
                        .compareTo(new java.math.BigInteger(second.substring(startSecond, j)));
                if (result != 0) return result;
            } else {
                if (first.charAt(i) != second.charAt(j)) return Character.compare(first.charAt(i), second.charAt(j));
                i++;
                j++;
            }
        }
        return Integer.compare(first.length() - i, second.length() - j);
    }
}

/*
 * Holds a null-safe non-empty check for any CharSequence.
 */
package util;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isNotEmpty(final CharSequence text) {
        return text != null && text.length() > 0;
    }
}

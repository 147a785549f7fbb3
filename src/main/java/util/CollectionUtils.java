/*
 * Holds a null-tolerant emptiness check and an order-keeping filter over lists.
 */
package util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(final Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** The items that pass the filter, in their order. */
    public static <T> List<T> filter(final List<T> list, final Predicate<T> filter) {
        // Always returns a new mutable list, empty when nothing passes; a null list throws
        // NullPointerException when the loop starts.
        final List<T> result = new ArrayList<>();
        for (final T item : list) {
            if (filter.test(item)) {
                result.add(item);
            }
        }
        return result;
    }
}

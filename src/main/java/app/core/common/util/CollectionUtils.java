package app.core.common.util;

import java.util.Collection;

/**
 * Collection checks.
 */
public class CollectionUtils {
    /** True for null or no elements. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}

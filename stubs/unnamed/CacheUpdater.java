// Stand-in for an internal type of the Google Mobile Ads SDK: updates a cache store's value.
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class CacheUpdater {
    public static void apply(AtomicInteger target, int value) {
        target.set(value);
    }
}

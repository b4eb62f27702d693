// Stand-in for an internal type of the Google Mobile Ads SDK: holds the value a cache task updates.
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class CacheStore {
    public final AtomicInteger target = new AtomicInteger();
}

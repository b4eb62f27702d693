/*
 * Runnable that, when run, reads an int from its ValueSource and passes it with the cache store's
 * target to CacheUpdater.apply.
 */
package unnamed;

public final class ClearCacheTask implements Runnable {
  public final ValueSource taskSource;
  public final CacheStore cacheStore;

  @Override
  public final void run() {
    final int result = this.taskSource.getValue();
    CacheUpdater.apply(cacheStore.target, result);
  }

  public ClearCacheTask(ValueSource taskSource, CacheStore cacheStore, byte[] placeholder) {
    this.taskSource = taskSource;
    this.cacheStore = cacheStore;
  }
}

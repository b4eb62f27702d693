// Stand-in for an internal type of the Google Mobile Ads SDK: an executor for ad work.
package unnamed;

import java.util.concurrent.Executor;

public interface AdExecutorService extends Executor {
}

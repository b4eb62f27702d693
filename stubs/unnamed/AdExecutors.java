// Stand-in for an internal type of the Google Mobile Ads SDK: its shared executors.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AdExecutors {
    /** Runs listener calls at once on the calling thread. */
    public static final Executor listenerExecutor = Runnable::run;
    public static final AdExecutorService backgroundExecutor =
            Executors.newCachedThreadPool()::execute;
}

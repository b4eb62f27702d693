// Stand-in for an internal type of the Google Mobile Ads SDK: a listener and the executor it is
// notified on.
package unnamed;

import java.util.concurrent.Executor;

public final class ListenerWithExecutor<T> {
    public final T listener;
    public final Executor executor;

    public ListenerWithExecutor(T listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}

// Stand-in for an internal type of the Google Mobile Ads SDK: a set of listeners, each notified on
// its own executor.
package unnamed;

import java.util.Set;
import java.util.function.Consumer;

public class ListenerSet<T> {
    private final Set<ListenerWithExecutor<T>> listeners;

    public ListenerSet(Set<ListenerWithExecutor<T>> listeners) {
        this.listeners = listeners;
    }

    protected final synchronized void notifyEach(Consumer<T> notification) {
        for (ListenerWithExecutor<T> entry : listeners) {
            entry.executor.execute(() -> notification.accept(entry.listener));
        }
    }
}

/*
 * Hands its set of listener and executor pairs to ListenerSet and fires onAdEvent on each
 * registered listener through notifyEach.
 */
package unnamed;

import java.util.Set;

/**
 * Notifies the registered {@link AdEventListener}s.
 */
public final class ListenerSetNotifier extends
    ListenerSet<AdEventListener> {

    public ListenerSetNotifier(Set<ListenerWithExecutor<AdEventListener>> listeners) {
        super(listeners);
    }

    /**
     * Synchronized on this notifier, so two calls to it never overlap.
     */
    public final synchronized void notifyAdListeners() {
        notifyEach(AdEventListener::onAdEvent);
    }

}

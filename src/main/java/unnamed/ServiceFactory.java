/*
 * Makes an AdContextService from the static background executor and a context supplied by its
 * context provider.
 */
package unnamed;

import android.content.Context;

public final class ServiceFactory implements
    InstanceFactory {
    public final InstanceProvider<AdExecutorService> executorProvider;
    public final InstanceProvider<Context>
        serviceContextProvider;

    @Override
    public final Object get() {
        AdExecutorService executor = AdExecutors.backgroundExecutor;
        Checks.checkNotNull(executor);
        // serviceContextProvider must be a ContextProvider, or this cast throws
        // ClassCastException.
        Context context = ((ContextProvider) this.serviceContextProvider).provide();
        return new AdContextService(executor, context);
    }

    public ServiceFactory(InstanceProvider<AdExecutorService> executorProvider, InstanceProvider<Context> serviceContextProvider) {
        this.executorProvider = executorProvider;
        this.serviceContextProvider = serviceContextProvider;
    }
}

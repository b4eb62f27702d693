/*
 * Builds a new AdRequestListener from a context and the request, session and storage values
 * supplied by its providers, and pairs it with the shared listener executor. Each get call
 * produces a fresh pair.
 */
package unnamed;

import android.content.Context;

public final class ProviderFactory implements
    InstanceFactory {
    public final ListenerModule module;
    public final InstanceProvider<Context> contextProvider;
    public final InstanceProvider<AdRequestConfig> requestProvider;
    public final InstanceProvider<SessionInfo> sessionProvider;
    public final InstanceProvider<StorageInfo>
        storageProvider;

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        // The three providers are cast to their concrete provider types so that provide() can be
        // called, and a provider of any other type makes get throw ClassCastException.
        AdRequestConfig requestConfig = ((AdRequestConfigProvider) this.requestProvider).provide();
        SessionInfo sessionInfo = ((SessionInfoProvider) this.sessionProvider).provide();
        StorageInfo storageInfo = ((StorageInfoProvider) this.storageProvider).provide();
        return new ListenerWithExecutor<>(new AdRequestListener(context, requestConfig, sessionInfo, storageInfo), AdExecutors.listenerExecutor);
    }

    public ProviderFactory(ListenerModule module, InstanceProvider<Context> contextProvider, InstanceProvider<AdRequestConfig> requestProvider, InstanceProvider<SessionInfo> sessionProvider, InstanceProvider<StorageInfo> storageProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.requestProvider = requestProvider;
        this.sessionProvider = sessionProvider;
        this.storageProvider = storageProvider;
    }
}

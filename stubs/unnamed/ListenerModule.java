// Stand-in for an internal type of the Google Mobile Ads SDK: ProviderFactory's module.
package unnamed;

public final class ListenerModule {
}

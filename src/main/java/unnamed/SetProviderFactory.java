/*
 * On every get, reads a set of strings from the provider and wraps it in a new od4, so nothing is
 * cached between calls.
 */
package unnamed;

import java.util.Set;

public final class SetProviderFactory implements InstanceFactory {

    public final InstanceProvider<Set<String>> setProvider;

    public SetProviderFactory(InstanceProvider<Set<String>> setProvider) {
        this.setProvider = setProvider;
    }

    @Override
    public final Object get() {
        Set<String> features = setProvider.get();
        return new od4(features);
    }
}

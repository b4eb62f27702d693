package unnamed;

import java.util.Set;

public final class SetProviderFactory implements av5 {

    public final ov5<Set<String>> setProvider;

    public SetProviderFactory(ov5<Set<String>> setProvider) {
        this.setProvider = setProvider;
    }

    @Override
    public final Object zzb() {
        Set<String> features = setProvider.zzb();
        return new od4(features);
    }
}

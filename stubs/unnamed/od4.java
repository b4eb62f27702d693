// Stand-in for an internal type of the Google Mobile Ads SDK: holds a set of feature names.
package unnamed;

import java.util.Set;

public final class od4 {
    public final Set<String> features;

    public od4(Set<String> features) {
        this.features = features;
    }
}

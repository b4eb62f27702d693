// Stand-in for an internal type of the Google Mobile Ads SDK: the extras of a search ad request.
package unnamed;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores extras in three class-keyed maps; adding again for one class replaces its earlier entry.
 */
public final class SearchRequestParams {
    final Map<Class<?>, Bundle> customEventExtras = new HashMap<>();
    final Map<Class<?>, Bundle> mediationExtras = new HashMap<>();
    final Map<Class<?>, NetworkExtras> networkExtras = new HashMap<>();

    public void addCustomEventExtras(Class<? extends CustomEvent> adapterClass, Bundle extras) {
        customEventExtras.put(adapterClass, extras);
    }

    public void addMediationExtras(Class<? extends MediationAdapter> adapterClass, Bundle extras) {
        mediationExtras.put(adapterClass, extras);
    }

    public void addNetworkExtras(NetworkExtras extras) {
        networkExtras.put(extras.getClass(), extras);
    }
}

// Stand-in for an internal type of the Google Mobile Ads SDK: a service bound to a context that
// runs its work on an executor.
package unnamed;

import android.content.Context;

public final class AdContextService {
    public final AdExecutorService executor;
    public final Context context;

    public AdContextService(AdExecutorService executor, Context context) {
        this.executor = executor;
        this.context = context;
    }
}

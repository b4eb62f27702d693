// Stand-in for an internal type of the Google Mobile Ads SDK: an ad event listener for a request.
package unnamed;

import android.content.Context;

public final class AdRequestListener implements AdEventListener {
    public final Context context;
    public final AdRequestConfig config;
    public final SessionInfo session;
    public final StorageInfo storage;

    public AdRequestListener(Context context, AdRequestConfig config, SessionInfo session,
            StorageInfo storage) {
        this.context = context;
        this.config = config;
        this.session = session;
        this.storage = storage;
    }

    @Override
    public void onAdEvent() {
    }
}

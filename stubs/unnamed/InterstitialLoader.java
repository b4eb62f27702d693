// Stand-in for the ad service's interstitial (not rebuilt here): its load always ends unfilled,
// running onLoadEnded on the main thread, and show() with no ad runs onClosed at once.
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialLoader {
    public InterstitialLoader(Activity activity, Runnable onLoadEnded) {
        new Handler(Looper.getMainLooper()).post(onLoadEnded);
    }

    public void show(Activity activity, Runnable onClosed) {
        onClosed.run();
    }

    public void destroy() {
    }
}

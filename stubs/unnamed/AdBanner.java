// Stand-in for the ad service's banner (not rebuilt here): no banner ever fills, so the container
// stays empty.
package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdBanner {
    public static void show(Activity activity, FrameLayout container) {
    }
}

// Stand-in for an internal type of the Google Mobile Ads SDK: its log.
package unnamed;

import android.util.Log;

public final class AdsLogger {
    public static final String TAG = "Ads";

    public static void logError(String message) {
        Log.e(TAG, message);
    }
}

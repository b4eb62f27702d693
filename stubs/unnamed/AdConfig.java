// Stand-in for the app's ad configuration, which belongs to the ad service (not rebuilt here).
// It holds the ad unit configs the screens ask for; no ad is ever served with them.
package unnamed;

import android.content.Context;

import com.dalsalix.googlead.AdUnitConfig;

public class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();
    private final AdUnitConfig nativeConfig = new AdUnitConfig("native");
    private final AdUnitConfig bannerConfig = new AdUnitConfig("banner");

    public static AdConfig instance() {
        return INSTANCE;
    }

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public AdUnitConfig nativeConfig() {
        return nativeConfig;
    }

    public AdUnitConfig bannerConfig() {
        return bannerConfig;
    }

    public String getNativeAdId() {
        return nativeConfig.adUnitId;
    }
}

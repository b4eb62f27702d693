// Stand-in for the ad library's native ad view (the ad service is not rebuilt here): no ad ever
// fills, so the view stays hidden and its callbacks are never called.
package com.dalsalix.googlead;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GoogleNativeAdView extends FrameLayout {
    public interface AdShownCallback {
        void onAdShown();
    }

    public interface Callback {
        void onAdLoaded();
    }

    public GoogleNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setup(Activity activity, String adUnitId, boolean large) {
    }

    public void loadAd(Activity activity, AdUnitConfig config, boolean large) {
    }

    public void loadAd() {
    }

    public void showAd() {
    }

    public void setCallback(AdShownCallback callback) {
    }

    public void setCallback(Callback callback) {
    }
}

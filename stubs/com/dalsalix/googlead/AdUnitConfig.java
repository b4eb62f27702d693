// Stand-in for the ad library's ad unit config (the ad service is not rebuilt here).
package com.dalsalix.googlead;

public class AdUnitConfig {
    public final String adUnitId;

    public AdUnitConfig(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}

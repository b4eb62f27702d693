// Stand-in for the Google Mobile Ads SDK's NetworkExtras: extras for an ad network.
package com.google.android.gms.ads.mediation;

public interface NetworkExtras {
}

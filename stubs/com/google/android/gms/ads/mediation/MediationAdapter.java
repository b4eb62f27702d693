// Stand-in for the Google Mobile Ads SDK's MediationAdapter: implemented by mediation adapters.
package com.google.android.gms.ads.mediation;

public interface MediationAdapter {
}

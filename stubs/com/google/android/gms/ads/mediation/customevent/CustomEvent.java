// Stand-in for the Google Mobile Ads SDK's CustomEvent: implemented by custom event adapters.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEvent {
}

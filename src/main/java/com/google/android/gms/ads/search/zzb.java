/*
 * Collects search ad request options: the zz methods pass extras to the SearchRequestParams in a
 * or store a string in b, each returning this so calls chain. The static a and b read those fields
 * back from a given instance.
 */
package com.google.android.gms.ads.search;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

import unnamed.SearchRequestParams;

public final class zzb {
    public final SearchRequestParams a;
    public String b;

    public zzb() {
        // a is final, so every chained call adds to this same params object.
        a = new SearchRequestParams();
    }

    public static SearchRequestParams a(zzb builder) {
        return builder.a;
    }

    public static String b(zzb builder) {
        return builder.b;
    }

    public final zzb zzb(Class<? extends CustomEvent> adapterClass, Bundle parameters) {
        a.addCustomEventExtras(adapterClass, parameters);
        return this;
    }

    public final zzb zzc(NetworkExtras extras) {
        a.addNetworkExtras(extras);
        return this;
    }

    public final zzb zzd(Class<? extends MediationAdapter> adapterClass, Bundle parameters) {
        a.addMediationExtras(adapterClass, parameters);
        return this;
    }

    public final zzb zze(String value) {
        this.b = value;
        return this;
    }
}

// Stand-in for an internal type of the Google Mobile Ads SDK: a protocol buffer parse failure.
package com.google.android.gms.internal.ads;

import java.io.IOException;

public class zzgkx extends IOException {
    public zzgkx(String message) {
        super(message);
    }
}

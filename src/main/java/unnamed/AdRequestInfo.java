/*
 * Holds the inputs of one ad request (extras, request config, app and package info, ad unit ids,
 * origin, content URL, slot and signal) and serializes them as a SafeParcelable, while CREATOR
 * rebuilds them on the reading side. writeToParcel tags each field with a numeric id, and the
 * reader must use the same id for the same field.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

/**
* Ad request information that can be written to a {@link Parcel}.
*/
@ParametersAreNonnullByDefault
public final class AdRequestInfo extends AbstractSafeParcelable {
    public final Bundle extras;
    public final AdRequestConfig adRequest;
    public final String adUnitId;
    public final List<String> adUnitIds;
    public final ApplicationInfo applicationInfo;
    public final PackageInfo packageInfo;
    public final String origin;
    public final String contentUrl;
    /**
     * adSlot and signal are not final, so writeToParcel writes whatever they hold at the time of
     * writing, not necessarily the constructor's values.
     */
    public AdSlotConfig adSlot;
    public String signal;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // beginObjectHeader reserves room for the object's size and finishObjectHeader fills it
        // in, so every field write must sit between them. The trailing false makes a null value be
        // skipped rather than written as an explicit null. Ids run 1 to 7, then 9 to 11, and
        // applicationInfo takes id 3 ahead of adUnitId at 4, unlike the declaration order.
        int headerStart = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeBundle(out, 1, this.extras, false);
        SafeParcelWriter.writeParcelable(out, 2, this.adRequest, flags, false);
        SafeParcelWriter.writeParcelable(out, 3, this.applicationInfo, flags, false);
        SafeParcelWriter.writeString(out, 4, this.adUnitId, false);
        SafeParcelWriter.writeStringList(out, 5, this.adUnitIds, false);
        SafeParcelWriter.writeParcelable(out, 6, this.packageInfo, flags, false);
        SafeParcelWriter.writeString(out, 7, this.origin, false);
        SafeParcelWriter.writeString(out, 9, this.contentUrl, false);
        SafeParcelWriter.writeParcelable(out, 10, this.adSlot, flags, false);
        SafeParcelWriter.writeString(out, 11, this.signal, false);
        SafeParcelWriter.finishObjectHeader(out, headerStart);
    }

    public AdRequestInfo(
        Bundle extras, AdRequestConfig adRequest,
        ApplicationInfo applicationInfo,
        String adUnitId, List<String> adUnitIds,
        PackageInfo packageInfo,
        String origin, String contentUrl,
        AdSlotConfig adSlot, String signal) {
        this.extras = extras;
        this.adRequest = adRequest;
        this.adUnitId = adUnitId;
        this.applicationInfo = applicationInfo;
        this.adUnitIds = adUnitIds;
        this.packageInfo = packageInfo;
        this.origin = origin;
        this.contentUrl = contentUrl;
        this.adSlot = adSlot;
        this.signal = signal;
    }

    public static final Parcelable.Creator<AdRequestInfo> CREATOR =
                new AdRequestInfoCreator();
}

package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

/**
* Ad request information that can be written to a {@link Parcel}.
*/
@ParametersAreNonnullByDefault
public final class AdRequestInfo extends ParcelableBase {
    public final Bundle extras;
    public final AdRequestConfig adRequest;
    public final String adUnitId;
    public final List<String> adUnitIds;
    public final ApplicationInfo applicationInfo;
    public final PackageInfo packageInfo;
    public final String origin;
    public final String contentUrl;
    public AdSlotConfig adSlot;
    public String signal;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int viewId = ParcelWriter.beginObject(out);
        ParcelWriter.writeBundle(out, 1, this.extras, false);
        ParcelWriter.writeParcelable(out, 2, this.adRequest, flags, false);
        ParcelWriter.writeParcelable(out, 3, this.applicationInfo, flags, false);
        ParcelWriter.writeString(out, 4, this.adUnitId, false);
        ParcelWriter.writeStringList(out, 5, this.adUnitIds, false);
        ParcelWriter.writeParcelable(out, 6, this.packageInfo, flags, false);
        ParcelWriter.writeString(out, 7, this.origin, false);
        ParcelWriter.writeString(out, 9, this.contentUrl, false);
        ParcelWriter.writeParcelable(out, 10, this.adSlot, flags, false);
        ParcelWriter.writeString(out, 11, this.signal, false);
        ParcelWriter.finishObject(out, viewId);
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

// Stand-in for an internal type of the Google Mobile Ads SDK: reads an AdRequestInfo back from the
// numbered fields that SafeParcelWriter wrote.
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

public final class AdRequestInfoCreator implements Parcelable.Creator<AdRequestInfo> {
    @Override
    public AdRequestInfo createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        Bundle extras = null;
        AdRequestConfig adRequest = null;
        ApplicationInfo applicationInfo = null;
        String adUnitId = null, origin = null, contentUrl = null, signal = null;
        List<String> adUnitIds = null;
        PackageInfo packageInfo = null;
        AdSlotConfig adSlot = null;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: extras = SafeParcelReader.createBundle(in, header); break;
                case 2: adRequest = SafeParcelReader.createParcelable(in, header, AdRequestConfig.CREATOR); break;
                case 3: applicationInfo = SafeParcelReader.createParcelable(in, header, ApplicationInfo.CREATOR); break;
                case 4: adUnitId = SafeParcelReader.createString(in, header); break;
                case 5: adUnitIds = SafeParcelReader.createStringList(in, header); break;
                case 6: packageInfo = SafeParcelReader.createParcelable(in, header, PackageInfo.CREATOR); break;
                case 7: origin = SafeParcelReader.createString(in, header); break;
                case 9: contentUrl = SafeParcelReader.createString(in, header); break;
                case 10: adSlot = SafeParcelReader.createParcelable(in, header, AdSlotConfig.CREATOR); break;
                case 11: signal = SafeParcelReader.createString(in, header); break;
                default: SafeParcelReader.skipUnknownField(in, header); break;
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        return new AdRequestInfo(extras, adRequest, applicationInfo, adUnitId, adUnitIds,
                packageInfo, origin, contentUrl, adSlot, signal);
    }

    @Override
    public AdRequestInfo[] newArray(int size) {
        return new AdRequestInfo[size];
    }
}

// Stand-in for an internal type of the Google Mobile Ads SDK: reads an AdRequestInfo back from the
// numbered fields that ParcelWriter wrote.
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class AdRequestInfoCreator implements Parcelable.Creator<AdRequestInfo> {
    @Override
    public AdRequestInfo createFromParcel(Parcel in) {
        in.readInt();
        int end = in.readInt() + in.dataPosition();
        Bundle extras = null;
        AdRequestConfig adRequest = null;
        ApplicationInfo applicationInfo = null;
        String adUnitId = null, origin = null, contentUrl = null, signal = null;
        List<String> adUnitIds = null;
        PackageInfo packageInfo = null;
        AdSlotConfig adSlot = null;
        while (in.dataPosition() < end) {
            int field = in.readInt();
            int size = in.readInt();
            int start = in.dataPosition();
            if (size < 0) {
                continue;
            }
            switch (field) {
                case 1: extras = in.readBundle(getClass().getClassLoader()); break;
                case 2: adRequest = AdRequestConfig.CREATOR.createFromParcel(in); break;
                case 3: applicationInfo = ApplicationInfo.CREATOR.createFromParcel(in); break;
                case 4: adUnitId = in.readString(); break;
                case 5: adUnitIds = in.createStringArrayList(); break;
                case 6: packageInfo = PackageInfo.CREATOR.createFromParcel(in); break;
                case 7: origin = in.readString(); break;
                case 9: contentUrl = in.readString(); break;
                case 10: adSlot = AdSlotConfig.CREATOR.createFromParcel(in); break;
                case 11: signal = in.readString(); break;
                default: break;
            }
            in.setDataPosition(start + size);
        }
        return new AdRequestInfo(extras, adRequest, applicationInfo, adUnitId, adUnitIds,
                packageInfo, origin, contentUrl, adSlot, signal);
    }

    @Override
    public AdRequestInfo[] newArray(int size) {
        return new AdRequestInfo[size];
    }
}

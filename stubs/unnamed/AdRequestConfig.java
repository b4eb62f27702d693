// Stand-in for an internal type of the Google Mobile Ads SDK: an AdRequestInfo's ad request.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class AdRequestConfig extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AdRequestConfig> CREATOR = new Parcelable.Creator<>() {
        @Override
        public AdRequestConfig createFromParcel(Parcel in) {
            return new AdRequestConfig();
        }

        @Override
        public AdRequestConfig[] newArray(int size) {
            return new AdRequestConfig[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}

// Stand-in for an internal type of the Google Mobile Ads SDK: an AdRequestInfo's ad slot.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class AdSlotConfig extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AdSlotConfig> CREATOR = new Parcelable.Creator<>() {
        @Override
        public AdSlotConfig createFromParcel(Parcel in) {
            return new AdSlotConfig();
        }

        @Override
        public AdSlotConfig[] newArray(int size) {
            return new AdSlotConfig[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}

// Stand-in for an internal type of the Google Mobile Ads SDK: the Parcelable that
// ParcelableCreator makes.
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelableItem extends AbstractSafeParcelable {
    public final String value;

    public ParcelableItem(Parcel in) {
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(value);
    }
}

// Stand-in for an internal type of the Google Mobile Ads SDK: the base of its Parcelable classes.
package unnamed;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}

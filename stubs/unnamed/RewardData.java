// Stand-in for an internal type of the Google Mobile Ads SDK: the reward a rewarded ad gives.
package unnamed;

import android.os.Parcel;

public final class RewardData extends ParcelableBase {
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}

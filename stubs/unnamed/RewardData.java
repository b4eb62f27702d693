// Stand-in for an internal type of the Google Mobile Ads SDK: the reward a rewarded ad gives.
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class RewardData extends AbstractSafeParcelable {
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}

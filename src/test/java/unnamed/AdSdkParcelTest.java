/*
 * Round-trips parcelables from the ad SDK through Robolectric's Parcel and checks the transaction
 * codes a binder proxy sends. The round-trip tests write, rewind with setDataPosition(0) and read
 * back with the class's CREATOR. The proxy test uses a local Binder that records the code of each
 * call.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.pm.*;
import android.os.*;
import com.google.android.gms.dynamic.IObjectWrapper;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdSdkParcelTest {
    @Test
    public void adRequestInfoRoundTrip() {
        Bundle e = new Bundle();
        e.putString("k", "v");
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = "a";
        PackageInfo pi = new PackageInfo();
        pi.packageName = "p";
        Parcel p = Parcel.obtain();
        new AdRequestInfo(e, new AdRequestConfig(), ai, "u", Arrays.asList("u", "w"), pi, "o", "c",
                new AdSlotConfig(), null).writeToParcel(p, 0);
        // Rewinding is required; without it, reading starts at the end of the written data.
        p.setDataPosition(0);
        AdRequestInfo r = AdRequestInfo.CREATOR.createFromParcel(p);
        // The null signal must come back as null, and the id list is compared as a string of its
        // contents.
        assertEquals(Arrays.asList("v", "a", "u", "[u, w]", "p", "o", "c", null),
                Arrays.asList(r.extras.getString("k"), r.applicationInfo.packageName, r.adUnitId,
                        r.adUnitIds.toString(), r.packageInfo.packageName, r.origin, r.contentUrl,
                        r.signal));
    }

    @Test
    public void parcelableCreator() {
        ParcelableCreator c = new ParcelableCreator();
        Parcel p = Parcel.obtain();
        p.writeString("x");
        p.setDataPosition(0);
        Parcel q = Parcel.obtain();
        ((ParcelableItem) c.createFromParcel(p)).writeToParcel(q, 0);
        q.setDataPosition(0);
        assertEquals("x", ((ParcelableItem) c.createFromParcel(q)).value);
        // newArray returns an array of the requested length.
        assertEquals(2, ((ParcelableItem[]) c.newArray(2)).length);
    }

    @Test
    public void rewardedListenerProxy() throws Exception {
        List<Integer> codes = new ArrayList<>();
        Binder b = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.ads.internal.reward.mediation.client"
                        + ".IMediationRewardedVideoAdListener");
                // A code is recorded as positive only when the passed wrapper's binder, which is b
                // itself, was written into the call.
                codes.add(data.readStrongBinder() == this ? code : -code);
                reply.writeNoException();
                return true;
            }
        };
        IObjectWrapper w = () -> b;
        MediationRewardedListenerProxy p = new MediationRewardedListenerProxy(b);
        p.onAdRequested(w);
        p.onAdClosed(w);
        p.onAdClicked(w);
        p.onAdLoaded(w);
        p.onAdOpened(w);
        p.onRewarded(w, new RewardData());
        p.onAdLeftApplication(w);
        p.onAdFailedToLoad(w, 3);
        p.onVideoCompleted(w);
        // Every call must send its own code in call order; codes 2 and 10 are not used by these
        // calls.
        assertEquals(Arrays.asList(1, 3, 4, 5, 6, 7, 8, 9, 11), codes);
    }
}

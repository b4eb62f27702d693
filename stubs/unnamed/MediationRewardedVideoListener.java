// Stand-in for an internal type of the Google Mobile Ads SDK: the Binder interface told of a
// mediated rewarded video ad's events.
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface MediationRewardedVideoListener extends IInterface {
    void onAdRequested(WrappedObject wrapper) throws RemoteException;

    void onAdLoaded(WrappedObject wrapper) throws RemoteException;

    void onAdFailedToLoad(WrappedObject wrapper, int error) throws RemoteException;

    void onAdOpened(WrappedObject wrapper) throws RemoteException;

    void onAdClicked(WrappedObject wrapper) throws RemoteException;

    void onAdLeftApplication(WrappedObject wrapper) throws RemoteException;

    void onRewarded(WrappedObject wrapper, RewardData reward) throws RemoteException;

    void onVideoCompleted(WrappedObject wrapper) throws RemoteException;

    void onAdClosed(WrappedObject wrapper) throws RemoteException;
}

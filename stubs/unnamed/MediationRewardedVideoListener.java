// Stand-in for an internal type of the Google Mobile Ads SDK: the Binder interface told of a
// mediated rewarded video ad's events.
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface MediationRewardedVideoListener extends IInterface {
    void onAdRequested(IObjectWrapper wrapper) throws RemoteException;

    void onAdLoaded(IObjectWrapper wrapper) throws RemoteException;

    void onAdFailedToLoad(IObjectWrapper wrapper, int error) throws RemoteException;

    void onAdOpened(IObjectWrapper wrapper) throws RemoteException;

    void onAdClicked(IObjectWrapper wrapper) throws RemoteException;

    void onAdLeftApplication(IObjectWrapper wrapper) throws RemoteException;

    void onRewarded(IObjectWrapper wrapper, RewardData reward) throws RemoteException;

    void onVideoCompleted(IObjectWrapper wrapper) throws RemoteException;

    void onAdClosed(IObjectWrapper wrapper) throws RemoteException;
}

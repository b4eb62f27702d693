/*
 * Binder proxy that forwards rewarded-video mediation events to a remote listener. Each callback
 * takes a parcel from the base class, writes the wrapper as a binder, appends any extra argument
 * and sends the parcel with a fixed transaction code. The base class is given the remote interface
 * descriptor.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class MediationRewardedListenerProxy extends BinderProxyBase implements MediationRewardedVideoListener {
  public MediationRewardedListenerProxy(IBinder proxy) {
    super(proxy, "com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener");
  }

  @Override
  public final void onAdLoaded(IObjectWrapper wrapper) throws RemoteException {
    Parcel data = obtainParcel();
    ParcelHelper.writeBinder(data, wrapper);
    // The remote side picks the method by this code, so every code here must match the remote
    // interface's numbering. The codes used are 1, 3 to 9 and 11, and no two methods share one.
    transact(5, data);
  }

  @Override
  public final void onAdOpened(IObjectWrapper wrapper) throws RemoteException {
    Parcel data = obtainParcel();
    ParcelHelper.writeBinder(data, wrapper);
    transact(6, data);
  }

  @Override
  public final void onVideoCompleted(IObjectWrapper wrapper) throws RemoteException {
    Parcel data = obtainParcel();
    ParcelHelper.writeBinder(data, wrapper);
    transact(11, data);
  }

  @Override
  public final void onAdClosed(IObjectWrapper wrapper) throws RemoteException {
    Parcel data = obtainParcel();
    ParcelHelper.writeBinder(data, wrapper);
    transact(3, data);
  }

  @Override
  public final void onRewarded(IObjectWrapper wrapper, RewardData reward)
      throws RemoteException {
    Parcel data = obtainParcel();
    ParcelHelper.writeBinder(data, wrapper);
    // The reward follows the wrapper, and the receiver must read the arguments in that same order.
    ParcelHelper.writeParcelable(data, reward);
    transact(7, data);
  }

  @Override
  public final void onAdLeftApplication(IObjectWrapper wrapper) throws RemoteException {
    Parcel data = obtainParcel();
    ParcelHelper.writeBinder(data, wrapper);
    transact(8, data);
  }

  @Override
  public final void onAdFailedToLoad(IObjectWrapper wrapper, int error) throws RemoteException {
    Parcel data = obtainParcel();
    ParcelHelper.writeBinder(data, wrapper);
    // The error goes in as a plain int after the wrapper.
    data.writeInt(error);
    transact(9, data);
  }

  @Override
  public final void onAdClicked(IObjectWrapper wrapper) throws RemoteException {
    Parcel data = obtainParcel();
    ParcelHelper.writeBinder(data, wrapper);
    transact(4, data);
  }

  @Override
  public final void onAdRequested(IObjectWrapper wrapper) throws RemoteException {
    Parcel data = obtainParcel();
    ParcelHelper.writeBinder(data, wrapper);
    transact(1, data);
  }
}

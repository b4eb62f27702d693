package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MediationRewardedListenerProxy extends BinderProxyBase implements MediationRewardedVideoListener {
  public MediationRewardedListenerProxy(IBinder proxy) {
    super(proxy, "com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener");
  }

  @Override
  public final void onAdLoaded(WrappedObject wrapper) throws RemoteException {
    Parcel data = obtainParcel();
    ParcelHelper.writeBinder(data, wrapper);
    transact(5, data);
  }

  @Override
  public final void onAdOpened(WrappedObject wrapper) throws RemoteException {
    Parcel data = obtainParcel();
    ParcelHelper.writeBinder(data, wrapper);
    transact(6, data);
  }

  @Override
  public final void onVideoCompleted(WrappedObject wrapper) throws RemoteException {
    Parcel data = obtainParcel();
    ParcelHelper.writeBinder(data, wrapper);
    transact(11, data);
  }

  @Override
  public final void onAdClosed(WrappedObject wrapper) throws RemoteException {
    Parcel data = obtainParcel();
    ParcelHelper.writeBinder(data, wrapper);
    transact(3, data);
  }

  @Override
  public final void onRewarded(WrappedObject wrapper, RewardData reward)
      throws RemoteException {
    Parcel data = obtainParcel();
    ParcelHelper.writeBinder(data, wrapper);
    ParcelHelper.writeParcelable(data, reward);
    transact(7, data);
  }

  @Override
  public final void onAdLeftApplication(WrappedObject wrapper) throws RemoteException {
    Parcel data = obtainParcel();
    ParcelHelper.writeBinder(data, wrapper);
    transact(8, data);
  }

  @Override
  public final void onAdFailedToLoad(WrappedObject wrapper, int error) throws RemoteException {
    Parcel data = obtainParcel();
    ParcelHelper.writeBinder(data, wrapper);
    data.writeInt(error);
    transact(9, data);
  }

  @Override
  public final void onAdClicked(WrappedObject wrapper) throws RemoteException {
    Parcel data = obtainParcel();
    ParcelHelper.writeBinder(data, wrapper);
    transact(4, data);
  }

  @Override
  public final void onAdRequested(WrappedObject wrapper) throws RemoteException {
    Parcel data = obtainParcel();
    ParcelHelper.writeBinder(data, wrapper);
    transact(1, data);
  }
}

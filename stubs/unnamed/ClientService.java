// Stand-in for an internal type of the Google Mobile Ads SDK: an s52 client's service.
package unnamed;

import android.os.RemoteException;

public interface ClientService {
    void n3(n36 callback) throws RemoteException;
}

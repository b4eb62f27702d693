/*
 * In a(), fetches the client's target through s52.l, checks it is not null and passes it the n36
 * callback through n3; b() instead calls Q0(null) on the callback.
 */
package unnamed;

import android.os.RemoteException;

public final class ServiceCallbackTask extends vt1 {
    public final s52 clientHolder;
    public final n36 callbackHolder;

    public ServiceCallbackTask(s52 client, n36 callback) {
        super(client, true);
        this.clientHolder = client;
        this.callbackHolder = callback;
    }

    @Override
    public final void a() throws RemoteException {
        Checks.checkNotNull(s52.l(clientHolder)).n3(callbackHolder);
    }

    @Override
    public final void b() {
        callbackHolder.Q0(null);
    }
}

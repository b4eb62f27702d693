// Stand-in for an internal type of the Google Mobile Ads SDK: a task run against a client's
// service.
package unnamed;

import android.os.RemoteException;

public abstract class vt1 {
    public final s52 client;
    public final boolean flag;

    protected vt1(s52 client, boolean flag) {
        this.client = client;
        this.flag = flag;
    }

    /** Runs the task against the service. */
    public abstract void a() throws RemoteException;

    /** Runs instead of a() when the service cannot be reached. */
    public abstract void b();
}

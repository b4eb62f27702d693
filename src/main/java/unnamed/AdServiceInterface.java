/*
 * Declares a Binder interface: extending IInterface lets a local object or a proxy to another
 * process implement it, which is why every method can throw RemoteException. Seven methods share a
 * leading String, String, wr1, sq order and an mb2 argument, and differ mainly in the listener
 * type they accept. The rest take only an sq, a String or nothing, and return a flag or an object.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface AdServiceInterface extends IInterface {
    void P1(sq appContext, String s, Bundle b1, Bundle b2, bs1 requestInfo, sd2 listener)
            throws RemoteException;

    void m1(String s, String bundle, wr1 requestInfo, sq appContext,
                       gd2 listener, mb2 behaviour) throws RemoteException;

    /**
     * M2 and j0 take identical parameter lists, so only the method called tells them apart.
     */
    void M2(String s, String bundle, wr1 requestInfo, sq appContext,
                                 dd2 listener, mb2 behaviour, bs1 requestInfo1) throws RemoteException;

    void j0(String s, String bundle, wr1 requestInfo, sq appContext,
                      dd2 listener, mb2 behaviour, bs1 requestInfo1) throws RemoteException;

    void Y(String s, String bundle, wr1 requestInfo, sq appContext,
                        md2 listener, mb2 behaviour) throws RemoteException;

    void u3(String s, String bundle, wr1 requestInfo, sq appContext,
                                    jd2 listener, mb2 behaviour, e12 requestInfo1) throws RemoteException;

    void B2(String s, String bundle, wr1 requestInfo, sq appContext,
            md2 listener, mb2 behaviour) throws RemoteException;

    void C1(String s, String bundle, wr1 requestInfo, sq appContext, jd2 listener,
            mb2 behaviour)
            throws RemoteException;

    boolean G(sq appContext) throws RemoteException;

    xv1 zze() throws RemoteException;

    qe2 zzf() throws RemoteException;

    qe2 zzg() throws RemoteException;

    boolean v(sq appContext) throws RemoteException;

    void u(String s) throws RemoteException;
}

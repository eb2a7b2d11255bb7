package b.b.b.a.f.a;

import android.os.RemoteException;

import b.b.b.a.d.b_2;

/**
 * Stand-in for the mobile ads SDK, which no registry here serves: the ads manager. With no ad
 * service there is nothing to initialize or configure, so each call is taken and dropped.
 */
public class qd2 {

    public void C2(df2 callback) throws RemoteException {
    }

    public void M2(r9 adapterCreator) throws RemoteException {
    }

    public void N0() throws RemoteException {
    }

    public void d7(String adUnitId, b_2<?> task) throws RemoteException {
    }

    public void s5(rf2 configuration) throws RemoteException {
    }
}

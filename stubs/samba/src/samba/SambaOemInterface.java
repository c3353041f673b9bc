/*
 * Stand-in for samba.SambaOemInterface, the binder interface of the TV's tv.samba.ssm service (a
 * device's, not served). This machine has no such service: a binder that holds a local
 * SambaOemInterface is used as it is, and any other binder is answered as an unreachable service,
 * each query returning the response code -1 and no status.
 */
package samba;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface SambaOemInterface extends IInterface {
    String DESCRIPTOR = "samba.SambaOemInterface";

    BaseBundle queryAcrStatus(int featureId, String clientToken) throws RemoteException;

    abstract class Stub extends android.os.Binder implements SambaOemInterface {
        public static SambaOemInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof SambaOemInterface) {
                return (SambaOemInterface) local;
            }
            return new SambaOemInterface() {
                @Override
                public BaseBundle queryAcrStatus(int featureId, String clientToken) {
                    Bundle result = new Bundle();
                    result.putInt("SAMBA_RESPONSE_CODE", -1);
                    return result;
                }

                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

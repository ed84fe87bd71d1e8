/*
 * Describes a device-id service reached over Binder. Stub.asInterface returns the in-process
 * implementation when the binder has one for the descriptor, and otherwise wraps the binder in
 * Proxy2. Proxy2 sends each call as a transaction: code 1 for getId and code 3 for isSupported.
 * Each call writes the interface token and rethrows any remote exception through readException
 * before reading the reply.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 设备唯一标识服务
 */
public interface DeviceIdService extends IInterface {

    String getId() throws RemoteException;

    boolean isSupported() throws RemoteException;

    abstract class Stub extends Binder implements DeviceIdService {

        /**
         * Client-side proxy that turns each method call into a transaction on the remote binder.
         */
        private static class Proxy2 implements DeviceIdService {
            private IBinder remote;

            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getId() throws RemoteException {
                // Both parcels come from the shared pool and are returned in finally, even when
                // transact or readException throws.
                Parcel parcel = Parcel.obtain();
                Parcel obtain = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    // Flag 0 makes a blocking call, so the reply parcel is filled when transact
                    // returns.
                    this.remote.transact(1, parcel, obtain, 0);
                    obtain.readException();
                    return obtain.readString();
                } finally {
                    obtain.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean isSupported() throws RemoteException {
                boolean supported = false;
                Parcel parcel = Parcel.obtain();
                Parcel obtain = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    this.remote.transact(3, parcel, obtain, 0);
                    obtain.readException();
                    // The reply carries the boolean as an int, where any non-zero value means
                    // true.
                    if (obtain.readInt() != 0) {
                        supported = true;
                    }
                    return supported;
                } finally {
                    obtain.recycle();
                    parcel.recycle();

                }
            }
        }

        /**
         * A null binder yields null; otherwise the local lookup by descriptor avoids marshalling
         * when the service is in the same process.
         */
        public static DeviceIdService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof DeviceIdService)) ? new Proxy2(iBinder) : (DeviceIdService) queryLocalInterface;
        }
    }
}

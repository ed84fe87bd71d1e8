/*
 * Defines a Binder interface with three string queries and one boolean query, plus a Stub whose
 * asInterface chooses how a caller reaches the service. A binder from the same process that
 * already implements the interface is used directly; any other binder is wrapped in Proxy2, which
 * marshals each call into a Parcel transaction. Every proxy call writes an interface token
 * produced by decodeString, transacts with its own code, reads any remote exception and then the
 * result, and recycles both parcels.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteInfoService extends IInterface {

    String getToken() throws RemoteException;

    String getVersion() throws RemoteException;

    String getExtra() throws RemoteException;

    boolean checkEnabled() throws RemoteException;

    public static abstract class Stub extends Binder implements IRemoteInfoService {

        /**
         * Each pair of input characters becomes one byte from the two characters' positions in a
         * lookup string, high nibble first, and a trailing odd character is ignored. The first
         * byte is then XORed with a fixed constant and every later byte with the previous decoded
         * byte and a key derived from i. Any exception is printed and "" returned.
         */
        private static String decodeString(String str, int i) {
            try {
                int length = str.length() / 2;
                char[] charArray = str.toCharArray();
                byte[] bytes = new byte[length];
                int i2 = 0;
                while (i2 < length) {
                    int i3 = i2 * 2;
                    bytes[i2] = (byte) (("".indexOf(charArray[i3]) << 4) | "".indexOf(charArray[i3 + 1]));
                    i2++;
                }
                byte b = (byte) (i ^ 73);
                bytes[0] = (byte) (bytes[0] ^ 117);
                byte b2 = bytes[0];
                for (int i4 = 1; i4 < length; i4++) {
                    bytes[i4] = (byte) (bytes[i4] ^ b2 ^ b);
                    b2 = bytes[i4];
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        private static class Proxy2 implements IRemoteInfoService {
            /**
             * Same scheme as Stub.decodeString but with different constants, so the same arguments
             * decode differently in the two classes.
             */
            private static String decodeString(String str, int i) {
                try {
                    int length = str.length() / 2;
                    char[] charArray = str.toCharArray();
                    byte[] bytes = new byte[length];
                    int i2 = 0;
                    while (i2 < length) {
                        int i3 = i2 * 2;
                        bytes[i2] = (byte) (("".indexOf(charArray[i3]) << 4) | "".indexOf(charArray[i3 + 1]));
                        i2++;
                    }
                    byte b = (byte) (i ^ 66);
                    bytes[0] = (byte) (bytes[0] ^ 58);
                    byte b2 = bytes[0];
                    for (int i4 = 1; i4 < length; i4++) {
                        bytes[i4] = (byte) (bytes[i4] ^ b2 ^ b);
                        b2 = bytes[i4];
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            /**
             * Every call goes through this binder, and asBinder returns it unchanged.
             */
            private IBinder remote;

            Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getToken() throws RemoteException {
                // One parcel carries the request and one the reply; the finally block returns both
                // to the pool even when transact or a read throws.
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(decodeString("", 107));
                    // Transaction codes 5, 4, 3 and 1 identify getToken, getVersion, getExtra and
                    // checkEnabled; the receiving binder must dispatch on the same numbers.
                    if (!this.remote.transact(5, parcel, parcel2, 0)) {
                        int i = Stub.RESULT_OK;
                    }
                    // readException rethrows an exception the remote side wrote, so it must come
                    // before the result is read, matching the order in which the reply was
                    // written.
                    parcel2.readException();
                    return parcel2.readString();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            public String getVersion() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(decodeString("", 101));
                    if (!this.remote.transact(4, parcel, parcel2, 0)) {
                        int i = Stub.RESULT_OK;
                    }
                    parcel2.readException();
                    return parcel2.readString();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            public String getExtra() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(decodeString("", 55));
                    if (!this.remote.transact(3, parcel, parcel2, 0)) {
                        int i = Stub.RESULT_OK;
                    }
                    parcel2.readException();
                    return parcel2.readString();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            public boolean checkEnabled() throws RemoteException {
                boolean z = false;
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(decodeString("", 9));
                    if (!this.remote.transact(1, parcel, parcel2, 0)) {
                        int i = Stub.RESULT_OK;
                    }
                    parcel2.readException();
                    // The boolean arrives as an int, and any nonzero value means true.
                    if (parcel2.readInt() != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }
        }

        public static final int RESULT_OK = 0;

        static {
            decodeString("", 13);
        }

        /**
         * A null binder yields null rather than a proxy.
         */
        public static IRemoteInfoService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A local implementation found under the descriptor is returned as is, avoiding parcel
            // marshalling; otherwise calls go through a new Proxy2.
            IInterface queryLocalInterface = iBinder.queryLocalInterface(decodeString("", 101));
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IRemoteInfoService)) ? new Proxy2(iBinder) : (IRemoteInfoService) queryLocalInterface;
        }
    }
}

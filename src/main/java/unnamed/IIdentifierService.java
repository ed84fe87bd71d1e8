/*
 * Declares a binder interface with four queries (two identifier strings, a supplier name and a
 * support flag), plus a Stub whose asInterface gives callers either an in-process implementation
 * or a Proxy2 that forwards each query across the binder. Each proxy call writes an interface
 * token built by decryptProxyString, sends a fixed transaction code, rethrows any remote exception
 * and then reads one string or int from the reply. Both string helpers hex-decode their input and
 * then undo a chained XOR whose key comes from the seed argument.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IIdentifierService extends IInterface {
    String getAlternateId() throws RemoteException;

    String getIdentifier() throws RemoteException;

    String getSupplierName() throws RemoteException;

    boolean isSupported() throws RemoteException;

    /**
     * Abstract binder base: implementations supply the four queries, and its static members turn a
     * raw IBinder into an IIdentifierService.
     */
    public abstract static class Stub extends Binder implements IIdentifierService {

        public static final int defaultValue;

        static {
            defaultValue = 0;
            decryptString("", 114);
        }

        /**
         * Returns null for a null binder. If queryLocalInterface finds an IIdentifierService in
         * the same process, that object is returned directly and calls skip parceling; otherwise
         * the binder is wrapped in a new Proxy2 on every call.
         */
        public static IIdentifierService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(decryptString("", 25));
            if (localInterface == null || !(localInterface instanceof IIdentifierService)) {
                return new Proxy2(binder);
            }
            return (IIdentifierService) localInterface;
        }

        private static class Proxy2 implements IIdentifierService {
            private IBinder remote;

            Proxy2(IBinder binder) {
                this.remote = binder;
            }

            // Hex-decodes the input, then unmasks it with a rolling XOR keyed by seed
            private static String decryptProxyString(String encoded, int seed) {
                try {
                    // Length is half the character count rounded down, so a trailing odd character
                    // is dropped; any exception is printed and an empty string is returned.
                    int length = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int idx = 0; idx < length; idx++) {
                        int pos = idx * 2;
                        bytes[idx] = (byte) (("".indexOf(chars[pos]) << 4) | "".indexOf(chars[pos + 1]));
                    }
                    // For seed 56 the key is 56 ^ 120 = 64; each later byte is XORed with this key
                    // and with the already-decoded byte before it, so the bytes must be decoded in
                    // order.
                    byte key = (byte) (seed ^ 120);
                    bytes[0] ^= 70;
                    byte prev = bytes[0];
                    for (int idx = 1; idx < length; idx++) {
                        bytes[idx] = (byte) (prev ^ bytes[idx] ^ key);
                        prev = bytes[idx];
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getIdentifier() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must match the descriptor the remote side checks, and code 5
                    // selects the identifier query on the remote stub.
                    data.writeInterfaceToken(decryptProxyString("", 56));
                    if (!this.remote.transact(5, data, reply, 0)) {
                        int unused = Stub.defaultValue;
                    }
                    // readException rethrows any exception the service wrote into the reply, so a
                    // remote failure surfaces here instead of as a bogus string.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getAlternateId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decryptProxyString("", 52));
                    // Code 4 selects this query; seed 52 gives the key 52 ^ 120 = 76.
                    if (!this.remote.transact(4, data, reply, 0)) {
                        int unused = Stub.defaultValue;
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getSupplierName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decryptProxyString("", 93));
                    if (!this.remote.transact(3, data, reply, 0)) {
                        int unused = Stub.defaultValue;
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isSupported() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decryptProxyString("", 12));
                    if (!this.remote.transact(1, data, reply, 0)) {
                        int unused = Stub.defaultValue;
                    }
                    reply.readException();
                    // Any non-zero int counts as supported, and 0 keeps the default false.
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        // Hex-decodes the input, then unmasks it with a rolling XOR keyed by seed
        private static String decryptString(String encoded, int seed) {
            try {
                int length = encoded.length() / 2;
                char[] chars = encoded.toCharArray();
                byte[] bytes = new byte[length];
                for (int idx = 0; idx < length; idx++) {
                    int pos = idx * 2;
                    bytes[idx] = (byte) (("".indexOf(chars[pos]) << 4) | "".indexOf(chars[pos + 1]));
                }
                // Uses the same scheme as the proxy helper but with the constants 115 and 9: seed
                // 114 gives the key 114 ^ 115 = 1, and seed 25 gives 25 ^ 115 = 106.
                byte key = (byte) (seed ^ 115);
                bytes[0] ^= 9;
                byte prev = bytes[0];
                for (int idx = 1; idx < length; idx++) {
                    bytes[idx] = (byte) (prev ^ bytes[idx] ^ key);
                    prev = bytes[idx];
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }
}

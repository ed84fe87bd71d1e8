/*
 * Client side of a Binder interface with four calls: a name, an enabled flag, a name lookup and a
 * keyed value lookup. asInterface returns the local object when the binder lives in this process
 * and otherwise wraps the binder in a proxy. Each proxy method writes an interface token and any
 * string argument, then sends a transaction with a fixed code. It then reads back a possible
 * exception before the result. Tokens come from decodeString, which turns character pairs into
 * bytes and unchains them with an XOR key.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// Binder interface of a remote service
public interface ServiceInterface extends IInterface {
    String getName() throws RemoteException;
    boolean isEnabled() throws RemoteException;
    String resolveName(String name) throws RemoteException;
    String fetchValue(String key) throws RemoteException;

    /**
     * Extends Binder and leaves the four interface methods abstract; callers holding an IBinder
     * use its static asInterface.
     */
    abstract class ServiceStub extends Binder implements ServiceInterface {
        public static final int DEFAULT_FLAG;

        static {
            DEFAULT_FLAG = 0;
            decodeString("", 1);
        }

        /**
         * A null binder yields null. queryLocalInterface returns an object only for a same-process
         * binder registered under the descriptor, which lets calls skip parceling. Any other
         * binder goes through a new ServiceProxy, including one whose local object is not a
         * ServiceInterface.
         */
        public static ServiceInterface asInterface(IBinder service) {
            if (service == null) return null;
            IInterface iInterface = service.queryLocalInterface(decodeString("", 51));
            if (iInterface != null && iInterface instanceof ServiceInterface) {
                return (ServiceInterface) iInterface;
            }
            return new ServiceProxy(service);
        }

        /**
         * Each pair of input characters becomes one byte. The first character's index in the
         * lookup string gives the high four bits and the second's gives the low four, so six
         * characters give three bytes and an odd trailing character is dropped. Any exception is
         * printed and yields an empty string.
         */
        private static String decodeString(String encoded, int key) {
            try {
                int len = encoded.length() / 2;
                char[] chars = encoded.toCharArray();
                byte[] bytes = new byte[len];
                for (int i = 0; i < len; i++) {
                    int high = "".indexOf(chars[i * 2]);
                    int low = "".indexOf(chars[i * 2 + 1]);
                    bytes[i] = (byte) ((high << 4) | low);
                }
                // Example: key 51 is 0x33, and 0x33 ^ 0x61 gives 0x52.
                byte xorKey = (byte) (key ^ 0x61);
                bytes[0] = (byte) (0x6A ^ bytes[0]);
                for (int i = 1; i < len; i++) {
                    // Each byte is XORed with the previous decoded byte, so bytes must be
                    // processed in order from index 1.
                    bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ xorKey);
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * Forwards each call across the remote binder; instances are created only in asInterface.
         */
        private static class ServiceProxy implements ServiceInterface {
            private IBinder remote;

            ServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Same scheme as the stub's decoder, but it masks the first byte with 0x74 and uses
             * key ^ 0x6c. Example: key 28 is 0x1c, and 0x1c ^ 0x6c gives 0x70.
             */
            private static String decodeString(String encoded, int key) {
                try {
                    int len = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[len];
                    for (int i = 0; i < len; i++) {
                        int high = "".indexOf(chars[i * 2]);
                        int low = "".indexOf(chars[i * 2 + 1]);
                        bytes[i] = (byte) ((high << 4) | low);
                    }
                    byte xorKey = (byte) (key ^ 0x6c);
                    bytes[0] = (byte) (0x74 ^ bytes[0]);
                    for (int i = 1; i < len; i++) {
                        bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ xorKey);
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
            public String getName() throws RemoteException {
                // Both parcels come from the pool and are recycled in finally on every outcome,
                // including a RemoteException.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decodeString("", 28));
                    // Flags 0 make a blocking two-way call; readException rethrows any exception
                    // the service wrote before the result.
                    boolean transactResult = remote.transact(1, data, reply, 0);
                    if (!transactResult) {
                        int flag = ServiceStub.DEFAULT_FLAG;
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String resolveName(String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must come before the string, matching the order in which the
                    // service reads them.
                    data.writeInterfaceToken(decodeString("", 104));
                    data.writeString(name);
                    boolean transactResult = remote.transact(4, data, reply, 0);
                    if (!transactResult) {
                        int flag = ServiceStub.DEFAULT_FLAG;
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isEnabled() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decodeString("", 122));
                    boolean transactResult = remote.transact(3, data, reply, 0);
                    if (!transactResult) {
                        int flag = ServiceStub.DEFAULT_FLAG;
                    }
                    reply.readException();
                    // The boolean travels as an int, and any nonzero value means true.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String fetchValue(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Uses the same decoder key as getName, so both calls send the same token.
                    data.writeInterfaceToken(decodeString("", 28));
                    data.writeString(key);
                    // Transaction codes are 1 for getName, 3 for isEnabled, 4 for resolveName and
                    // 5 for fetchValue. They must match the codes the service handles.
                    boolean transactResult = remote.transact(5, data, reply, 0);
                    if (!transactResult) {
                        int flag = ServiceStub.DEFAULT_FLAG;
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

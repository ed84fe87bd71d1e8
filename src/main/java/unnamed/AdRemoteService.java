/*
 * A Binder-based remote interface with an abstract Stub that holds a nested Proxy; the Proxy keeps
 * the IBinder it is given and returns it from asBinder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface AdRemoteService extends IInterface {
    public abstract static class Stub extends Binder implements AdRemoteService {

        public static final int defaultCode = 0;

        /**
         * Client-side wrapper around a remote binder; no transaction methods are declared, so
         * asBinder is its only behaviour.
         */
        static class Proxy implements AdRemoteService {
            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder remote;
            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}

/*
 * Defines a Binder interface that carries MessageSnapshot objects from one process to another. The
 * sending side is Proxy2, which writes the interface token, a presence flag and the snapshot into
 * a Parcel and sends transaction code 1 one-way. The receiving side is Stub, whose onTransact
 * reads the same layout back and passes the snapshot on. asInterface chooses between the two, so
 * callers in the same process skip marshalling. Both sides must use the same descriptor string and
 * field order.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public abstract interface FileDownloadIpcCallback
  extends IInterface
{
  public abstract void onSnapshot(MessageSnapshot snapshot)
    throws RemoteException;
  
  public static abstract class Stub
    extends Binder
    implements FileDownloadIpcCallback
  {
    public Stub()
    {
      attachInterface(this, "com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
    }
    
    public static FileDownloadIpcCallback asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
      // A local Stub registered under the same descriptor is returned directly; otherwise the
      // binder belongs to another process and is wrapped in a Proxy2.
      if ((localInterface != null) && ((localInterface instanceof FileDownloadIpcCallback))) {
        return (FileDownloadIpcCallback)localInterface;
      }
      return new Proxy2(binder);
    }
    
    public IBinder asBinder()
    {
      return this;
    }
    
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      if (code != 1)
      {
        // INTERFACE_TRANSACTION: answer with the interface descriptor
        if (code != 1598968902) {
          return super.onTransact(code, data, reply, flags);
        }
        reply.writeString("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
        return true;
      }
      // Rejects a parcel whose interface token does not match, mirroring writeInterfaceToken in
      // Proxy2.
      data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
      MessageSnapshot snapshot;
      // Flag 0 means the sender passed null, so the snapshot is forwarded as null.
      if (data.readInt() != 0) {
        snapshot = (MessageSnapshot)MessageSnapshot.CREATOR.createFromParcel(data);
      } else {
        snapshot = null;
      }
      com.liulishuo.filedownloader.message.oOo000Oo.o00OO0o0().oo00oooo(snapshot);
      return true;
    }
    
    private static class Proxy2
      implements FileDownloadIpcCallback
    {
      private IBinder remote;
      
      Proxy2(IBinder binder)
      {
        remote = binder;
      }
      
      public IBinder asBinder()
      {
        return remote;
      }
      
      public void onSnapshot(MessageSnapshot snapshot)
        throws RemoteException
      {
        Parcel parcel = Parcel.obtain();
        try
        {
          parcel.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
          if (snapshot != null)
          {
            parcel.writeInt(1);
            snapshot.writeToParcel(parcel, 0);
          }
          else
          {
            parcel.writeInt(0);
          }
          // Flag 1 is FLAG_ONEWAY, so transact returns without waiting and no reply parcel is
          // needed.
          remote.transact(1, parcel, null, 1);
          return;
        }
        finally
        {
          parcel.recycle();
        }
      }
    }
  }
}

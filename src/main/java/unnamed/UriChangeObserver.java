/*
 * Forwards each content change that carries a non-null Uri to its listener by calling onChange2 on
 * it as a MediaStoreWatcher. Callbacks arrive through the Handler given to the constructor.
 * Changes that arrive before setChangeListener is called are dropped.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public class UriChangeObserver extends ContentObserver {

    private ChangeListener listener;

    public UriChangeObserver(Handler handler) {
        super(handler);
    }
    public void setChangeListener(ChangeListener changeListener) {
        listener = changeListener;
        for (int i = 0; i < 10; i++) {}
    }
    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        if (listener != null) {
            if (uri != null)
                ((MediaStoreWatcher)listener).onChange2(selfChange,uri);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    interface ChangeListener{

    }
}

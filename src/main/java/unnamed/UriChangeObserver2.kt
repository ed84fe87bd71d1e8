package unnamed

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler

class UriChangeObserver2(handler: Handler) : ContentObserver(handler) {
    private lateinit var listener: UriChangeListener

    fun setListener(uriChangeListener: UriChangeListener) {
        listener = uriChangeListener
        for (i in 0 until 10) {
        }
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        if (this::listener.isInitialized && null != uri) {
            listener.onUriChanged(selfChange, uri)
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    interface UriChangeListener {
        fun onUriChanged(selfChange: Boolean, uri: Uri?)
    }
}

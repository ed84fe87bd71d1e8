package com.obraren.tool.core.bus

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * The app's event bus: an event posted under a key goes, on the main thread, to the observers of
 * that key whose owner is started; an observer sees only the events posted after it subscribed,
 * and is removed when its owner is destroyed.
 */
object LiveDataBus {

    private val channels = HashMap<String, Channel>()
    private val mainHandler = Handler(Looper.getMainLooper())

    private class Channel : MutableLiveData<Any?>() {
        var version = 0

        override fun setValue(value: Any?) {
            version++
            super.setValue(value)
        }
    }

    private class EventObserver<T>(private val channel: Channel, private val observer: Observer<T>) :
        Observer<Any?> {
        private val startVersion = channel.version

        @Suppress("UNCHECKED_CAST")
        override fun onChanged(value: Any?) {
            if (channel.version > startVersion) {
                observer.onChanged(value as T)
            }
        }
    }

    @Synchronized
    private fun channel(key: String): Channel = channels.getOrPut(key) { Channel() }

    @JvmStatic
    fun post(key: String, value: Any?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            channel(key).value = value
        } else {
            mainHandler.post { channel(key).value = value }
        }
    }

    @JvmStatic
    fun postInt(key: String, value: Int) = post(key, value)

    @JvmStatic
    fun <T> observe(key: String, owner: LifecycleOwner, observer: Observer<T>) {
        val channel = channel(key)
        channel.observe(owner, EventObserver(channel, observer))
    }

    @JvmStatic
    @JvmName("observeAny")
    fun observe(key: String, owner: LifecycleOwner, observer: Observer<Any?>) =
        observe<Any?>(key, owner, observer)

    @JvmStatic
    fun observeString(key: String, owner: LifecycleOwner, observer: Observer<String?>) =
        observe(key, owner, observer)

    @JvmStatic
    fun observeInt(key: String, owner: LifecycleOwner, observer: Observer<Int?>) =
        observe(key, owner, observer)
}

/** The bus under the name that the ad and fake-page screens use. */
object MessageBus {
    @JvmStatic
    fun post(key: String, value: Any?) = LiveDataBus.post(key, value)

    @JvmStatic
    fun <T> observe(key: String, owner: LifecycleOwner, observer: Observer<T>) =
        LiveDataBus.observe(key, owner, observer)

    /** Runs [block] for each event posted under [key] while [owner] lives. */
    @JvmStatic
    fun subscribe(key: String, owner: LifecycleOwner, block: (Any?) -> Unit) =
        LiveDataBus.observe(key, owner, Observer<Any?> { block(it) })
}

/** The bus under the name that the ringtone and guide screens use. */
object BusHelper {
    @JvmStatic
    fun post(key: String, value: Any?) = LiveDataBus.post(key, value)

    @JvmStatic
    fun <T> observe(key: String, owner: LifecycleOwner, observer: Observer<T>) =
        LiveDataBus.observe(key, owner, observer)
}

/** The bus under the name that the guide video and unlock screens use. */
object Bus {
    @JvmStatic
    fun post(key: String, value: Any?) = LiveDataBus.post(key, value)
}

/** The bus under the name that the in-app push banner uses. */
object EventBus {
    @JvmStatic
    fun post(key: String, value: Any?) = LiveDataBus.post(key, value)
}

/** The bus under the name that the guide video activity uses. */
object EventBusHelper {
    @JvmStatic
    fun <T> observe(key: String, owner: LifecycleOwner, observer: Observer<T>) =
        LiveDataBus.observe(key, owner, observer)
}

/** The bus under the name that the new-user setting screen uses. */
object SerialLiveDataBus {
    @JvmStatic
    fun postEvent(key: String, value: Any?) = LiveDataBus.post(key, value)
}

package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.quavafen.callshow.StringDecoder
import java.io.Serializable

object ActivityLauncher {
    @JvmStatic
    internal fun putExtras(intent: Intent, values: Array<out Pair<String, Any?>>) {
        values.forEach {
            val value = it.second
            when (value) {
                null   -> intent.putExtra(it.first, null as Serializable?)
                is Int    -> intent.putExtra(it.first, value)
                is Long   -> intent.putExtra(it.first, value)
                is CharSequence-> intent.putExtra(it.first, value)
                is String -> intent.putExtra(it.first, value)
                is Float  -> intent.putExtra(it.first, value)
                is Double -> intent.putExtra(it.first, value)
                is Char   -> intent.putExtra(it.first, value)
                is Short  -> intent.putExtra(it.first, value)
                is Boolean-> intent.putExtra(it.first, value)
                is Serializable-> intent.putExtra(it.first, value)
                is Bundle -> intent.putExtra(it.first, value)
                is Parcelable-> intent.putExtra(it.first, value)
                is Array<*> -> when {
                    value.isArrayOf<CharSequence>() -> intent.putExtra(it.first, value as Serializable)
                    value.isArrayOf<String>() -> intent.putExtra(it.first, value as Serializable)
                    value.isArrayOf<Parcelable>() -> intent.putExtra(it.first, value as Serializable)
                    else              -> {
                        val e = IllegalAccessException(StringDecoder.decode("") + it.first + StringDecoder.decode("") + value.javaClass.name)
                        if (Math.floorDiv(12, 10) < 0) {
                            println("no, I am going to eat launch")
                        }
                        throw e
                    }
                }
                is IntArray     -> intent.putExtra(it.first, value)
                is LongArray    -> intent.putExtra(it.first, value)
                is FloatArray   -> intent.putExtra(it.first, value)
                is DoubleArray  -> intent.putExtra(it.first, value)
                is CharArray    -> intent.putExtra(it.first, value)
                is ShortArray   -> intent.putExtra(it.first, value)
                is BooleanArray -> intent.putExtra(it.first, value)
                else               -> {
                    val e = IllegalAccessException(StringDecoder.decode("") + it.first + StringDecoder.decode("") + value.javaClass.name)
                    for (i in 0 until 10) {
                    }
                    throw e
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    @JvmStatic
    fun startActivityWithExtras(context: Context, clazz: Class<out Activity>, vararg values: Pair<String, Any?>) {
        val intent = Intent(context, clazz)
        if (values.isNotEmpty()) {
            putExtras(intent, values)
        }
        val brand = Build.BRAND
        if (brand == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        context.startActivity(intent)
        if (brand == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /** Starts [intent] from [context] (in a new task when that is no activity); false when nothing can handle it. */
    @JvmStatic
    fun startActivity(context: Context, intent: Intent): Boolean {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun start(context: Context, intent: Intent) {
        startActivity(context, intent)
    }

    @JvmStatic
    fun start(intent: Intent) {
        startActivity(AppHolder.getApplication(), intent)
    }

    @JvmStatic
    fun launch(activity: Activity, intent: Intent) {
        startActivity(activity, intent)
    }

    @JvmStatic
    fun putRingtoneSetting(context: Context, intent: Intent) {
        startActivity(context, intent)
    }
}

/* The same launcher, under the name the after-call page and the theme list use. */
typealias ActivityStarter = ActivityLauncher

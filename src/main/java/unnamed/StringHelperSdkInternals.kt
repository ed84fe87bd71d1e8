package unnamed

import android.content.Context

import com.igexin.c.a.c.a_2
import com.meizu.cloud.pushinternal.DebugLogger
import com.umeng.commonsdk.debug.UMLogUtils
import com.xm.ark.adcore.ad.loader.AdLoader
import com.xm.ark.adcore.core.AdWorker
import com.obraren.toolmodularui.bean.ModularInner

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags

import com.quavafen.callshow.StringDecoder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ReceiveChannel

// Helpers moved out of StringHelper.kt because the classes they use are not in the build: the
// push and ad SDK internals (Getui, baidu, kwad, vivo, meizu, Umeng), ModularInner and
// kotlin-reflect's Flags. None of them has a caller, except loadAndGetWorker (AdCachePool), which
// joins object StringHelper once AdLoader and AdWorker compile.
fun initBuilder(context: Context): StringBuilder {
    a_2.a(context)
    return StringBuilder()
}

fun resolveBaiduObject(s: String): Any? {
    return com.baidu.mobads.sdk.internal.c.a().a(s).a()
}


fun loadAndGetWorker(s: String, s1: String, loader: AdLoader, s2: String): AdWorker? {
    StringDecoder.decode(s)
    StringDecoder.decode(s1)
    loader.getPositionId()
    StringDecoder.decode(s2)
    return loader.getTargetWorker()
}

fun invokePairOf(i: Int, inner: ModularInner, function: (Any?) -> Any?) {
    // The pair holds inner first and the index second.
    function(Pair<ModularInner, Int>(inner, i))
}

fun appendUrl(s: String, builder: StringBuilder): String {
    builder.append(UMLogUtils.makeUrl(s))
    return builder.toString()
}

fun logHexMessage(i: Int, builder: StringBuilder, s: String) {
    builder.append(Integer.toHexString(i))
    // s is passed first, and the builder text, now ending in hex digits, second.
    com.kwad.sdk.core.e.c.d(s, builder.toString())
}

fun newBuilderFromString(context: Context, s: String): StringBuilder {
    a_2.a(context)
    return StringBuilder(s)
}

fun logException(e: Exception, builder: StringBuilder, s: String) {
    // A null message is appended as "null".
    builder.append(e.message)
    com.vivo.push.util.p.a(s, builder.toString())
}

fun logConcat(s: String, s1: String, s2: String) {
    // s2 is passed first, and s followed by s1 second.
    com.kwad.sdk.core.e.c.d(s2, StringBuilder(s).append(s1).toString())
}

fun logExceptionDebug(e: Exception, builder: StringBuilder, s: String) {
    builder.append(e.message)
    DebugLogger.e(s, builder.toString())
}

fun getBooleanFlag(field: Flags.BooleanFlagField, i: Int, s: String): Boolean {
    // The flag is read from the bits of i. s is not used.
    return field.get(i)
}

fun logBoolean(s: String, z: Boolean, s1: String) {
    com.kwad.sdk.core.e.c.d(s1, StringBuilder(s).append(z).toString())
}

fun closeChannelQuietly(i: Int, channel: ReceiveChannel<*>, e: Throwable, i1: Int) {
    channel.cancel(e as? CancellationException ?: CancellationException(e.message, e))
}

package unnamed

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.alibaba.fastjson.asm.MethodWriter
import com.alibaba.fastjson.parser.JSONLexerBase
import com.alibaba.fastjson.parser.JSONScanner
import com.google.protobuf.DescriptorProtos
import com.igexin.c.a.c.a_2
import com.meizu.cloud.pushinternal.DebugLogger
import com.umeng.commonsdk.debug.UMLogUtils
import com.xm.ark.adcore.ad.loader.AdLoader
import com.xm.ark.adcore.core.AdWorker
import com.obraren.toolmodularui.bean.ModularInner

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Map
import java.util.concurrent.atomic.AtomicInteger

import kotlin.jvm.internal.Ref
import kotlin.ranges.IntRange
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlin.sequences.Sequence

import org.json.JSONObject

import com.quavafen.callshow.StringDecoder
import kotlinx.coroutines.channels.ooooo000
import kotlinx.coroutines.channels.o00o0oOO

/**
 * The builder is changed in place and keeps its text. The returned string is a snapshot of
 * everything appended so far.
 */
fun appendIntChar(builder: StringBuilder, value: Int, c: Char): String {
    builder.append(value)
    builder.append(c)
    return builder.toString()
}

fun concatMixedInts(first: String, n: Int, second: String, n1: Int): String {
    // Ints render in decimal: "a", 1, "b", 2 gives "a1b2".
    return first + n + second + n1
}

fun initBuilder(context: Context): StringBuilder {
    a_2.a(context)
    return StringBuilder()
}

fun appendThreeStrings(builder: StringBuilder, first: String, second: String, third: String): String {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    return builder.toString()
}

fun restoreCanvas(n: Int, canvas: Canvas, count: Int, n2: Int) {
    canvas.restoreToCount(count)
}

fun appendBoolChar(builder: StringBuilder, flag: Boolean, c: Char): String {
    builder.append(flag)
    builder.append(c)
    return builder.toString()
}

fun substringFrom(s: String, start: Int, offset: Int): String {
    // start is added to the length, so it must be zero or negative. "abcdef" with offset 2 and
    // start -1 gives substring(2, 5) = "cde". An end past the length, or an offset above the end,
    // throws.
    return s.substring(offset, s.length + start)
}

fun resolveBaiduObject(s: String): Any? {
    return com.baidu.mobads.sdk.internal.c.a().a(s).a()
}

fun applyUShort(ss: UShortArray, i: Int, function: (UShort) -> Any?): Any? {
    return function(ss[i])
}

fun appendThreeVoid(builder: StringBuilder, first: String, second: String, third: String) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
}

fun hashTimesFactor(s: String, n: Int, factor: Int): Int {
    // Int arithmetic wraps on overflow. "a" hashes to 97, so n = 3 and factor = 2 give 200.
    return (s.hashCode() + n) * factor
}

fun concatFourStrings(first: String, second: String, third: String, fourth: String): String {
    return first + second + third + fourth
}

fun newBuilderAppend(s: String, s1: String): StringBuilder {
    return StringBuilder(s).append(s1)
}

fun concatStringIntString(first: String, n: Int, second: String): String {
    return first + n + second
}

fun addAndPutList(
    list: ArrayList<Any?>,
    s: String,
    key: Int,
    map: HashMap<Int, Any?>,
    mirror: ArrayList<Any?>,
    capacity: Int
): ArrayList<Any?> {
    list.add(s)
    map.put(key, mirror)
    // capacity only sizes the backing array, so the returned list is empty. A negative capacity
    // throws. put replaces any earlier value under key.
    return ArrayList<Any?>(capacity)
}

fun charAtSum(i: Int, i1: Int, i2: Int, base: JSONLexerBase): Char {
    // The index is the plain Int sum, so large parts can wrap negative.
    return base.charAt(i + i1 + i2)
}

fun appendEncodedString(s: String, builder: StringBuilder, s1: String): String {
    builder.append(StringDecoder.decode(s))
    builder.append(s1)
    return builder.toString()
}

fun appendStringChars(builder: StringBuilder, s: String, c1: Char, c2: Char): String {
    builder.append(s)
    builder.append(c1)
    builder.append(c2)
    return builder.toString()
}

fun bundleWithInt(s: String, i: Int): Bundle {
    val bundle = Bundle()
    bundle.putInt(s, i)
    return bundle
}

fun normalizeFloat(f: Float, f1: Float, f2: Float, f3: Float): Float {
    // Float division never throws. f2 = 0 yields Infinity or NaN. (5 - 1) / 2 + 3 = 5.
    return (f - f1) / f2 + f3
}

fun buildStringBuilder(s: String, s1: String, s2: String): StringBuilder {
    return StringBuilder().append(s).append(s1).append(s2)
}

fun mulAddMul(i: Int, i1: Int, i2: Int, i3: Int): Int {
    // Example: (2 * 3 + 4) * 5 = 50.
    return (i * i1 + i2) * i3
}

fun concatStringInt(s: String, i: Int): String {
    return s + i
}

fun appendAndIncrement(integer: AtomicInteger, builder: StringBuilder): String {
    // The value before the increment is appended, and the counter advances once per call.
    builder.append(integer.getAndIncrement())
    return builder.toString()
}

fun appendStringChar(builder: StringBuilder, s: String, c1: Char): String {
    builder.append(s)
    builder.append(c1)
    return builder.toString()
}

fun buildErrorMessage(s: String, e: Exception) {
    val message = s + e
}

fun timestampAfterCheck(s: String, s1: String): Long {
    StringDecoder.decode(s)
    StringDecoder.decode(s1)
    return System.currentTimeMillis()
}

fun sequenceIterator(sequence: Sequence<Any?>, sequenceName: String, function: (Any?) -> Any?, functionName: String): Iterator<Any?> {
    return sequence.iterator()
}

fun optIntFromString(s: String, json: JSONObject, key: String): Int {
    // s.toInt() runs even when the key is present, so a non-numeric s throws NumberFormatException
    // either way.
    return json.optInt(key, s.toInt())
}

fun concatFragment(s: String, fragment: Fragment, s1: String): String {
    return s + fragment + s1
}

fun newBuilderWith(s: String): StringBuilder {
    return StringBuilder().append(s)
}

fun closeChannelQuietly(i: Int, channel: ooooo000, e: Throwable, i1: Int) {
    o00o0oOO.o00OO0o0.o00OO0o0(channel, e)
}

fun concatWithLong(s: String, l: Long, s1: String): StringBuilder {
    return StringBuilder().append(s).append(l).append(s1)
}

fun addUnsignedInt(ui: UInt, i: Int): UInt {
    // i.toUInt() reinterprets the bits, so a negative i subtracts: 10u plus -3 gives 7u. The sum
    // wraps modulo 2^32.
    return ui + i.toUInt()
}

fun concatUri(s: String, uri: Uri): String {
    return s + uri
}

fun applyUByte(bs: UByteArray, i: Int, function: (UByte) -> Any?): Any? {
    return function(bs[i])
}

fun concatStringIntBuilder(s: String, i: Int): String {
    return StringBuilder(s).append(i).toString()
}

fun iterableIterator(iterable: Iterable<Any?>, iterableName: String, function: (Any?) -> Any?, functionName: String): Iterator<Any?> {
    return iterable.iterator()
}

fun loadAndGetWorker(s: String, s1: String, loader: AdLoader, s2: String): AdWorker? {
    StringDecoder.decode(s)
    StringDecoder.decode(s1)
    loader.getPositionId()
    StringDecoder.decode(s2)
    return loader.getTargetWorker()
}

fun newBuilderChar(c: Char): StringBuilder {
    return StringBuilder().append(c)
}

fun concatTwoStrings(s: String, s1: String): String {
    return StringBuilder(s).append(s1).toString()
}

fun addRangeEnd(range: IntRange, i: Int): Int {
    // endInclusive is read even for an empty range: 5..2 yields 2 + i.
    return range.endInclusive + i
}

fun normalizeInt(i: Int, i1: Int, i2: Int, i3: Int): Int {
    // Integer division truncates toward zero, and i2 = 0 throws ArithmeticException. (7 - 1) / 4 +
    // 2 = 3.
    return (i - i1) / i2 + i3
}

fun invokePairOf(i: Int, inner: ModularInner, function: (Any?) -> Any?) {
    // The pair holds inner first and the index second.
    function(Pair<ModularInner, Int>(inner, i))
}

fun appendEncodedTail(s: String, builder: StringBuilder): String {
    builder.append(StringDecoder.decode(s))
    return builder.toString()
}

fun appendUrl(s: String, builder: StringBuilder): String {
    builder.append(UMLogUtils.makeUrl(s))
    return builder.toString()
}

fun concatIntString(s: String, i: Int, s1: String): String {
    return StringBuilder(s).append(i).append(s1).toString()
}

fun appendBoolEncoded(builder: StringBuilder, flag: Boolean, s: String) {
    builder.append(flag)
    builder.append(StringDecoder.decode(s))
}

fun newIntRef(o: Any?): Ref.IntRef {
    // Always returns a fresh ref holding 0. o is not read.
    return Ref.IntRef()
}

fun concatClass(s: String, c1: Class<*>): String {
    return s + c1
}

fun appendLongString(builder: StringBuilder, l: Long, s: String): String {
    builder.append(l)
    builder.append(s)
    return builder.toString()
}

fun noopThrowable(s: String, e: Throwable) {
    val message = s + e
}

fun touchFourStrings(s: String, s1: String, s2: String, s3: String) {
    StringDecoder.decode(s)
    StringDecoder.decode(s1)
    StringDecoder.decode(s2)
    StringDecoder.decode(s3)
}

fun concatPair(s: String, s1: String): String {
    return s + s1
}

fun fileExists(s: String): Boolean {
    return File(s).exists()
}

fun charSequenceLength(sequence: CharSequence, sequenceName: String, function: (Any?) -> Any?, functionName: String): Int {
    return sequence.length
}

fun newBuilderConcat3(s: String, s1: String, s2: String): StringBuilder {
    return StringBuilder(s).append(s1).append(s2)
}

fun appendIntEncoded(builder: StringBuilder, i: Int, s: String) {
    builder.append(i)
    builder.append(StringDecoder.decode(s))
}

fun appendStrCharStr(builder: StringBuilder, s: String, c1: Char, s1: String) {
    builder.append(s)
    builder.append(c1)
    builder.append(s1)
}

fun appendExceptionString(e: Throwable, builder: StringBuilder): String {
    builder.append(e.toString())
    return builder.toString()
}

fun applyCharAt(sequence: CharSequence, i: Int, function: (Any?) -> Any?): Any? {
    // An index outside 0 until length throws.
    return function(sequence.get(i))
}

fun logHexMessage(i: Int, builder: StringBuilder, s: String) {
    builder.append(Integer.toHexString(i))
    // s is passed first, and the builder text, now ending in hex digits, second.
    com.kwad.sdk.core.e.c.d(s, builder.toString())
}

fun appendEncodedSecond(builder: StringBuilder, s: String, s1: String) {
    builder.append(s)
    builder.append(StringDecoder.decode(s1))
}

fun newListInMap(map: LinkedHashMap<Any?, Any?>, o: Any?): ArrayList<Any?> {
    val list: ArrayList<Any?> = ArrayList()
    // Any list already stored under o is replaced. The returned list is the stored one, so
    // additions show up through the map.
    map.put(o as Any?, list as Any?)
    return list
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

fun scaleFloat(f: Float, f1: Float, f2: Float, f3: Float): Float {
    // Example: (5 - 1) * 2 + 3 = 11.
    return (f - f1) * f2 + f3
}

// Reads the deque's own head index and wraps it with the deque's modulo helper.
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun dequeIndex(deque: ArrayDeque<Any?>, i: Int, deque1: ArrayDeque<Any?>): Int {
    return deque1.positiveMod(deque.head + i)
}

fun concatFiveStrings(s: String, s1: String, s2: String, s3: String, s4: String): StringBuilder {
    return StringBuilder().append(s).append(s1).append(s2).append(s3).append(s4)
}

fun addColor(array: TypedArray, i: Int, i1: Int, list: ArrayList<Any?>) {
    // getColor returns i1 when attribute i is undefined.
    list.add(array.getColor(i, i1))
}

fun logConcat(s: String, s1: String, s2: String) {
    // s2 is passed first, and s followed by s1 second.
    com.kwad.sdk.core.e.c.d(s2, StringBuilder(s).append(s1).toString())
}

fun concatThreeStrings(s: String, s1: String, s2: String): String {
    return StringBuilder(s).append(s1).append(s2).toString()
}

fun newListInMapIface(map: Map<Any?, Any?>, o: Any?): ArrayList<Any?> {
    val list: ArrayList<Any?> = ArrayList()
    map.put(o as Any?, list as Any?)
    return list
}

fun visitMethodBuilder(writer: MethodWriter, i: Int, s: String, s1: String, s2: String): StringBuilder {
    writer.visitMethodInsn(i, s, s1, s2)
    return StringBuilder()
}

fun descriptorMessageType(i: Int): Any? {
    // An i outside the message-type list throws IndexOutOfBoundsException.
    return DescriptorProtos.getDescriptor().getMessageTypes().get(i)
}

fun logExceptionDebug(e: Exception, builder: StringBuilder, s: String) {
    builder.append(e.message)
    DebugLogger.e(s, builder.toString())
}

fun applyUInt(`is`: UIntArray, i: Int, function: (UInt) -> Any?): Any? {
    return function(`is`[i])
}

fun appendClassName(c1: Class<*>, builder: StringBuilder): String {
    builder.append(c1.getName())
    return builder.toString()
}

fun putEncoded(s: String, map: HashMap<Any?, Any?>, s1: String, s2: String): String {
    // The decoded s is stored under s1, replacing any prior value. The decoded s2 is returned
    // separately.
    map.put(s1, StringDecoder.decode(s))
    return StringDecoder.decode(s2)
}

fun newBuilderTouch(s: String): StringBuilder {
    StringDecoder.decode(s)
    return StringBuilder()
}

fun appendFourStrings(builder: StringBuilder, s: String, s1: String, s2: String, s3: String) {
    builder.append(s)
    builder.append(s1)
    builder.append(s2)
    builder.append(s3)
}

fun concatBuilder(s: String, s1: String): StringBuilder {
    return StringBuilder().append(s).append(s1)
}

fun charAtScanner(i: Int, i1: Int, i2: Int, scanner: JSONScanner): Char {
    return scanner.charAt(i + i1 + i2)
}

fun concatTriple(s: String, s1: String, s2: String): String {
    return s + s1 + s2
}

fun getBooleanFlag(field: Flags.BooleanFlagField, i: Int, s: String): Boolean {
    // The flag is read from the bits of i. s is not used.
    return field.get(i)
}

fun putAndCreateList(
    i: Int,
    map: HashMap<Any?, Any?>,
    list: ArrayList<Any?>,
    i1: Int,
    s: String
): ArrayList<Any?> {
    map.put(Integer.valueOf(i), list as Any?)
    // The given list goes into the map under boxed i. A separate new list with capacity i1 starts
    // with s.
    val mirror = ArrayList<Any?>(i1)
    mirror.add(s)
    return mirror
}

fun concatLong(s: String, l: Long): String {
    return s + l
}

fun addAllToSet(set: HashSet<Any?>, s: String, s1: String, s2: String, s3: String) {
    // Equal strings collapse, so the set grows by zero to four entries.
    set.add(s)
    set.add(s1)
    set.add(s2)
    set.add(s3)
}

fun appendHex(i: Int, builder: StringBuilder): String {
    // Unsigned lowercase hex with no prefix: 255 gives "ff", -1 gives "ffffffff".
    builder.append(Integer.toHexString(i))
    return builder.toString()
}

fun newBuilderIntString(s: String, i: Int, s1: String): StringBuilder {
    return StringBuilder().append(s).append(i).append(s1)
}

fun appendExceptionMessage(e: Exception, builder: StringBuilder): String {
    builder.append(e.toString())
    return builder.toString()
}

fun concatFile(s: String, file: File): String {
    return s + file
}

fun concatObject(s: String, o: Any?): String {
    return s + o
}

fun appendIntString(builder: StringBuilder, i: Int, s: String): String {
    builder.append(i)
    builder.append(s)
    return builder.toString()
}

fun newObjectRef(o: Any?): Ref.ObjectRef<Any?> {
    // Always returns a fresh ref whose element is null.
    return Ref.ObjectRef<Any?>()
}

fun appendTwoStrings(builder: StringBuilder, s: String, s1: String): String {
    builder.append(s)
    builder.append(s1)
    return builder.toString()
}

fun touchThreeStrings(s: String, s1: String, s2: String) {
    StringDecoder.decode(s)
    StringDecoder.decode(s1)
    StringDecoder.decode(s2)
}

fun logBoolean(s: String, z: Boolean, s1: String) {
    com.kwad.sdk.core.e.c.d(s1, StringBuilder(s).append(z).toString())
}

fun newBuilderInt(i: Int): StringBuilder {
    return StringBuilder().append(i)
}

fun applyULong(ls: ULongArray, i: Int, function: (ULong) -> Any?): Any? {
    return function(ls[i])
}

/*
 * Static helpers that build text with StringBuilder or concatenation, decode literals through
 * StringDecoder.decode, and do small arithmetic and collection steps. Many helpers append to the
 * caller's StringBuilder and return its whole toString(). The same builder therefore grows across
 * calls, and each return value holds everything appended so far. The later, caller-facing members
 * mostly decode their literals and forward to the earlier helpers, such as appendEncodedString,
 * appendEncodedTail, normalizeInt and timestampAfterCheck. The object has no fields. Any state
 * lives in the builders, maps, lists and counters that the caller passes in.
 */
package unnamed

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.fragment.app.Fragment

import com.alibaba.fastjson.asm.MethodWriter
import com.alibaba.fastjson.parser.JSONLexerBase
import com.alibaba.fastjson.parser.JSONScanner
import com.google.protobuf.DescriptorProtos

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Map
import java.util.concurrent.atomic.AtomicInteger

import kotlin.jvm.internal.Ref
import kotlin.ranges.IntRange
import kotlin.sequences.Sequence

import org.json.JSONObject

import com.quavafen.callshow.StringDecoder

object StringHelper {
/**
 * Returns the builder's full text, not just the two new parts. A builder holding "a" with (5, ';')
 * returns "a5;".
 */
@JvmStatic fun appendIntChar(builder: StringBuilder, value: Int, c: Char): String {
    builder.append(value)
    builder.append(c)
    return builder.toString()
}

/**
 * String plus Int uses the decimal text of the Int, so ("x", 1, "y", 2) gives "x1y2".
 */
@JvmStatic fun concatMixedInts(first: String, n: Int, second: String, n1: Int): String {
    return first + n + second + n1
}

/**
 * A null argument is appended as the four letters "null".
 */
@JvmStatic fun appendThreeStrings(builder: StringBuilder, first: String?, second: String?, third: String?): String {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    return builder.toString()
}

/**
 * Pops the canvas save stack back to the level count, as returned by an earlier save call.
 */
@JvmStatic fun restoreCanvas(n: Int, canvas: Canvas, count: Int, n2: Int) {
    canvas.restoreToCount(count)
}

/**
 * Booleans append as "true" or "false". An empty builder with (true, ',') returns "true,".
 */
@JvmStatic fun appendBoolChar(builder: StringBuilder, flag: Boolean, c: Char): String {
    builder.append(flag)
    builder.append(c)
    return builder.toString()
}

/**
 * The end index is the string's length plus start. ("hello", -1, 1) takes substring(1, 4) and
 * gives "ell". Indices outside the string throw StringIndexOutOfBoundsException.
 */
@JvmStatic fun substringFrom(s: String, start: Int, offset: Int): String {
    return s.substring(offset, s.length + start)
}

@JvmStatic fun applyUShort(ss: UShortArray, i: Int, function: (UShort) -> Any?): Any? {
    return function(ss[i])
}

/**
 * Works like appendThreeStrings but returns nothing, so the caller reads the builder itself.
 */
@JvmStatic fun appendThreeVoid(builder: StringBuilder, first: String, second: String, third: String) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
}

/**
 * Int arithmetic wraps on overflow, so the product can come out negative.
 */
@JvmStatic fun hashTimesFactor(s: String, n: Int, factor: Int): Int {
    return (s.hashCode() + n) * factor
}

@JvmStatic fun concatFourStrings(first: String, second: String, third: String, fourth: String): String {
    return first + second + third + fourth
}

/**
 * Returns the same builder, so callers can keep chaining appends.
 */
@JvmStatic fun newBuilderAppend(s: String, s1: String): StringBuilder {
    return StringBuilder(s).append(s1)
}

@JvmStatic fun concatStringIntString(first: String, n: Int, second: String): String {
    return first + n + second
}

/**
 * Adds s to list and stores mirror under key, replacing any earlier entry. It returns a new empty
 * list with initial capacity capacity. A negative capacity throws IllegalArgumentException.
 */
@JvmStatic fun addAndPutList(
    list: ArrayList<Any?>,
    s: String,
    key: Int,
    map: HashMap<Int, Any?>,
    mirror: ArrayList<Any?>,
    capacity: Int
): ArrayList<Any?> {
    list.add(s)
    map.put(key, mirror)
    return ArrayList<Any?>(capacity)
}

/**
 * Reads the lexer at the summed position; (3, 1, 2) reads index 6.
 */
@JvmStatic fun charAtSum(i: Int, i1: Int, i2: Int, base: JSONLexerBase): Char {
    return base.charAt(i + i1 + i2)
}

/**
 * The decoded s goes first and s1 after it. The return value is the builder's whole text.
 */
@JvmStatic fun appendEncodedString(s: String, builder: StringBuilder, s1: String?): String {
    builder.append(StringDecoder.decode(s))
    builder.append(s1)
    return builder.toString()
}

@JvmStatic fun appendStringChars(builder: StringBuilder, s: String, c1: Char, c2: Char): String {
    builder.append(s)
    builder.append(c1)
    builder.append(c2)
    return builder.toString()
}

/**
 * Returns a new Bundle that holds one int under the key s.
 */
@JvmStatic fun bundleWithInt(s: String, i: Int): Bundle {
    val bundle = Bundle()
    bundle.putInt(s, i)
    return bundle
}

/**
 * Computes (10, 2, 4, 1) as (10 - 2) / 4 + 1 = 3.0. An f2 of 0 gives Infinity or NaN instead of
 * throwing.
 */
@JvmStatic fun normalizeFloat(f: Float, f1: Float, f2: Float, f3: Float): Float {
    return (f - f1) / f2 + f3
}

@JvmStatic fun buildStringBuilder(s: String?, s1: String?, s2: String?): StringBuilder {
    return StringBuilder().append(s).append(s1).append(s2)
}

/**
 * Computes (2, 3, 4, 5) as (2 * 3 + 4) * 5 = 50.
 */
@JvmStatic fun mulAddMul(i: Int, i1: Int, i2: Int, i3: Int): Int {
    return (i * i1 + i2) * i3
}

@JvmStatic fun concatStringInt(s: String, i: Int): String {
    return s + i
}

/**
 * Appends the value from before the increment. A counter at 7 appends "7" and is left at 8.
 */
@JvmStatic fun appendAndIncrement(integer: AtomicInteger, builder: StringBuilder): String {
    builder.append(integer.getAndIncrement())
    return builder.toString()
}

@JvmStatic fun appendStringChar(builder: StringBuilder, s: String?, c1: Char): String {
    builder.append(s)
    builder.append(c1)
    return builder.toString()
}

@JvmStatic fun buildErrorMessage(s: String, e: Exception) {
    val message = s + e
}

/**
 * Both decoded results are discarded. The return value is System.currentTimeMillis(), read after
 * the two decodes.
 */
@JvmStatic fun timestampAfterCheck(s: String, s1: String): Long {
    StringDecoder.decode(s)
    StringDecoder.decode(s1)
    return System.currentTimeMillis()
}

@JvmStatic fun sequenceIterator(sequence: Sequence<Any?>, sequenceName: String, function: (Any?) -> Any?, functionName: String): Iterator<Any?> {
    return sequence.iterator()
}

/**
 * s.toInt() runs before the lookup, so a non-numeric s throws NumberFormatException even when key
 * is present. ("5", an empty object, "k") gives 5.
 */
@JvmStatic fun optIntFromString(s: String, json: JSONObject, key: String): Int {
    return json.optInt(key, s.toInt())
}

@JvmStatic fun concatFragment(s: String, fragment: Fragment, s1: String): String {
    return s + fragment + s1
}

@JvmStatic fun newBuilderWith(s: String?): StringBuilder {
    return StringBuilder().append(s)
}

@JvmStatic fun concatWithLong(s: String, l: Long, s1: String): StringBuilder {
    return StringBuilder().append(s).append(l).append(s1)
}

/**
 * Unsigned addition wraps modulo 2^32, and a negative i converts to its two's-complement UInt, so
 * (5u, -1) gives 4u.
 */
@JvmStatic fun addUnsignedInt(ui: UInt, i: Int): UInt {
    return ui + i.toUInt()
}

@JvmStatic fun concatUri(s: String, uri: Uri): String {
    return s + uri
}

@JvmStatic fun applyUByte(bs: UByteArray, i: Int, function: (UByte) -> Any?): Any? {
    return function(bs[i])
}

@JvmStatic fun concatStringIntBuilder(s: String, i: Int): String {
    return StringBuilder(s).append(i).toString()
}

@JvmStatic fun iterableIterator(iterable: Iterable<Any?>, iterableName: String, function: (Any?) -> Any?, functionName: String): Iterator<Any?> {
    return iterable.iterator()
}

@JvmStatic fun newBuilderChar(c: Char): StringBuilder {
    return StringBuilder().append(c)
}

@JvmStatic fun concatTwoStrings(s: String, s1: String): String {
    return StringBuilder(s).append(s1).toString()
}

/**
 * For 1..10 and 2 this returns 12. An empty range such as 5..1 still contributes its endInclusive,
 * 1.
 */
@JvmStatic fun addRangeEnd(range: IntRange, i: Int): Int {
    return range.endInclusive + i
}

/**
 * Integer division truncates toward zero. (10, 3, 2, 1) gives 7 / 2 + 1 = 4. An i2 of 0 throws
 * ArithmeticException.
 */
@JvmStatic fun normalizeInt(i: Int, i1: Int, i2: Int, i3: Int): Int {
    return (i - i1) / i2 + i3
}

/**
 * Appends only the decoded s and returns the builder's whole text.
 */
@JvmStatic fun appendEncodedTail(s: String, builder: StringBuilder): String {
    builder.append(StringDecoder.decode(s))
    return builder.toString()
}

@JvmStatic fun concatIntString(s: String, i: Int, s1: String): String {
    return StringBuilder(s).append(i).append(s1).toString()
}

@JvmStatic fun appendBoolEncoded(builder: StringBuilder, flag: Boolean, s: String) {
    builder.append(flag)
    builder.append(StringDecoder.decode(s))
}

@JvmStatic fun newIntRef(o: Any?): Ref.IntRef {
    return Ref.IntRef()
}

/**
 * Class.toString adds a "class " or "interface " prefix, while appendClassName appends the bare
 * getName().
 */
@JvmStatic fun concatClass(s: String, c1: Class<*>): String {
    return s + c1
}

@JvmStatic fun appendLongString(builder: StringBuilder, l: Long, s: String): String {
    builder.append(l)
    builder.append(s)
    return builder.toString()
}

@JvmStatic fun noopThrowable(s: String, e: Throwable) {
    val message = s + e
}

@JvmStatic fun touchFourStrings(s: String, s1: String, s2: String, s3: String) {
    StringDecoder.decode(s)
    StringDecoder.decode(s1)
    StringDecoder.decode(s2)
    StringDecoder.decode(s3)
}

@JvmStatic fun concatPair(s: String, s1: String): String {
    return s + s1
}

/**
 * The path is checked as given, so a relative s resolves against the process working directory.
 */
@JvmStatic fun fileExists(s: String): Boolean {
    return File(s).exists()
}

@JvmStatic fun charSequenceLength(sequence: CharSequence, sequenceName: String, function: (Any?) -> Any?, functionName: String): Int {
    return sequence.length
}

@JvmStatic fun newBuilderConcat3(s: String, s1: String, s2: String): StringBuilder {
    return StringBuilder(s).append(s1).append(s2)
}

@JvmStatic fun appendIntEncoded(builder: StringBuilder, i: Int, s: String) {
    builder.append(i)
    builder.append(StringDecoder.decode(s))
}

@JvmStatic fun appendStrCharStr(builder: StringBuilder, s: String, c1: Char, s1: String) {
    builder.append(s)
    builder.append(c1)
    builder.append(s1)
}

@JvmStatic fun appendExceptionString(e: Throwable, builder: StringBuilder): String {
    builder.append(e.toString())
    return builder.toString()
}

/**
 * sequence.get(i) throws for any i outside 0 until length, before function runs.
 */
@JvmStatic fun applyCharAt(sequence: CharSequence, i: Int, function: (Any?) -> Any?): Any? {
    return function(sequence.get(i))
}

@JvmStatic fun appendEncodedSecond(builder: StringBuilder, s: String?, s1: String) {
    builder.append(s)
    builder.append(StringDecoder.decode(s1))
}

/**
 * Puts a new empty list under o, replacing any value already there, and returns that same list so
 * the caller fills the map entry directly.
 */
@JvmStatic fun newListInMap(map: LinkedHashMap<Any?, Any?>, o: Any?): ArrayList<Any?> {
    val list: ArrayList<Any?> = ArrayList()
    map.put(o as Any?, list as Any?)
    return list
}

/**
 * Computes (3, 1, 2, 0.5) as (3 - 1) * 2 + 0.5 = 4.5.
 */
@JvmStatic fun scaleFloat(f: Float, f1: Float, f2: Float, f3: Float): Float {
    return (f - f1) * f2 + f3
}

// Reads the deque's own head index and wraps it by the backing array size of deque1.
@JvmStatic fun dequeIndex(deque: ArrayDeque<Any?>, i: Int, deque1: ArrayDeque<Any?>): Int {
    // Reflection reaches ArrayDeque's private head and elementData fields. getDeclaredField throws
    // NoSuchFieldException if the runtime class has no field by that name.
    val headField = ArrayDeque::class.java.getDeclaredField("head")
    headField.isAccessible = true
    val dataField = ArrayDeque::class.java.getDeclaredField("elementData")
    dataField.isAccessible = true
    val index = headField.getInt(deque) + i
    val size = (dataField.get(deque1) as Array<*>).size
    // Subtracts size at most once. With head 6, i = 3 and a backing size of 8, index 9 becomes 1.
    return if (index >= size) index - size else index
}

@JvmStatic fun concatFiveStrings(s: String, s1: String, s2: String, s3: String, s4: String): StringBuilder {
    return StringBuilder().append(s).append(s1).append(s2).append(s3).append(s4)
}

/**
 * getColor returns i1 when attribute i is not defined, and the Int is boxed into list.
 */
@JvmStatic fun addColor(array: TypedArray, i: Int, i1: Int, list: ArrayList<Any?>) {
    list.add(array.getColor(i, i1))
}

@JvmStatic fun concatThreeStrings(s: String, s1: String, s2: String): String {
    return StringBuilder(s).append(s1).append(s2).toString()
}

/**
 * Behaves like newListInMap but works through the java.util.Map interface.
 */
@JvmStatic fun newListInMapIface(map: Map<Any?, Any?>, o: Any?): ArrayList<Any?> {
    val list: ArrayList<Any?> = ArrayList()
    map.put(o as Any?, list as Any?)
    return list
}

/**
 * Emits one method-call instruction through the ASM-style writer, with i as opcode, s as owner, s1
 * as name and s2 as descriptor. It then returns a new, empty builder.
 */
@JvmStatic fun visitMethodBuilder(writer: MethodWriter, i: Int, s: String, s1: String, s2: String): StringBuilder {
    writer.visitMethodInsn(i, s, s1, s2)
    return StringBuilder()
}

/**
 * Returns message type i from the file descriptor of descriptor.proto itself. An i outside that
 * list throws IndexOutOfBoundsException.
 */
@JvmStatic fun descriptorMessageType(i: Int): Any? {
    return DescriptorProtos.getDescriptor().getMessageTypes().get(i)
}

@JvmStatic fun applyUInt(`is`: UIntArray, i: Int, function: (UInt) -> Any?): Any? {
    return function(`is`[i])
}

@JvmStatic fun appendClassName(c1: Class<*>, builder: StringBuilder): String {
    builder.append(c1.getName())
    return builder.toString()
}

/**
 * Stores the decoded s under s1 and returns the decoded s2. It has the same shape as chainPut
 * below.
 */
@JvmStatic fun putEncoded(s: String, map: MutableMap<String, Any?>, s1: String, s2: String): String {
    map.put(s1, StringDecoder.decode(s))
    return StringDecoder.decode(s2)
}

@JvmStatic fun newBuilderTouch(s: String): StringBuilder {
    StringDecoder.decode(s)
    return StringBuilder()
}

@JvmStatic fun appendFourStrings(builder: StringBuilder, s: String, s1: String, s2: String, s3: String) {
    builder.append(s)
    builder.append(s1)
    builder.append(s2)
    builder.append(s3)
}

@JvmStatic fun concatBuilder(s: String, s1: String): StringBuilder {
    return StringBuilder().append(s).append(s1)
}

@JvmStatic fun charAtScanner(i: Int, i1: Int, i2: Int, scanner: JSONScanner): Char {
    return scanner.charAt(i + i1 + i2)
}

@JvmStatic fun concatTriple(s: String, s1: String, s2: String): String {
    return s + s1 + s2
}

/**
 * Stores list under the boxed key i, then returns a new list with initial capacity i1 that already
 * holds s.
 */
@JvmStatic fun putAndCreateList(
    i: Int,
    map: HashMap<Any?, Any?>,
    list: ArrayList<Any?>,
    i1: Int,
    s: String
): ArrayList<Any?> {
    map.put(Integer.valueOf(i), list as Any?)
    val mirror = ArrayList<Any?>(i1)
    mirror.add(s)
    return mirror
}

@JvmStatic fun concatLong(s: String, l: Long): String {
    return s + l
}

/**
 * HashSet ignores duplicates, so four equal strings add a single entry.
 */
@JvmStatic fun addAllToSet(set: HashSet<Any?>, s: String, s1: String, s2: String, s3: String) {
    set.add(s)
    set.add(s1)
    set.add(s2)
    set.add(s3)
}

/**
 * Negative values print as two's complement: 255 appends "ff" and -1 appends "ffffffff".
 */
@JvmStatic fun appendHex(i: Int, builder: StringBuilder): String {
    builder.append(Integer.toHexString(i))
    return builder.toString()
}

@JvmStatic fun newBuilderIntString(s: String, i: Int, s1: String): StringBuilder {
    return StringBuilder().append(s).append(i).append(s1)
}

@JvmStatic fun appendExceptionMessage(e: Exception, builder: StringBuilder): String {
    builder.append(e.toString())
    return builder.toString()
}

@JvmStatic fun concatFile(s: String, file: File): String {
    return s + file
}

/**
 * A null o appends the text "null".
 */
@JvmStatic fun concatObject(s: String, o: Any?): String {
    return s + o
}

@JvmStatic fun appendIntString(builder: StringBuilder, i: Int, s: String): String {
    builder.append(i)
    builder.append(s)
    return builder.toString()
}

@JvmStatic fun newObjectRef(o: Any?): Ref.ObjectRef<Any?> {
    return Ref.ObjectRef<Any?>()
}

@JvmStatic fun appendTwoStrings(builder: StringBuilder, s: String?, s1: String?): String {
    builder.append(s)
    builder.append(s1)
    return builder.toString()
}

@JvmStatic fun touchThreeStrings(s: String, s1: String, s2: String) {
    StringDecoder.decode(s)
    StringDecoder.decode(s1)
    StringDecoder.decode(s2)
}

@JvmStatic fun newBuilderInt(i: Int): StringBuilder {
    return StringBuilder().append(i)
}

@JvmStatic fun applyULong(ls: ULongArray, i: Int, function: (ULong) -> Any?): Any? {
    return function(ls[i])
}

// Members below are the forms that the callers use. The first String of each is an encoded
// literal that is decoded before use, as in the helpers above.

@JvmStatic fun appendString(builder: StringBuilder, value: String?, s: String) {
    // A null value appends "null", followed by the decoded s.
    builder.append(value)
    builder.append(StringDecoder.decode(s))
}

@JvmStatic fun appendBoolean(builder: StringBuilder, value: Boolean, s: String) {
    appendBoolEncoded(builder, value, s)
}

@JvmStatic fun appendInt(builder: StringBuilder, value: Int, s: String) {
    appendIntEncoded(builder, value, s)
}

@JvmStatic fun appendPair(builder: StringBuilder, value: String?, s: String) {
    appendString(builder, value, s)
}

@JvmStatic fun appendTo(builder: StringBuilder, value: String?, s: String) {
    appendString(builder, value, s)
}

@JvmStatic fun appendIntAndText(builder: StringBuilder, value: Int, s: String) {
    appendIntEncoded(builder, value, s)
}

/**
 * Returns the builder's whole text, as appendBoolChar does.
 */
@JvmStatic fun appendBooleanAndBuild(builder: StringBuilder, value: Boolean, c: Char): String {
    return appendBoolChar(builder, value, c)
}

/**
 * Gives the same output as appendStringChars but accepts a null value.
 */
@JvmStatic fun appendAndBuild(builder: StringBuilder, value: String?, c1: Char, c2: Char): String {
    return builder.append(value).append(c1).append(c2).toString()
}

@JvmStatic fun appendAndBuild(builder: StringBuilder, value: Int, c: Char): String {
    return appendIntChar(builder, value, c)
}

/**
 * appendAndToString, finish and the two-argument join give identical results through
 * appendEncodedTail.
 */
@JvmStatic fun appendAndToString(s: String, builder: StringBuilder): String {
    return appendEncodedTail(s, builder)
}

@JvmStatic fun finish(s: String, builder: StringBuilder): String {
    return appendEncodedTail(s, builder)
}

@JvmStatic fun join(s: String, builder: StringBuilder): String {
    return appendEncodedTail(s, builder)
}

/**
 * This overload also appends tail after the decoded s and gives the same result as buildString.
 */
@JvmStatic fun join(s: String, builder: StringBuilder, s1: String?): String {
    return appendEncodedString(s, builder, s1)
}

@JvmStatic fun buildString(s: String, builder: StringBuilder, s1: String?): String {
    return appendEncodedString(s, builder, s1)
}

// The decoded s goes between the head and the tail: ("AA==", "12", "x") gives "12" + decode + "x".
@JvmStatic fun concat(s: String, head: StringBuilder, tail: String?): String {
    return appendEncodedString(s, head, tail)
}

/**
 * Starts a fresh builder from head, so a null head puts "null" at the front.
 */
@JvmStatic fun concat(s: String, head: String?, tail: String?): String {
    return appendEncodedString(s, StringBuilder().append(head), tail)
}

/**
 * Each of the four literals is decoded separately, then they are joined in argument order with no
 * separator.
 */
@JvmStatic fun concat(s: String, s1: String, s2: String, s3: String): String {
    return concatFourStrings(StringDecoder.decode(s), StringDecoder.decode(s1), StringDecoder.decode(s2), StringDecoder.decode(s3))
}

/**
 * concatAll and buildLog both forward unchanged to the four-argument concat.
 */
@JvmStatic fun concatAll(s: String, s1: String, s2: String, s3: String): String {
    return concat(s, s1, s2, s3)
}

/**
 * Uses the same decode-then-join order as concat, but for three literals.
 */
@JvmStatic fun combine(s: String, s1: String, s2: String): String {
    return concatTriple(StringDecoder.decode(s), StringDecoder.decode(s1), StringDecoder.decode(s2))
}

@JvmStatic fun buildLog(s: String, s1: String, s2: String, s3: String): String {
    return concat(s, s1, s2, s3)
}

/**
 * Writes a debug-level line. The tag and both message parts are decoded first, and the two parts
 * are joined with no separator.
 */
@JvmStatic fun log(tag: String, s: String, s1: String) {
    Log.d(StringDecoder.decode(tag), StringDecoder.decode(s) + StringDecoder.decode(s1))
}

/**
 * The first argument is only the tag. The message comes from s, s1 and s2 through combine.
 */
@JvmStatic fun logDetail(tag: String, s: String, s1: String, s2: String) {
    Log.d(StringDecoder.decode(tag), combine(s, s1, s2))
}

/**
 * Only decodes the three literals; nothing is stored or returned.
 */
@JvmStatic fun register(s: String, s1: String, s2: String) {
    touchThreeStrings(s, s1, s2)
}

@JvmStatic fun chainPut(s: String, map: MutableMap<String, Any?>, key: String, s1: String): String {
    // The decoded s is stored under key; the decoded s1 comes back as the next key.
    map.put(key, StringDecoder.decode(s))
    return StringDecoder.decode(s1)
}

/**
 * newBuilder and builderOf both match newBuilderWith, so a null s starts the builder with "null".
 */
@JvmStatic fun newBuilder(s: String?): StringBuilder {
    return StringBuilder().append(s)
}

@JvmStatic fun builderOf(s: String?): StringBuilder {
    return StringBuilder().append(s)
}

@JvmStatic fun builderWith(i: Int): StringBuilder {
    return newBuilderInt(i)
}

@JvmStatic fun intToString(i: Int): String {
    return i.toString()
}

/**
 * Forwards to normalizeInt, so the same truncation and zero-divisor rule apply.
 */
@JvmStatic fun subtractDivideAdd(i: Int, i1: Int, i2: Int, i3: Int): Int {
    return normalizeInt(i, i1, i2, i3)
}

// The time of the call, after the two literals are decoded.
@JvmStatic fun touchTwoStrings(s: String, s1: String): Long {
    return timestampAfterCheck(s, s1)
}

/**
 * currentMillis, getLong, toLong and toNumber all return the call time from timestampAfterCheck,
 * not a number parsed from s or s1.
 */
@JvmStatic fun currentMillis(s: String, s1: String): Long {
    return timestampAfterCheck(s, s1)
}

@JvmStatic fun getLong(s: String, s1: String): Long {
    return timestampAfterCheck(s, s1)
}

@JvmStatic fun toLong(s: String, s1: String): Long {
    return timestampAfterCheck(s, s1)
}

@JvmStatic fun toNumber(s: String, s1: String): Long {
    return timestampAfterCheck(s, s1)
}

/**
 * Unlike log, the message is the single decoded s, and the returned time is read after the log
 * call.
 */
@JvmStatic fun debugLog(tag: String, s: String): Long {
    Log.d(StringDecoder.decode(tag), StringDecoder.decode(s))
    return System.currentTimeMillis()
}
}

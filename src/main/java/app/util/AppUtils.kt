/*
 * Small stand-alone helpers: releasing an AutoCloseable, building strings by appending to a
 * StringBuilder, a linear rescale, map writes and MAC formatting. The helpers share no state.
 * Those that take a StringBuilder change it in place and return its whole content, so any earlier
 * text stays in the result.
 */
package app.util

import android.content.ContentProviderClient
import android.content.res.TypedArray
import android.drm.DrmManagerClient
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import androidx.room.util.TableInfo
import app.timing.AppLogger
import java.util.concurrent.ExecutorService

/**
 * Because target is declared AutoCloseable, the first branch matches and close is called; anything
 * close throws reaches the caller.
 */
fun closeQuietly(target: AutoCloseable) {
    when (target) {
        is AutoCloseable -> target.close()
        is ExecutorService -> { target.shutdown(); target.awaitTermination(Long.MAX_VALUE, java.util.concurrent.TimeUnit.NANOSECONDS) }
        is TypedArray -> target.recycle()
        is MediaMetadataRetriever -> target.release()
        is MediaDrm -> target.release()
        is DrmManagerClient -> target.release()
        is ContentProviderClient -> target.release()
        else -> throw IllegalArgumentException()
    }
}

fun concatTwo(a: String, b: String): String = a + b
fun concatThreeStrings(a: String, b: String, c: String): String = a + b + c

/**
 * Sends prefix followed by suffix as one message under tag.
 */
fun logMessage(prefix: String, suffix: String, tag: String) {
    val msg = StringBuilder(prefix).append(suffix).toString()
    AppLogger.log(tag, msg)
}

/**
 * Measures value from min, multiplies by scale and adds offset: value 5, min 2, scale 3 and offset
 * 1 give (5 - 2) * 3 + 1 = 10.
 */
fun scaleAndOffset(value: Float, min: Float, scale: Float, offset: Float): Float {
    return (value - min) * scale + offset
}

/**
 * capacity only sizes the builder's buffer and is never appended, so (16, "ab") returns "ab".
 */
fun prefixWithInt(capacity: Int, prefix: String): String {
    return StringBuilder(capacity).append(prefix).toString()
}

/**
 * The number goes between the strings: (7, "a", "b") gives "a7b".
 */
fun joinWithInt(value: Int, prefix: String, suffix: String): String {
    return StringBuilder(prefix).append(value).append(suffix).toString()
}

/**
 * The string comes first: (5, "x") gives "x5".
 */
fun appendLongTo(value: Long, suffix: String): String {
    return StringBuilder(suffix).append(value).toString()
}

fun appendIntTo(prefix: String, value: Int): String {
    return StringBuilder(prefix).append(value).toString()
}

/**
 * Each TableInfo is appended through its toString.
 */
fun joinTableInfos(prefix: String, a: TableInfo, suffix: String, b: TableInfo): String {
    return StringBuilder(prefix).append(a).append(suffix).append(b).toString()
}

fun appendString(base: String, suffix: String): String {
    return StringBuilder(base).append(suffix).toString()
}

fun joinThreeStrings(a: String, b: String, c: String): String {
    return StringBuilder(a).append(b).append(c).toString()
}

fun joinFiveStrings(
    a: String, b: String, c: String, d: String, e: String
): String {
    return StringBuilder(a).append(b).append(c).append(d).append(e).toString()
}

/**
 * Writes value under key, replacing any earlier column stored for it, and returns a new empty set
 * on each call.
 */
fun putColumnReturnSet(
    map: LinkedHashMap<String, TableInfo.Column>,
    key: String,
    value: TableInfo.Column
): LinkedHashSet<Any?> {
    map[key] = value
    return LinkedHashSet()
}

fun appendCharAndCheck(
    builder: StringBuilder, prefix: Char, suffix: String
): String {
    // Only prefix is added to builder before its full content is returned.
    builder.append(prefix)
    return builder.toString()
}

fun appendLongAndString(
    builder: StringBuilder, value: Long, suffix: String
): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendStringAndChar(
    builder: StringBuilder, base: String, suffix: Char
): String {
    builder.append(base)
    builder.append(suffix)
    return builder.toString()
}

fun appendStringAndInt(
    builder: StringBuilder, base: String, suffix: Int
): String {
    // The number is appended before base: an empty builder, base "a" and 3 give "3a".
    builder.append(suffix)
    builder.append(base)
    return builder.toString()
}

fun appendTwoStrings(builder: StringBuilder, a: String, b: String): String {
    builder.append(a)
    builder.append(b)
    return builder.toString()
}

fun newBuilderIntString(number: Int, left: String, right: String): StringBuilder {
    return StringBuilder(left).append(number).append(right)
}

fun newBuilderFrom(str: String): StringBuilder {
    return StringBuilder().append(str)
}

/**
 * StringBuilder(left)
 *   .append(number)
 *   .append(mid)
 *   .append(number2)
 *   .append(right)
 */
fun buildMixedFive(
    left: String,
    number: Int,
    mid: String,
    number2: Int,
    right: String
): StringBuilder {
    return StringBuilder(left).append(number).append(mid).append(number2).append(right)
}

fun newBuilderPair(a: String, b: String): StringBuilder {
    return StringBuilder().append(a).append(b)
}

fun buildThree(a: String, b: String, c: String): StringBuilder {
    return StringBuilder(a).append(b).append(c)
}

fun buildFive(
    a: String, b: String, c: String, d: String, e: String
): StringBuilder {
    return StringBuilder(a).append(b).append(c).append(d).append(e)
}

/**
 * The sum wraps on overflow, so Int.MAX_VALUE and 1 pass Int.MIN_VALUE to callback, boxed as Any.
 */
fun invokeWithSum(a: Int, b: Int, callback: Function1<Any?, Any?>) {
    callback.invoke(a + b)
}

fun putTwoEntries(
    value1: Int,
    map: HashMap<String, Int?>,
    key1: String,
    value2: Int,
    key2: String
) {
    // When key1 equals key2, the second write wins and only value2 remains.
    map[key1] = value1
    map[key2] = value2
}

fun appendCheckedWithCallback(
    base: CharSequence,
    a: String,
    callback: Function1<Any?, Any?>,
    b: String,
    suffix: CharSequence
): StringBuilder {
    // The result is a new builder holding only suffix.
    return StringBuilder().append(suffix)
}

fun appendCheckedWithValueCallback(
    base: CharSequence,
    a: String,
    callback: Function2<Any?, Any?, Any?>,
    b: String,
    suffix: CharSequence
): StringBuilder {
    // Like the helper above, returns a new builder holding only suffix.
    return StringBuilder().append(suffix)
}

fun appendChecked(
    base: CharSequence,
    a: String,
    middle: CharSequence,
    b: String,
    suffix: CharSequence
): StringBuilder {
    return StringBuilder().append(suffix)
}

/** A MAC address as shown to the user: upper case, byte pairs joined by colons. */
fun formatMacAddress(raw: String): String = raw.replace(":", "").uppercase().chunked(2).joinToString(":")

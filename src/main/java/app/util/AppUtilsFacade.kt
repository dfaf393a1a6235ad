package app.util

/**
 * The name Java and Kotlin callers reach the string helpers of AppUtils.kt through
 * (AppUtils.prefixWithInt(...)); each member hands over to the top-level function.
 */
object AppUtils {
    @JvmStatic fun prefixWithInt(capacity: Int, prefix: String): String = app.util.prefixWithInt(capacity, prefix)

    /** Same as prefixWithInt: the capacity only sizes the builder. */
    @JvmStatic fun buildString(capacity: Int, prefix: String): String = app.util.prefixWithInt(capacity, prefix)

    @JvmStatic fun concatTwo(a: String, b: String): String = app.util.concatTwo(a, b)

    @JvmStatic fun concat(a: String, b: String): String = app.util.concatTwo(a, b)

    @JvmStatic fun concatThreeStrings(a: String, b: String, c: String): String = app.util.concatThreeStrings(a, b, c)

    @JvmStatic fun appendString(base: String, suffix: String): String = app.util.appendString(base, suffix)

    @JvmStatic fun joinWithInt(value: Int, prefix: String, suffix: String): String = app.util.joinWithInt(value, prefix, suffix)

    @JvmStatic fun scaleAndOffset(value: Float, min: Float, scale: Float, offset: Float): Float =
        app.util.scaleAndOffset(value, min, scale, offset)

    @JvmStatic fun appendLongAndString(builder: StringBuilder, value: Long, suffix: String): String =
        app.util.appendLongAndString(builder, value, suffix)

    @JvmStatic fun appendStringAndInt(builder: StringBuilder, base: String, suffix: Int): String =
        app.util.appendStringAndInt(builder, base, suffix)

    /** Appends both strings to the builder and returns all it holds. */
    @JvmStatic fun appendAndBuild(builder: StringBuilder, a: String, b: String): String = app.util.appendTwoStrings(builder, a, b)

    @JvmStatic fun newBuilderFrom(str: String): StringBuilder = app.util.newBuilderFrom(str)

    @JvmStatic fun buildFive(a: String, b: String, c: String, d: String, e: String): StringBuilder =
        app.util.buildFive(a, b, c, d, e)
}

package util

/**
 * The collection helpers charts, observers and view holders call as ListUtils.x(list); each one
 * is the Kotlin collection function of the same meaning.
 */
object ListUtils {

    /** The first element, or null for an empty list. */
    @JvmStatic
    fun <T> firstOrNull(items: List<T>): T? = items.firstOrNull()

    @JvmStatic
    fun <T> elementOrNull(items: List<T>): T? = items.firstOrNull()

    /** The first element; an empty list throws NoSuchElementException. */
    @JvmStatic
    fun <T> firstItem(items: List<T>): T = items.first()

    /** The last element, or null for an empty list. */
    @JvmStatic
    fun <T> lastOrNull(items: List<T>): T? = items.lastOrNull()

    @JvmStatic
    fun <T> itemOrNull(items: List<T>): T? = items.lastOrNull()

    @JvmStatic
    fun <T : Comparable<T>> maxOrNull(items: Iterable<T>): T? = items.maxOrNull()

    @JvmStatic
    fun <T> toList(items: Iterable<T>): List<T> = items.toList()

    @JvmStatic
    fun <T> contains(items: Iterable<T>, element: T): Boolean = items.contains(element)

    /** Joins the elements with the separator, each one mapped to its text by transform if given. */
    @JvmStatic
    fun <T> joinToString(items: Iterable<T>, separator: CharSequence, transform: ((T) -> Any?)? = null): String =
        items.joinToString(separator, transform = transform?.let { f -> { f(it).toString() } })
}

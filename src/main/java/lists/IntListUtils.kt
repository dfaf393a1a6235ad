package lists

/** The list of view ids a card orders its children by, as IntListUtils.of(id, ...). */
object IntListUtils {

    @JvmStatic
    fun of(vararg ids: Int): List<Int> = ids.toList()
}

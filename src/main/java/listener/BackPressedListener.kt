package listener

/**
 * Back-press handler run through ViewStateConsumer kind 20; what it returns is handed back as is.
 */
fun interface BackPressedListener {
    fun invoke(): Any?
}

package extensions

/** The control value as the one-command list the Pellevio control request takes. */
fun String.toControlList(): List<String> = listOf(this)

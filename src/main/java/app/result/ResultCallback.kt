package app.result

/**
 * The factory tag a result holder keeps as its FACTORY; variant tells the holders apart. Nothing
 * in the app calls through it.
 */
class ResultCallback(val variant: Int)

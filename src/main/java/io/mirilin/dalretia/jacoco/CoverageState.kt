package io.mirilin.dalretia.jacoco

/**
 * What JacocoInstrumentation hands to EndInstrumentReceiver in this process: whether the
 * instrumentation started and the path of the coverage file it prepared.
 */
object CoverageState {
    @JvmField
    var started: Boolean = false

    @JvmField
    var coverageFilePath: String = ""
}

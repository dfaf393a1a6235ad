/*
 * Instrumentation entry point that prepares the coverage file and launches the app. onCreate
 * stores the file path and started flag in CoverageState, creating the file if absent, then calls
 * start(), after which the framework runs onStart on a separate thread. onStart opens
 * InstrumentationActivity and waits for it. EndInstrumentReceiver later reads both stored values
 * to write the report.
 */
package io.mirilin.dalretia.jacoco

import android.app.Instrumentation
import android.content.Intent
import android.os.Bundle
import android.util.Log
import java.io.File
import java.io.IOException

@Suppress("Deprecation")
class JacocoInstrumentation : Instrumentation() {

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        val coverageFilePath = "${context.getExternalFilesDir(null)}/coverage.ec"
        CoverageState.coverageFilePath = coverageFilePath
        try {
            val coverageFile = File(coverageFilePath)
            if (!coverageFile.exists()) {
                val created = coverageFile.createNewFile()
                Log.d("JacocoReporter", "initPath: $created")
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Set only after the path is stored, so the receiver never sees started with an unset
        // path.
        CoverageState.started = true
        start()
    }

    override fun onStart() {
        super.onStart()
        val intent = Intent(targetContext, InstrumentationActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // Blocks until the activity has been launched.
        val activity = startActivitySync(intent) as InstrumentationActivity
        activity.javaClass
    }

}

/*
 * Writes coverage data to disk when a broadcast arrives, then ends the app process. It only acts
 * after JacocoInstrumentation has set the started flag and file path in CoverageState. It fetches
 * the execution data from the agent runtime by reflection and overwrites the file with it. The
 * process is killed whether or not anything was written.
 */
package io.mirilin.dalretia.jacoco

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Process
import android.util.Log
import java.io.FileOutputStream
import java.io.IOException

class EndInstrumentReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.d("JacocoReporter", "generateReport()")
        // Does nothing unless instrumentation has started and recorded a non-empty path.
        if (CoverageState.started && CoverageState.coverageFilePath.length > 0) {
            val externalStorageStatus = Environment.getExternalStorageState()
            if (Environment.MEDIA_MOUNTED == externalStorageStatus) {
                var fileOutputStream: FileOutputStream? = null
                try {
                    // Opening with append set to false truncates the file, so a missing agent or
                    // method leaves an empty file rather than stale data.
                    fileOutputStream = FileOutputStream(CoverageState.coverageFilePath, false)
                    val rtClass = Class.forName("org.jacoco.agent.rt.RT")
                    val getAgent = rtClass.methods.firstOrNull { it.name == "getAgent" }
                    val agent = getAgent?.invoke(null)
                    if (agent != null) {
                        val getExecutionData = agent.javaClass.methods.firstOrNull { it.name == "getExecutionData" }
                        if (getExecutionData != null) {
                            // The false argument asks the agent not to reset its probes, so the
                            // dump does not clear the counters it reads.
                            val executionData = getExecutionData.invoke(agent, false) as ByteArray
                            fileOutputStream.write(executionData)
                        }
                    }
                } catch (e: IOException) {
                    Log.d("JacocoReporter", "generateReport failed")
                    e.printStackTrace()
                } finally {
                    fileOutputStream?.close()
                }
            }
        }

        // Runs on every broadcast, even when the write was skipped or failed.
        Process.killProcess(Process.myPid())
    }
}

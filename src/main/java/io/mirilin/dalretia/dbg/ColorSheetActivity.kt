/*
 * Inflates the color sheet layout and then calls finish(), so the screen closes as soon as it is
 * created.
 */
package io.mirilin.dalretia.dbg

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import io.mirilin.dalretia.R

internal class ColorSheetActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_color_sheet)
        finish()
    }
}

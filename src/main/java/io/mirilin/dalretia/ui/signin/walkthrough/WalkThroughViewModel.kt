/*
 * Keeps the application context and a lazily created page adapter, so both outlive the walkthrough
 * fragment's view.
 */
package io.mirilin.dalretia.ui.signin.walkthrough

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import app.solvotec.FragmentErrorHandler

class WalkThroughViewModel(application: Application) : AndroidViewModel(application) {

    val context: Context = application.applicationContext

    val adapter = lazy(FragmentErrorHandler(17, application, this))
}

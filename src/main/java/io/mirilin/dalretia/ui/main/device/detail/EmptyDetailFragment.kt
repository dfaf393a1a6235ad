/*
 * Placeholder detail screen for device models without a dedicated fragment: once the view is
 * created, it finds the name TextView and writes a message naming the model argument it was given.
 */
package io.mirilin.dalretia.ui.main.device.detail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.devicedetail.EmptyDetailFragmentArgs
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment

class EmptyDetailFragment : NDBaseFragment() {

    override val layoutResId: Int? = R.layout.fragment_empty_detail

    override val menuResId: Int?
        get() = null

    private val navArgs: EmptyDetailFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing name view throws NullPointerException with the view's resource name in the
        // message.
        val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.name)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.name))
            )
        val layout = view as ConstraintLayout

        // The model value comes from the model key that the detail activity puts into the
        // start-destination bundle.
        tvName.text = "fragment of ${navArgs.model} is missing"
    }
}

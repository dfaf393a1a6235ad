package ui.signin2

import android.os.Bundle
import android.view.View
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment

/**
 * Base of the sign-in entry screens: the screen's layout, and a title for the activity when the
 * screen names one.
 */
abstract class BaseEntryFragment : NDBaseFragment() {

    abstract val layoutId: Int?

    abstract val titleResId: Int?

    override val layoutResId: Int?
        get() = layoutId

    override val menuResId: Int?
        get() = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleResId?.let { activity?.setTitle(it) }
    }
}

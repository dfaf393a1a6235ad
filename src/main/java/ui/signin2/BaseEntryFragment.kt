package ui.signin2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment

/**
 * Base of the sign-in entry screens: the screen's layout, and a title for the activity when the
 * screen names one. As the Hilt base of the entry screen, its view models come from the Hilt
 * factory, which sets their injected members.
 */
abstract class BaseEntryFragment : NDBaseFragment(), GeneratedComponentManager<Any> {

    abstract val layoutId: Int?

    abstract val titleResId: Int?

    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override val layoutResId: Int?
        get() = layoutId

    override val menuResId: Int?
        get() = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleResId?.let { activity?.setTitle(it) }
    }
}

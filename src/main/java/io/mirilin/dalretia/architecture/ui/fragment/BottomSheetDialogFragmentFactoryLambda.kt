/*
 * Zero-argument function that picks the view model factory for a lazily resolved store owner,
 * which is only resolved when invoked.
 */
package io.mirilin.dalretia.architecture.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

// Uses the owner's default factory, falling back to the fragment's own.
class BottomSheetDialogFragmentFactoryLambda(val fragment: Fragment, val lazyValue: Lazy<ViewModelStoreOwner>) : Lambda<Any>(0), () -> Any {
    /**
     * An owner without a default factory yields the fragment's factory.
     */
    override fun invoke(): Any = (lazyValue.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
}

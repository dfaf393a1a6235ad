package io.mirilin.dalretia.architecture.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

// Uses the owner's default creation extras, or empty extras when it has none.
class BottomSheetDialogFragmentExtrasLambda(val lazyValue: Lazy<ViewModelStoreOwner>) : Lambda<Any>(0), () -> Any {
    /**
     * The owner does not have to provide extras; empty extras are used when it does not.
     */
    override fun invoke(): Any = (lazyValue.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}

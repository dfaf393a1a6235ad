package io.mirilin.dalretia.architecture.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

// Supplies the view model store of the lazily resolved owner.
class BottomSheetDialogFragmentStoreLambda(val lazyValue: Lazy<ViewModelStoreOwner>) : Lambda<Any>(0), () -> Any {
    /**
     * Reading value resolves the owner on first call.
     */
    override fun invoke(): Any = lazyValue.value.viewModelStore
}

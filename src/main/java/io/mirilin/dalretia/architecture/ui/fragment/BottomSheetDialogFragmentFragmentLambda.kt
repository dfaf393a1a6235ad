/*
 * Zero-argument function returning the fragment it was built with.
 */
package io.mirilin.dalretia.architecture.ui.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class BottomSheetDialogFragmentFragmentLambda(val fragment: Fragment) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = fragment
}

/*
 * Invoking it invokes the wrapped lambda, yielding that same fragment.
 */
package io.mirilin.dalretia.architecture.ui.fragment

import kotlin.jvm.internal.Lambda

class BottomSheetDialogFragmentOwnerLambda(val lambda: BottomSheetDialogFragmentFragmentLambda) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = lambda.invoke()
}

package app.selrero

import io.mirilin.dalretia.ui.main.device.detail.selrero.fragment.SelreRoDetailFragment

/**
 * Callback used by SelreRoDetailFragment. Kind 0 locks or unlocks scrolling of the
 * detail list; any other kind forwards the selected date to the fragment.
 */
class SelreRoDetailCallback(
    val fragment: SelreRoDetailFragment,
    val kind: Int
) : Function1<Any?, Any?> {
    /**
     * The argument type depends on kind: a Boolean lock flag for kind 0, a Long date otherwise; a
     * wrong type throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val locked = p1 as Boolean
                val layoutParamsLockExpView = fragment.binding.recyclerView.layoutManager
                        // A safe cast, so a different layout manager silently leaves scrolling
                        // unchanged.
                        as? SelreRoDetailFragment.LockableLinearLayoutManager

                if (layoutParamsLockExpView != null) {
                    layoutParamsLockExpView.scrollEnabled = !locked
                }
            }
            else -> {
                fragment.onDateChanged(p1 as Long)
            }
        }
        // Always returns Unit whatever the kind.
        return Unit
    }
}

/*
 * Association dialog callback that returns RESULT_OK with the uuid as the "uuid" extra and
 * finishes the activity; both case branches act identically.
 */
package app.devicesetup.actions

import android.app.Activity
import android.content.Intent
import io.mirilin.dalretia.ui.devicesetup.atto.AssociationFragment

class UuidResultAction(val fragment: AssociationFragment, val uuid: String?, val caseId: Int) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(
        id: Any?, @Suppress("UNUSED_PARAMETER") type: Any?, input: Any?
    ): Any {
        when (caseId) {
            0 -> {
                // A null uuid is still put as the extra. If the fragment has no activity, both
                // calls are skipped.
                fragment.activity?.setResult(Activity.RESULT_OK, Intent().putExtra("uuid", uuid))
                fragment.activity?.finish()
            }

            else -> {
                fragment.activity?.setResult(Activity.RESULT_OK, Intent().putExtra("uuid", uuid))
                fragment.activity?.finish()
            }

        }
        return Unit
    }

}

/*
 * Serves two callbacks from one class. Index 0 sets the fragment title from a resource result. Any
 * other index reports whether a motion event falls inside either chart.
 */
package app.irradiance

import android.view.MotionEvent
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.ui.main.device.detail.irradiance.fragment.IrradianceDetailFragment

class ScrollInterceptCallback(val fragment: IrradianceDetailFragment, val index: Int) :
    Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? =
        when(index) {
            0 -> {
                // Only SUCCESS shows a name, and a null data value leaves the title null. Every
                // other status blanks the title.
                fragment.titleTextView.text =
                    when ((arg as Resource<*>).status) {
                        Status.SUCCESS -> { (arg.data as AccessoryInfo?)?.deviceName }
                        else -> ""
                    }
                // Unit is returned explicitly because the function's result type is Any?.
                Unit
            }
            else -> {
                // The irradiance chart is checked first, and the check short-circuits when it
                // matches.
                fragment.isTouchInsideView(arg as MotionEvent?, fragment.irradianceChart) || fragment.isTouchInsideView(arg, fragment.temperatureChart)
            }
        }
}

/*
 * Maps one untyped value by mode, casting the input to the type each branch needs, so a wrong
 * input type throws ClassCastException. Results include URL-encoded text, scaled numbers, split
 * key=value pairs and EditText contents.
 */
package app.devicesetup.actions

import io.mirilin.dalretia.R
import android.widget.EditText
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ControllableDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import java.net.URLEncoder

/**
 * One-argument function whose behaviour is selected by [mode].
 */
class ValueMapper(val mode: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (mode) {
        // Ignores the input and returns Unit.
        0 -> Unit
        // Encodes as application/x-www-form-urlencoded in UTF-8, so "a b&c" becomes "a+b%26c"; a
        // null input fails the String cast.
        1 -> URLEncoder.encode(value as String, Charsets.UTF_8.name())
        2 -> {
            val deviceInfo = value as DeviceInfo
            // Only the listed models yield their latest dashboard info cast to ControllableDevice;
            // every other model yields null.
            when (deviceInfo.deviceModel) {
                NDDeviceModel.STG_BATTERY,
                NDDeviceModel.STG_BATTERY_DALLEZA,
                NDDeviceModel.EV_MONO_CHARGER,
                NDDeviceModel.EV_CHARGER,
                NDDeviceModel.DORVALIN,
                NDDeviceModel.INSTANTANEOUS_WATER_HEATER,
                NDDeviceModel.AIR_CONDITIONER,
                NDDeviceModel.STG_BATTERY_KP_GWBP_A,
                NDDeviceModel.BEEP,
                NDDeviceModel.STG_BATTERY_DALLEZA_PLUS -> deviceInfo.getLatestDashboardInfo<io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo<*>>() as ControllableDevice?
                else -> null
            }
        }
        3 -> {
            val mAh = value as Double
            // A Double divided by a Float widens to Double, so 2500.0 becomes 2.5; branches 4 to 9
            // do the same.
            mAh.div(1000.0f)
        }
        4 -> {
            val mAh = value as Double
            mAh.div(1000.0f)
        }
        5 -> {
            val mAh = value as Double
            mAh.div(1000.0f)
        }
        6 -> {
            val mAh = value as Double
            mAh.div(1000.0f)
        }
        7 -> {
            val mAh = value as Double
            mAh.div(1000.0f)
        }
        8 -> {
            val mAh = value as Double
            mAh.div(1000.0f)
        }
        9 -> {
            val mAh = value as Double
            mAh.div(1000.0f)
        }
        // Returns a string resource id and ignores the input.
        10 -> R.string.value_mapper_10
        11 -> {
            val iterable = value as Sequence<*>
            iterable.iterator()
        }
        12 -> value
        13 -> {
            value == null
        }
        14 -> {
            val text = value as String
            // Splits on every '=', so "k=v=w" gives three parts, and branch 15 pairs only the
            // first two.
            text.split("=")
        }
        15 -> {
            val parts = value as List<*>
            // Throws IndexOutOfBoundsException when the list has fewer than two elements.
            Pair(parts[0], parts[1])
        }
        16 -> {
            val editText = value as EditText
            editText.text.toString()
        }
        else -> {
            val editText = value as EditText
            editText.text.toString()
        }
    }
}

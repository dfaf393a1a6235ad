package weather

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.device.model.v1.gateway.GatewayWeatherInfo

/**
 * The small weather icon for this reading, looked up by name from its icon code as the report
 * chart's icons are; an unknown code gets the "none" icon.
 */
fun GatewayWeatherInfo.smallDrawable(context: Context): Drawable? {
    val resId = context.resources.getIdentifier("ic_weather_$icon", "drawable", context.packageName)
    return ResourcesCompat.getDrawable(
        context.resources,
        if (resId != 0) resId else R.drawable.ic_weather_none,
        context.theme
    )
}

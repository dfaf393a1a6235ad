package items

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.device.model.v1.gateway.GatewayWeathers

/**
 * The chart's per-hour weather drawable, looked up by name from the weather's icon code as the
 * gateway card looks up its animation; an unknown code gets the "none" icon.
 */
object WeatherIcons {

    fun drawableFor(weather: GatewayWeathers.GatewayWeather, context: Context): Drawable? {
        val resId = context.resources.getIdentifier("ic_weather_${weather.icon}", "drawable", context.packageName)
        return ResourcesCompat.getDrawable(
            context.resources,
            if (resId != 0) resId else R.drawable.ic_weather_none,
            context.theme
        )
    }

    fun iconFor(weather: GatewayWeathers.GatewayWeather, context: Context): Drawable? = drawableFor(weather, context)
}

package items

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import io.mirilin.product.dalretia.services.device.model.v1.gateway.GatewayWeathers

/**
 * The icon of an hour's weather in the report and detail charts. As the gateway card finds its
 * weather animation, the drawable is looked up by name from the weather's icon code; an unknown code
 * gives null.
 */
object WeatherIcons {
    @JvmStatic
    fun iconFor(weather: GatewayWeathers.GatewayWeather, context: Context): Drawable? {
        val resId = context.resources.getIdentifier("ic_weather_${weather.icon}", "drawable", context.packageName)
        return if (resId == 0) null else ResourcesCompat.getDrawable(context.resources, resId, context.theme)
    }

    @JvmStatic
    fun drawableFor(weather: GatewayWeathers.GatewayWeather, context: Context): Drawable? = iconFor(weather, context)
}

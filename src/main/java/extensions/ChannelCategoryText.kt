package extensions

import android.content.Context
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.devicesettings.bratelin.data.ChannelCategory

/** The label a channel category is shown with on the channel screens and the category picker. */
fun ChannelCategory.getStringValue(context: Context): String = context.getString(
    when (this) {
        ChannelCategory.AirCon -> R.string.channel_category_air_con
        ChannelCategory.DorvaLin -> R.string.channel_category_dorvalin
        ChannelCategory.EVMonoCharger -> R.string.channel_category_ev_mono_charger
        ChannelCategory.Others -> R.string.channel_category_others
    }
)

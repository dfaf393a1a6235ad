package app.bratelin

import io.mirilin.dalretia.R
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import io.mirilin.dalretia.ui.devicesettings.bratelin.presentation.PwdChannelListFragment

/**
 * Supplies drawables for PwdChannelListFragment: kind 0 the white-tinted delete icon,
 * any other kind a solid color background.
 */
class PwdChannelListIconProvider(
    val fragment: PwdChannelListFragment,
    val providerKind: Int
) : () -> Drawable? {

    public override fun invoke(): Drawable? {
        when (providerKind) {
            0 -> {
                val drawable: Drawable? = ContextCompat.getDrawable(fragment.requireContext(), android.R.drawable.ic_menu_delete)
                // !! throws if the drawable cannot be loaded.
                DrawableCompat.setTint(drawable!!, Color.WHITE)
                return drawable
            }
            else -> {
                return ColorDrawable(
                    fragment.resources.getColor(R.color.pwd_channel_list_icon_provider_color_drawable, null)
                )
            }
        }
    }
}

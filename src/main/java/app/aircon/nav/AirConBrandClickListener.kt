/*
 * Handles clicks on the brand screen, with classId choosing the behaviour. With 0 it navigates to
 * the list screen for the brand currently held in the view model's powerItem. Any other value logs
 * an FAQ event and opens the not-supported help page.
 */
package app.aircon.nav

import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import io.mirilin.dalretia.ui.devicesettings.beepsetting.fragment.AirConBrandFragment
import io.mirilin.dalretia.url.LinkPageURL
import app.util.openUrl

internal class AirConBrandClickListener(
    private val fragment: AirConBrandFragment,
    private val classId: Int
) : View.OnClickListener {
    public override fun onClick(view: View?) {
        when (classId) {
            0 -> {
                val currentBrand = fragment.viewModel.powerItem.value
                // Does nothing when no brand is selected; a null description is sent as an empty
                // string.
                if (currentBrand != null) {
                    val brandDescription = currentBrand.description ?: ""
                    val nav: NavDirections = ActionAirConBrandToAirConList(currentBrand.id, currentBrand.name, brandDescription)
                    fragment.findNavController().navigate(nav)
                }
            }
            else -> {
                LinkPageURL.BEEP_NOT_SUPPORT.logFAQEvent()
                fragment.context?.openUrl(LinkPageURL.BEEP_NOT_SUPPORT.URL)
            }
        }
    }
}

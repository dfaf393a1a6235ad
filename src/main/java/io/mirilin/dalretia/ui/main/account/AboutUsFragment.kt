/*
 * Shows the about-us screen on the bottom_sheet layout. It sets the activity title, fills the
 * first cell's value, and gives all four cells the same listener type, each with a different
 * index.
 */
package io.mirilin.dalretia.ui.main.account

import account.AboutUsClickListener
import android.os.Bundle
import android.view.View
import app.binding.BottomSheetBinding
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment

class AboutUsFragment : NDBaseFragment() {
    override val menuResId: Int? = null

    override val layoutResId: Int = R.layout.bottom_sheet

    /**
     * Reset to 0 every time the fragment pauses.
     */
    var retryCount = 0

    private lateinit var binding: BottomSheetBinding

    override fun onPause() {
        super.onPause()
        retryCount = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = BottomSheetBinding.bind(view)
        // The app name string fills the format slot in menu_about_us.
        activity?.setTitle(
            String.format(
                getString(R.string.menu_about_us),
                getString(R.string.nd_dalretia)
            )
        )
        binding.cell1.titleValue = "1.4.9603"
        binding.cell2.setOnClickListener(AboutUsClickListener(this, 0))
        binding.cell3.setOnClickListener(AboutUsClickListener(this, 1))
        binding.cell4.setOnClickListener(AboutUsClickListener(this, 2))
        // cell1 gets index 3, so the indexes do not follow the cell order.
        binding.cell1.setOnClickListener(AboutUsClickListener(this, 3))
    }

    val dateTimePattern = "yyyy-MM-dd HH:mm:ss"
}

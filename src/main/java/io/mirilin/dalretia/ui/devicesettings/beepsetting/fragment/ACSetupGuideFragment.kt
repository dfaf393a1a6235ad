/*
 * Middle step of the air-con setup: copies the navigation arguments into the activity-scoped view
 * model, then shows a guide animation and text with a button leading to the finish screen.
 * onCreate runs before the view exists, so the device and the preferred brand, model and remote
 * are set before any later screen reads them from the shared model. The up arrow is hidden while
 * the view lives and restored with it. The animation is loaded and started each time the fragment
 * starts.
 */
package io.mirilin.dalretia.ui.devicesettings.beepsetting.fragment

import app.aircon.nav.ACSetupGuideFragmentArgs
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import animation.setupAnimation
import app.binding.BottomSheetBinding
import com.airbnb.lottie.LottieAnimationView
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.FilledButton
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment
import io.mirilin.dalretia.ui.devicesettings.beepsetting.viewmodel.BeepAirConViewModel

class ACSetupGuideFragment : NDBaseFragment() {

    private val viewModel: BeepAirConViewModel by activityViewModels()
    private val args: ACSetupGuideFragmentArgs by navArgs()
    private lateinit var binding: BottomSheetBinding

    override val layoutResId: Int? = R.layout.fragment_ac_setup_guide
    override val menuResId: Int? = R.menu.menu_ac_setup_guide

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.run {
            deviceUuid = args.uuid
            brandName = args.preferBrandId
            modelName = args.preferModelId
            remoteName = args.preferRemoteId
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHomeAsUpEnabled(false)
        binding = BottomSheetBinding.bindSetupGuide(view)
        setupAnimation(binding.content as LottieAnimationView)

        (binding.actionButton as TextView).text = getString(R.string.ac_setup_guide_text_2)
        (binding.label as TextView).text = getString(R.string.ac_setup_guide_text)

        (binding.nextButton as FilledButton).setOnClickListener {
            findNavController().navigate(R.id.action_setup_finish)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        setHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The help-center menu item acts like the system back key.
        if (item.itemId == R.id.menu_help_center) {
            activity?.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Loading in onStart replays the animation from the beginning whenever the screen returns to
     * the foreground, not only on first creation.
     */
    override fun onStart() {
        super.onStart()
        (binding.content as LottieAnimationView).run {
            val animId = getString(R.string.ac_setup_guide_anim_id)
            setAnimation(animId)
            playAnimation()
        }
    }
}

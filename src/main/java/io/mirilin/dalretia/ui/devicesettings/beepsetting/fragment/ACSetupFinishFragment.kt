/*
 * Closing screen of the air-con setup: it plays an animation, shows the chosen power and mode
 * names, and offers one button that ends the task. The action bar and up arrow are hidden when the
 * view is built and restored in onDestroyView, so screens shown after this one get them back. Back
 * is intercepted for as long as this fragment is alive.
 */
package io.mirilin.dalretia.ui.devicesettings.beepsetting.fragment

import io.mirilin.dalretia.R
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.room.ViewStateConsumer
import animation.setupAnimation
import app.binding.SolarChartBinding
import com.airbnb.lottie.LottieAnimationView
import io.mirilin.dalretia.architecture.ui.button.FilledButton
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment
import io.mirilin.dalretia.ui.devicesettings.beepsetting.viewmodel.BeepAirConViewModel

class ACSetupFinishFragment : NDBaseFragment() {

    private val viewModel: BeepAirConViewModel by activityViewModels()
    private lateinit var binding: SolarChartBinding

    override val layoutResId: Int? = R.layout.fragment_ac_setup_finish
    override val menuResId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back closes the setup (ViewStateConsumer case 22 finishes the activity).
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            ViewStateConsumer(this@ACSetupFinishFragment, 22)(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = SolarChartBinding.bindAnimationLayout(view)
        setHomeAsUpEnabled(false)
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
        setupAnimation(binding.displayVersion as LottieAnimationView)
        with(viewModel) {
            val powerLabel = powerItem.value?.name
            // The mode name wins over the fan name, and "--" appears only when both are missing;
            // for example, power "P" with mode null and fan "Auto" shows "P (Auto)".
            val fanLabel = modeItem.value?.name ?: (fanItem.value?.name ?: "--")
            (binding.gmpAppId as TextView).text = "$powerLabel ($fanLabel)"
        }
        (binding.platform as TextView).text = getString(R.string.ac_setup_finish_text)
        (binding.details as TextView).text = getString(R.string.ac_setup_finish_text_2)
        (binding.buildVersion as FilledButton).setOnClickListener {
            // Finishes this activity together with the activities below it that share its
            // affinity, instead of returning to an earlier screen.
            requireActivity().finishAffinity()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        setHomeAsUpEnabled(true)
        (activity as? AppCompatActivity)?.supportActionBar?.show()
    }
}

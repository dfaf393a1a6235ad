package io.mirilin.dalretia.ui.splash

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import io.mirilin.dalretia.databinding.FragmentSplashEntryBinding
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment

/**
 * 스플래시 진입 화면.
 * 스플래시 애니메이션을 표시하고 updateStatus 를 관찰하여 업데이트 화면으로 이동.
 */
class SplashEntryFragment : NDBaseFragment() {

    lateinit var binding: FragmentSplashEntryBinding

    override val layoutResId: Int? = R.layout.fragment_splash_entry

    override val menuResId: Int? = null

    private val viewModel: SplashViewModel by activityViewModels()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The binding is bound to the already inflated view from layoutResId rather than
        // inflating a second layout.
        binding = FragmentSplashEntryBinding.bind(view)

        // 전체 화면 몰입 모드
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        // 스플래시 애니메이션 설정
        binding.progressAnimation.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // The splash drawable is scaled down to fit without cropping.
        binding.progressAnimation.setImageResource(R.drawable.splash)

        // updateStatus 관찰 → 적절한 업데이트 화면 이동
        viewModel.updateStatus.observe(
            viewLifecycleOwner,
            Observer { oneShot ->
                when (oneShot.take()) {
                    AppUpdateStatus.FLEXIBLE -> {
                        findNavController().navigate(R.id.action_splashEntry_to_optionalUpdate)
                    }
                    AppUpdateStatus.IMMEDIATE -> {
                        findNavController().navigate(R.id.action_splashEntry_to_forcedUpdate)
                    }
                    else -> {
                        // UP_TO_DATE: Activity가 accountState 관찰 중 → 아무것도 안 함
                    }
                }
            },
        )
    }
}

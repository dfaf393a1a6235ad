/*
 * Shows the motion devices that a camera can be linked with, as a list whose adapter lives in the
 * view model. onViewCreated looks up three child views in a fixed order, builds the binding only
 * when all are present, and attaches the adapter with a listener that asks the view model to
 * rebuild the candidates. Data loading and item callbacks take that same path. onCamConfigUpdated
 * turns a one-shot status into dialogs, and animateToastView fades text out, with toastAnimator
 * shared between it and onDestroyView.
 */
package io.mirilin.dalretia.ui.devicesettings.linkdevice

import android.os.Bundle
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import io.mirilin.dalretia.databinding.CamRuleSettingBinding
import app.activity.ItemDivider
import app.grid.setupLinear
import app.customtabs.OneShot
import app.customtabs.Resource
import app.devicelink.DeviceLinkState
import app.solvotec.FragmentErrorHandler
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.mainheader.MainHeader
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import app.ui.base.HiltFragmentBase

class CamLinkDeviceFragment : HiltFragmentBase<AccessoryInfo, CamLinkDeviceSettingViewModel>() {
    lateinit var binding: CamRuleSettingBinding
    /**
     * Null until the first toast; it is kept so that a later toast can detach the earlier listener
     * and so that teardown can stop the fade.
     */
    private var toastAnimator: ViewPropertyAnimator? = null

    override val layoutResId: Int? = R.layout.fragment_cam_link_device
    override val menuResId: Int? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a fade that is still running once the view is gone.
        toastAnimator?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header must be present, although the binding does not keep it
        var missingId = R.id.cam_link_device_missing_id
        if (ViewBindings.findChildViewById<MainHeader>(view, R.id.cam_link_device_missing_id) != null) {
            missingId = R.id.cam_link_device_missing_id_2
            val candidateView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.cam_link_device_missing_id_2)
            if (candidateView != null) {
                missingId = R.id.cam_link_device_missing_id_3
                val toastView = ViewBindings.findChildViewById<TextView>(view, R.id.cam_link_device_missing_id_3)
                if (toastView != null) {
                    // This is the only assignment of the lateinit binding, and every other path
                    // throws below, so binding is usable once onViewCreated returns normally.
                    binding = CamRuleSettingBinding(view as ConstraintLayout, candidateView, toastView)

                    candidateView.setupLinear()
                    // The adapter belongs to the view model and so outlives this view, but the
                    // listener is set again on each view creation.
                    candidateView.adapter = viewModel.candidateAdapter.apply {
                        listener = itemListener
                    }
                    candidateView.addItemDecoration(ItemDivider(candidateView.context))
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    fun isFullScreen(): Boolean = true
    internal val viewModel: CamLinkDeviceSettingViewModel by viewModels()
    override fun getViewModel() = viewModel
    private val itemListener: (Any?) -> Unit = ::onAccessoryChanged

    /**
     * A null accessory skips the reload; the accessory is only checked, because the view model
     * uses its own host and device uuids.
     */
    fun onAccessoryChanged(accessory: Any?) {
        (accessory as AccessoryInfo?)?.run {
            viewModel.getLinkedCandidates()
        }
    }

    /**
     * The loaded data triggers the first fill of the candidate list.
     */
    override fun onDataLoaded(data: AccessoryInfo?) = onAccessoryChanged(data)

    /**
     * The camera's link update for the row just flipped: the loading dialog while it runs, then
     * the row's toast on success or the general error dialog.
     */
    fun onCamConfigUpdated(event: OneShot<Resource<Any?>>, state: DeviceLinkState) {
        // The call does nothing when take() yields null.
        val resource = event.take() ?: return
        when (resource.status) {
            Status.LOADING -> showLoadingDialog(0)
            Status.SUCCESS -> dismissDialog(FragmentErrorHandler(3, state, this))
            Status.ERROR -> dismissDialog(FragmentErrorHandler(4, this, resource))
            else -> {}
        }
    }

    companion object {
        /**
         * Needs a fragment whose binding is already set; it shows msg at full opacity and then
         * fades alpha to 0 over 3000 ms.
         */
        fun CamLinkDeviceFragment.animateToastView(msg: String) {
            (binding.h as TextView).run {
                text = msg
                alpha = 1f
                visibility = View.VISIBLE
            }
            // Detaches the earlier fade's listener before the new fade and its listener are set
            // up.
            toastAnimator?.setListener(null)
            toastAnimator = (binding.h as TextView).animate()
                .alpha(0f)
                .setDuration(3000)
                .setListener(ToastAnimationListener(this))
        }
    }
}

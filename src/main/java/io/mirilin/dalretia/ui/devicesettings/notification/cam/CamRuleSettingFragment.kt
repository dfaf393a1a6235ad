/*
 * Shows the on/off notification switch for a camera rule. The base setting fragment uses the view
 * model returned by getViewModel and passes the loaded rule to onDataLoaded, which sets the
 * switch. onViewCreated builds the binding by hand from three child views and then attaches the
 * change listener. Because of this, the binding has to exist before any rule data reaches
 * onDataLoaded.
 */
package io.mirilin.dalretia.ui.devicesettings.notification.cam

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.gateway.callbacks.SwitchChangeListener
import io.mirilin.dalretia.databinding.CamRuleSettingBinding
import devicesettings.BaseSettingFragment
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.mainheader.MainHeader
import io.mirilin.product.dalretia.services.notification.model.v1.Rule

class CamRuleSettingFragment : BaseSettingFragment<Rule.CameraRule, CamRuleSettingViewModel>() {
    /**
     * Scoped to this fragment, and handed to the base class through getViewModel.
     */
    internal val viewModel by viewModels<CamRuleSettingViewModel>()
    override fun getViewModel() = viewModel

    val toggleEnabled: Boolean = true
    override val layoutResId: Int? get() = R.layout.fragment_cam_rule_setting
    override val menuResId = R.menu.menu_setting_save

    override fun onDataLoaded(rule: Rule.CameraRule?) {
        // The switch is on when no rule exists or the rule is not muted; for example, null gives
        // on and mute = true gives off.
        binding.toggle.isChecked = rule == null || !rule.mute
    }

    /**
     * Assigned only in onViewCreated, so reading it earlier, for example from onDataLoaded, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CamRuleSettingBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every required child view must be present before the binding is created.
        var missingId = R.id.cam_rule_setting_missing_id
        val toggle: SwitchCompat? = ViewBindings.findChildViewById(view, R.id.cam_rule_setting_missing_id)
        if (toggle != null) {
            missingId = R.id.cam_link_device_missing_id
            if (ViewBindings.findChildViewById<MainHeader>(view, R.id.cam_link_device_missing_id) != null) {
                missingId = R.id.cam_rule_setting_missing_id_2
                if (ViewBindings.findChildViewById<TextView>(view, R.id.cam_rule_setting_missing_id_2) != null) {
                    // The switch found by the first lookup becomes binding.toggle, and the
                    // listener is attached only after the binding exists.
                    binding = CamRuleSettingBinding(13, view as ConstraintLayout, toggle)
                    binding.toggle.setOnCheckedChangeListener(SwitchChangeListener(this, 2))
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // The message includes the full resource name returned by getResourceName, which
        // identifies the view that is absent from the layout.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val ZERO = 0
    }
}

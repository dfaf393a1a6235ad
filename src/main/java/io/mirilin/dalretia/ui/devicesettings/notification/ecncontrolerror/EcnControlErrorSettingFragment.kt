/*
 * Shows one switch for the ECN control error setting, kept in step with
 * EcnControlErrorSettingViewModel. The switch starts from the view model's enabled flag, and each
 * toggle writes back to that flag. Loaded data later overwrites the switch.
 */
package io.mirilin.dalretia.ui.devicesettings.notification.ecncontrolerror

import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.product.dalretia.services.appsetting.model.v1.ExtraAttribute
import devicesettings.BaseSettingFragment

class EcnControlErrorSettingFragment : BaseSettingFragment<ExtraAttribute, EcnControlErrorSettingViewModel>() {
    internal val viewModel: EcnControlErrorSettingViewModel by viewModels()
    override val menuResId = R.menu.menu_setting_save
    override val layoutResId = R.layout.fragment_ecn_control_error_setting
    val isNavigationEnabled: Boolean
        get() = false
    override fun getViewModel(): EcnControlErrorSettingViewModel {
        return viewModel
    }

    private lateinit var functionSwitch: SwitchCompat

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fails at once, naming the missing id's resource, when the layout has no functionSwitch.
        val switchView = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.functionSwitch)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.functionSwitch)
            )
        // The layout's root view must be a ScrollView
        view as ScrollView
        // The switch is stored before the base call so that onDataLoaded, which reads it, never
        // hits an uninitialised lateinit.
        functionSwitch = switchView
        functionSwitch.isChecked = viewModel.enabled
        // Because the listener is attached after the first isChecked, that first value is not
        // echoed back. Later changes from onDataLoaded do fire it, so viewModel.enabled follows
        // the loaded value.
        functionSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.enabled = isChecked
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDataLoaded(data: ExtraAttribute?) {
        data?.let {
            // Null data leaves the switch as it is. Otherwise only a value that toBoolean reads as
            // true, such as "true" or "TRUE", checks it.
            functionSwitch.isChecked = data.value.toBoolean()
        }
    }

    companion object {
        const val initialValue = 0
    }
}

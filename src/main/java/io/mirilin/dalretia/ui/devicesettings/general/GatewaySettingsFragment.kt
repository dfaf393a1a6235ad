/*
 * Lets the user rename a gateway and shows its pid and firmware version. The name field's
 * validation results drive the save icon through updateState. saveSettings hands a non-empty name
 * to the activity-scoped view model, which builds the update request. onViewCreated must run
 * before onDataLoaded or saveSettings, since both read the binding it assigns.
 */
package io.mirilin.dalretia.ui.devicesettings.general

import io.mirilin.dalretia.R
import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController


import app.binding.BottomSheetBinding

import io.mirilin.dalretia.storage.db.data.GatewayInfo

import settings.SettingBaseFragment

import app.util2.getContentText

import app.validation.FormatValidator
import app.validation.GraphemeLengthValidator
import app.validation.RegexValidator

open class GatewaySettingsFragment : SettingBaseFragment<GatewayInfo, GatewaySettingsViewModel>() {

    @LayoutRes
    override val layoutResId = R.layout.fragment_gateway_settings

    override val menuResId = R.menu.menu_setting_save

    /**
     * activityViewModels scopes the view model to the host activity. The pending name set here is
     * therefore shared with other fragments of that activity and outlives this fragment's view.
     */
    internal val viewModel: GatewaySettingsViewModel by activityViewModels()

    override fun getViewModel() = viewModel

    init {
        // The save icon starts disabled, till the name's validation (updateState) enables it.
        isMenuIconEnabled = false
    }

    /**
     * Assigned in onViewCreated. Reading it earlier, from onDataLoaded or saveSettings, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: BottomSheetBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = BottomSheetBinding.bind(view)

        // The character class holds both \s and \S, so the regex rule accepts any text of one or
        // more characters. The length and format rules carry the remaining limits.
        binding.deviceNameTextInput.setRules(listOf(
            RegexValidator("", "^[\\w\\d\\s\\S]{1,}"),
            GraphemeLengthValidator(getString(R.string.general_settings_grapheme_length_validator)),
            FormatValidator(getString(R.string.general_settings_format_validator), 0)
        ))

        // Every validation result is passed to updateState, which is what turns the save icon on
        // or off.
        binding.deviceNameTextInput.validationState.observe(viewLifecycleOwner, Observer(::updateState))

        binding.firmwareView.isVisible = true

        binding.close.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    /**
     * A null data leaves all fields unchanged. A null pid or firmware version keeps whatever that
     * view already showed.
     */
    override fun onDataLoaded(data: GatewayInfo?) {
        val gatewayInfo = data
        gatewayInfo?.let {
            binding.deviceNameTextInput.editText.setText(it.name)
            it.pid?.let { pid -> binding.pidView.primaryTextValue = pid }
            it.firmwareVersion?.let { version ->
                binding.firmwareView.primaryTextValue = version
            }
        }
    }

    /**
     * An empty field returns false and leaves the view model untouched. A true return means
     * setPendingName has stored the name, and that method would reject empty input anyway.
     */
    override fun saveSettings(): Boolean {
        val newName = binding.deviceNameTextInput.getContentText()
        if (newName.isNotEmpty()) {
            // provide the new name to the view model
            viewModel.setPendingName(newName)
            return true
        }
        return false
    }

}

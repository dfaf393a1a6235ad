/*
 * Lets the user rename a beep accessory and shows its formatted MAC address and aircon info.
 * Tapping the setting item opens the aircon setup guide, prefilled with the brand, model and
 * remote ids from the bound attributes. Unlike the gateway screen, the save icon is reported as
 * enabled up front, and validation results also go to updateState. Saving stores an
 * NDBeepUpdateConfig with the new name and hostUuid in a view model scoped to this fragment alone.
 */
package io.mirilin.dalretia.ui.devicesettings.general.beep

import android.os.Bundle
import android.view.View
import app.util.formatMacAddress

import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import accessorybase.BaseSettingFragment

import app.aircon.nav.ACSetupGuideFragmentArgs


import app.binding.SettingsBinding

import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.BeepAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.NDBeepUpdateConfig

import app.util2.getContentText

import app.validation.FormatValidator
import app.validation.GraphemeLengthValidator
import app.validation.RegexValidator

class BeepSettingsFragment : BaseSettingFragment<AccessoryInfo, BeepSettingsViewModel>() {

    @LayoutRes
    override val layoutResId = R.layout.fragment_beep_settings

    override val menuResId = R.menu.menu_setting_save

    /**
     * viewModels ties this view model to the fragment itself, so a config stored in it lives only
     * as long as this fragment.
     */
    internal val viewModel by viewModels<BeepSettingsViewModel>()

    override fun getViewModel() = viewModel

    override fun isSaveEnabled() = true

    private lateinit var binding: SettingsBinding

    /**
     * Written in onDataLoaded and read later when navigating to aircon setup. It stays null until
     * data with beep attributes has been bound.
     */
    @Volatile
    private var attrs: BeepAttrs? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = SettingsBinding.bind(view)

        // Both \s and \S are in the class, so the regex rule passes any non-empty text. The length
        // and format rules do the real limiting.
        binding.inputField.setRules(listOf(
            RegexValidator("", "^[\\w\\d\\s\\S]{1,}"),
            GraphemeLengthValidator(getString(R.string.general_settings_grapheme_length_validator)),
            FormatValidator(getString(R.string.general_settings_format_validator), 0)
        ))

        binding.inputField.validationState.observe(viewLifecycleOwner, Observer {
            updateState(it)
        })

        // If tapped before data is bound, attrs is null and all three prefer ids become empty
        // strings.
        binding.settingItemView.setOnClickListener {
            navigateToAirconSetup()
        }
    }

    override fun onDataLoaded(data: AccessoryInfo?) {
        val accessoryInfo = data
        accessoryInfo?.let {

            binding.inputField.editText.setText(it.name)

            // This is overwritten on every load. If the accessory has no beep attributes, attrs
            // becomes null and the MAC and aircon views keep their old text.
            attrs = it.getAttributes<BeepAttrs>()
            attrs?.let { attrs ->
                binding.actionButton.settingItemView.primaryTextValue = formatMacAddress(attrs.macAddress)
                // When no aircon info is stored, a default string from resources is shown instead.
                binding.settingItemView.primaryTextValue = attrs.airconInfo ?: getString(R.string.beep_settings_primary_text_value)
            }
        }
    }

    /**
     * An empty field returns false and leaves the previous config in place. Otherwise the name and
     * the base class's hostUuid are packed into the config for the view model to send.
     */
    override fun saveSettings(): Boolean {
        val newName = binding.inputField.getContentText()
        if (newName.isNotEmpty()) {
            // provide the new config to the view model
            viewModel.config = (
                NDBeepUpdateConfig(newName, hostUuid)
            )
            return true
        }
        return false
    }

    fun navigateToAirconSetup() {
        // Captures the base class's uuid at tap time for the setup guide arguments.
        val uuid = uuid

        findNavController().navigate(
            R.id.implFragmentToBeepSettingAirconSetupFragment,

            ACSetupGuideFragmentArgs(
                uuid = uuid,
                preferBrandId = attrs?.airconBrand.orEmpty(),
                preferModelId = attrs?.airconModel.orEmpty(),
                preferRemoteId = attrs?.airconRemote.orEmpty()
            )
                .toBundle()
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

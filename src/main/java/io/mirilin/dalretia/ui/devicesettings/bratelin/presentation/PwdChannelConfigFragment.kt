/*
 * Lets the user add or edit a Pwd channel. onCreateView inflates the layout, keeps the header,
 * number item, category item and name input, and wires their listeners. When the saved channels
 * arrive in onDataLoaded, a positive channelId argument picks the matching entry, whose values go
 * into the view model and the fields. The channel numbers that are still free are then worked out.
 * onDataLoaded reads the lateinit views, so it relies on onCreateView having run first.
 * onViewCreated follows the view model's isSaveEnabled flow for as long as the view exists.
 */
package io.mirilin.dalretia.ui.devicesettings.bratelin.presentation

import app.validation.FormatValidator
import app.validation.GraphemeLengthValidator
import app.validation.RegexValidator

import extensions.getStringValue

import app.click.FragmentStateCollector
import app.bratelin.AppAttrDeviceListMapper
import app.bratelin.ChannelPickerClickListener
import app.bratelin.PwdChannelConfigFragmentArgs
import app.bratelin.PwdChannelValueListener

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs

import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.architecture.ui.mainheader.MainHeader
import io.mirilin.dalretia.databinding.FragmentPwdChannelConfigBinding
import io.mirilin.dalretia.storage.db.data.PwdChannelInfo
import io.mirilin.dalretia.ui.component.SelectableItemView
import io.mirilin.dalretia.ui.devicesettings.bratelin.data.ChannelCategory

import kotlinx.coroutines.launch

class PwdChannelConfigFragment : AppAttrDeviceListMapper<List<PwdChannelInfo>, PwdChannelViewModel>() {

    override val layoutResId: Int? get() {
        return R.layout.fragment_pwd_channel_config
    }

    override val titleResId: Int? = R.string.title_pwd_channel

    private lateinit var header: MainHeader
    lateinit var channelNumberItem: SelectableItemView
    lateinit var channelCategoryItem: SelectableItemView
    lateinit var channelNameTextInput: TextInput

    /**
     * The view model is scoped to this fragment, so it keeps its state across view recreation
     * while the fragment lives.
     */
    internal val viewModel: PwdChannelViewModel by viewModels()

    override fun getViewModel(): PwdChannelViewModel = viewModel

    private val navArgs by navArgs<PwdChannelConfigFragmentArgs>()

    init {
        (1..32).map { it.toString() }
    }

    /**
     * Holds the channel number options. It stays empty until onDataLoaded fills it and is reset to
     * empty when the maximum channel number is not positive.
     */
    var channelNumbers: List<String> = emptyList()
        private set

    fun isToolbarEnabled(): Boolean {
        return false
    }

    override fun onDataLoaded(data: List<PwdChannelInfo>?) {
        when {
            // A positive id means edit mode. If data is null or no entry matches, nothing is
            // filled in and the header keeps whatever text it had.
            navArgs.channelId > 0 -> {
                data?.firstOrNull { navArgs.channelId == it.channelId }?.run {
                    header.headline = getString(R.string.header_edit_pwd_channel)
                    viewModel.editingId = channelId
                    viewModel.updateCategory(channelCategory)
                    viewModel.updateChannelNumber(channelNumber)
                    viewModel.updateChannelName(channelName ?: "")

                    // Maps the stored raw category back to its enum to get a localized label, and
                    // an unknown raw value shows "--".
                    channelCategoryItem.content = ChannelCategory.values()
                        .firstOrNull { it.raw == channelCategory }
                        ?.getStringValue(requireContext()) ?: "--"

                    // The this@ qualifier makes the assignment target the fragment's view field
                    // while inside the run block.
                    this@PwdChannelConfigFragment.channelNumberItem.content = channelNumber

                    channelNameTextInput.editText.setText(channelName)
                }
            }
            else -> header.headline = getString(R.string.header_add_pwd_channel)
        }

        try {
            // require throws IllegalArgumentException when the maximum is zero or negative. The
            // catch below handles it and leaves no options instead of building an empty range.
            require(viewModel.repository.channelCounts.maxChannelNumber > 0)
            // Numbers already used by other saved channels are removed from the options; a null list
            // removes none.
            updateNumberOptions(data?.filter { it.channelId != navArgs.channelId }?.map { it.channelNumber } ?: listOf())
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            // Clearing the list keeps options from an earlier load from staying after a failed
            // check.
            channelNumbers = emptyList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = FragmentPwdChannelConfigBinding.inflate(inflater)
        binding.apply {
            header = headerView
            this@PwdChannelConfigFragment.channelNumberItem = channelNumberItem
            channelNumberItem.setOnClickListener(ChannelPickerClickListener(this@PwdChannelConfigFragment, 0))
            this@PwdChannelConfigFragment.channelCategoryItem = channelCategoryItem
            channelCategoryItem.setOnClickListener(
                ChannelPickerClickListener(this@PwdChannelConfigFragment, 1)
            )
            channelNameTextInput = channelNameInput
            // Each rule applies to the channel name input, and the messages come from string
            // resources.
            channelNameTextInput.setRules(listOf(
                RegexValidator("", "^[\\w\\d\\s\\S]{1,}"),
                GraphemeLengthValidator(getString(R.string.error_channel_name)),
                FormatValidator(getString(R.string.tip_channel_name), 0)
            ))
            // Every edit of the name is reported through PwdChannelValueListener with this
            // fragment.
            channelNameTextInput.afterTextChanged = PwdChannelValueListener(this@PwdChannelConfigFragment, 0)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collecting in the view lifecycle scope stops the collection when the view is destroyed,
        // which avoids updating views that are gone.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isSaveEnabled.collect(FragmentStateCollector(this@PwdChannelConfigFragment, 8))
        }

    }

    private fun updateNumberOptions(unAvailable: List<String>) {
        val maxValue = viewModel.repository.channelCounts.maxChannelNumber
        // For example, a maxValue of 4 with unAvailable ["2"] gives ["1","3","4"]. The match is by
        // exact string, so "02" would not remove "2".
        channelNumbers = (1..maxValue).map { it.toString() }.minus(unAvailable.toSet()).toList()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

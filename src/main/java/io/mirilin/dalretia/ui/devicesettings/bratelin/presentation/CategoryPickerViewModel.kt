/*
 * Gives the picker sheet every ChannelCategory in declaration order, plus a lateinit repository
 * that must be assigned before it is read.
 */
package io.mirilin.dalretia.ui.devicesettings.bratelin.presentation

import androidx.lifecycle.ViewModel

import app.bratelin.PwdChannelValueListener

import io.mirilin.dalretia.ui.devicesettings.bratelin.data.ChannelCategory

class CategoryPickerViewModel : ViewModel() {

    val categories = ChannelCategory.values()

    lateinit var repository: PwdChannelValueListener
}

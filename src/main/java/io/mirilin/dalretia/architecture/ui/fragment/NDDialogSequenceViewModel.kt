/*
 * Binds DialogSequenceViewModel to DialogCallbackHolder callbacks and adds no members of its own.
 */
package io.mirilin.dalretia.architecture.ui.fragment

import io.mirilin.dalretia.architecture.ui.dialog.DialogCallbackHolder
import io.mirilin.dalretia.architecture.ui.dialog.DialogSequenceViewModel

class NDDialogSequenceViewModel : DialogSequenceViewModel<DialogCallbackHolder>()

/*
 * Binds DialogSequenceViewModel to DialogCallbackBase callbacks and adds no members of its own.
 */
package io.mirilin.dalretia.architecture.ui.fragment

import io.mirilin.dalretia.architecture.ui.dialog.DialogCallbackBase
import io.mirilin.dalretia.architecture.ui.dialog.DialogSequenceViewModel

class NDBottomSheetDialogSequenceViewModel : DialogSequenceViewModel<DialogCallbackBase>()

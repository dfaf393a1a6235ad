package io.mirilin.dalretia.architecture.ui.dialog

import com.google.android.gms.internal.mlkit_common.d_2

/**
 * Plain-text message; DialogController inflates a TextView for it in the message container.
 */
class MessageText(val text: String) : d_2(0)

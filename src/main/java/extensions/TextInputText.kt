package extensions

import app.util2.TextInputUtils
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput

/** The typed text of this input; setting it replaces the text of its edit field. */
var TextInput.text: String
    get() = TextInputUtils.getText(this)
    set(value) {
        editText.setText(value)
    }

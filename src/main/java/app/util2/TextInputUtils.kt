package app.util2

import io.mirilin.dalretia.architecture.ui.inputtext.TextInput

/**
 * Reads what the user typed into a [TextInput]; an empty field gives "".
 */
object TextInputUtils {

    @JvmStatic
    fun getText(input: TextInput): String = input.editText.text.toString()

    @JvmStatic
    fun getInputText(input: TextInput): String = getText(input)

    @JvmStatic
    fun textOf(input: TextInput): String = getText(input)

    @JvmStatic
    fun readText(input: TextInput): String = getText(input)
}

/** The typed text of this input, as [TextInputUtils.getText] reads it. */
fun TextInput.getContentText(): String = TextInputUtils.getText(this)

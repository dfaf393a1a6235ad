/*
 * Lists sub-post kinds, each with a fixed integer type code, and gives the expand label, which
 * only Article has.
 */
package io.mirilin.dalretia.ui.main.home.entry.component

import android.content.Context

enum class SubPostType(val type: Int) {
    Image(1),
    Article(2),
    FeeWeekDayInfo(3);

    fun getArticleExpandString(context: Context): String {
        return when(this) {
            Article -> "Read All"
            else -> ""
        }
    }

    companion object
}

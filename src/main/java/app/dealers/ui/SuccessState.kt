package app.dealers.ui

/** The dealer list has loaded; an empty list when the response carried none. */
data class SuccessState(val data: List<*>) : DealerSettingState()

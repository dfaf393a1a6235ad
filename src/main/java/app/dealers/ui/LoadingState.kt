package app.dealers.ui

/** The dealer list is being loaded. */
object LoadingState : DealerSettingState() {
    override fun toString(): String = "Loading"
}

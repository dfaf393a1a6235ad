package io.mirilin.dalretia.ui.main.account.dealers

/**
 * What the dealer list shows after a dealer change: nothing pending, a finished change, or an
 * error message.
 */
sealed class DealerListUIState {
    object None : DealerListUIState()

    object ChangeDealerSuccess : DealerListUIState()

    data class ShowError(val message: String) : DealerListUIState()
}

package io.mirilin.dalretia.ui.main.account.dealers

/**
 * One-shot dialog steps DealerSettingViewModel sends its screen while a dealer is being set.
 */
sealed class DialogAction {
    object ShowLoading : DialogAction()
    object HideLoading : DialogAction()
    data class ShowError(val errorCode: Int) : DialogAction()
    object OpenMainScreen : DialogAction()
}

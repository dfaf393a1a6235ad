package app.dealers.ui

/**
 * State of the dealer setting screen: [InitialState], [LoadingState], [SuccessState] or
 * [ErrorState].
 */
abstract class DealerSettingState

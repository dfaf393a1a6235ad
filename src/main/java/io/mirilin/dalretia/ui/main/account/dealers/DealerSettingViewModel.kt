package io.mirilin.dalretia.ui.main.account.dealers

import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.mirilin.dalretia.data.asFlow
import io.mirilin.dalretia.data.dealer.DealerRepository
import io.mirilin.dalretia.storage.db.data.DealerInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.dealers.ui.DealerSettingState
import app.dealers.ui.ErrorState
import app.dealers.ui.InitialState
import app.dealers.ui.LoadingState
import app.dealers.ui.SuccessState
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status

class DealerSettingViewModel(private val dealerRepository: DealerRepository) : ViewModel() {
    private val _dealersState = MutableStateFlow<DealerSettingState>(InitialState.INSTANCE)
    private val _uiState = MutableStateFlow<DealerListUIState>(DealerListUIState.None)
    val uiState = _uiState.asStateFlow()
    // The Java collector of the repository's resources writes these directly.
    @JvmField val dealersState = _dealersState

    /**
     * With no replay, events emitted while nobody collects are suspended on or lost, so dialog
     * actions reach only a currently active collector.
     */
    private val _events = MutableSharedFlow<DialogAction>()
    val eventFlow = _events.asSharedFlow()
    @JvmField val events = _events

    fun refreshDealers() {
        viewModelScope.launch {
            // The stored dealers as the cloud's list refreshes them (the repository's bouncing flow).
            asFlow(dealerRepository)
                .onStart { _dealersState.value = LoadingState }
                .catch {
                    it.printStackTrace()
                    // Exceptions thrown upstream end the flow, so the state stays at this error
                    // until refreshDealers runs again; EXCEPTION_ERROR marks this path apart from
                    // repository-reported errors.
                    _dealersState.value = ErrorState(EXCEPTION_ERROR)
                }
                .collect {
                    when (it.status) {
                        Status.LOADING -> _dealersState.value = LoadingState
                        Status.ERROR -> _dealersState.value = ErrorState(it.errorCode)
                        Status.SUCCESS -> _dealersState.value = SuccessState(it.data as List<*>)
                        else -> {}
                    }
                }
        }
    }

    /** The dealer last tapped in the list, by its position in the loaded dealers. */
    var selectedDealer: DealerInfo? = null

    fun onChangeDealer(position: Int) {
        // The list tapped is the loaded one, so a tap before the dealers are loaded does nothing.
        val dealer = (_dealersState.value as? SuccessState)?.data?.getOrNull(position) as? DealerInfo ?: return
        selectedDealer = dealer
        _uiState.value = DealerListUIState.ChangeDealerSuccess
    }

    fun finishChangeDealer() {
        _uiState.value = DealerListUIState.None
    }

    /**
     * Once the dealer is saved under its new name the stored dealers are read again, so the list
     * shows the new name; other steps need nothing here.
     */
    fun finishEventWithNewName(action: DialogAction) {
        if (action == DialogAction.OpenMainScreen) refreshDealers()
    }

    fun setDealer(dealerId: String, pin: String) {
        viewModelScope.launch {
            dealerRepository.setDealer(dealerId, pin)
                .collect { shot ->
                    // A result already taken from its OneShot is skipped.
                    val result = shot.take() ?: return@collect
                    when(result.status) {
                        Status.LOADING -> _events.emit(DialogAction.ShowLoading)
                        Status.ERROR -> {
                            // Loading is hidden before the error is shown so the two dialogs never
                            // overlap.
                            _events.emit(DialogAction.HideLoading)
                            _events.emit(DialogAction.ShowError(result.errorCode))
                        }
                        Status.SUCCESS -> {
                            _events.emit(DialogAction.HideLoading)
                            result.data.let {
                                // A null payload still hides the loading dialog but skips
                                // navigation; return@collect ends only this emission, so later
                                // results are still handled.
                                if (it == null) return@collect
                                _events.emit(DialogAction.OpenMainScreen)
                            }
                        }
                        else -> {}
                    }
                }
        }
    }

    /**
     * Result of assigning a dealer to a gateway from the setup flow; INTERMEDIATE until a request
     * has run.
     */
    private val _gatewayDealerState = MutableStateFlow(Resource<Unit>(Status.INTERMEDIATE, null))
    val gatewayDealerState = _gatewayDealerState.asStateFlow()

    fun updateDealer(gatewayId: String, dealerCode: String) {
        viewModelScope.launch {
            dealerRepository.setDealer(gatewayId, dealerCode)
                .collect { result -> result.take()?.let { _gatewayDealerState.value = it } }
        }
    }
}

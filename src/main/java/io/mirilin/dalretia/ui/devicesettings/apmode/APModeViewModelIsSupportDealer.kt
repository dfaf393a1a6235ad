package io.mirilin.dalretia.ui.devicesettings.apmode

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits whether the repository reports dealer association support to the collector.
 */
internal suspend fun APModeViewModel.isSupportDealer(scope: FlowCollector<Boolean>) {
    scope.emit(appAttrRepository.isSupportDealerAssociation())
}

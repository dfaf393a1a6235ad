package io.mirilin.dalretia.ui.devicesettings.apmode

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits whatever the repository returns as the attribute, untyped, to the collector.
 */
internal suspend fun APModeViewModel.isSupportDealer(scope: FlowCollector<Any?>) {
    scope.emit(appAttrRepository.isSupportDealerAssociation())
}

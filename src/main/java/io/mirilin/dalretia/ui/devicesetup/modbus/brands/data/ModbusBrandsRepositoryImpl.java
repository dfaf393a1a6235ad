/*
 * Exposes Modbus brand lists and per-brand model lists as cold flows built from blocks that take
 * the database service. Each flow runs a loading-start action before its main block, and the whole
 * chain is moved onto the IO dispatcher. A new collection reruns both the start action and the
 * query.
 */
package io.mirilin.dalretia.ui.devicesetup.modbus.brands.data;

import repository.ModbusBrandsRepository;

import io.mirilin.product.dalretia.services.device.modbus.ModbusDBService;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.FlowKt;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.flow.Flow;

public final class ModbusBrandsRepositoryImpl implements ModbusBrandsRepository {

    public final ModbusDBService dbService;
    public final EmptyList brandCache = EmptyList.INSTANCE;

    public ModbusBrandsRepositoryImpl(final ModbusDBService dbService) {
        this.dbService = dbService;
    }

    @Override
    public final Flow getBrands() {
        // flowOn applies to everything upstream, so both the onStart action and the flow block run
        // on the IO dispatcher, while the collector keeps its own context.
        return FlowKt.flowOn(FlowKt.onStart(FlowKt.flow(ModbusBrandsFlowsKt.modbusBrandsBlock(this.dbService)), ModbusBrandsFlowsKt.modbusLoadingStart()), Dispatchers.getIO());
    }

    @Override
    public final Flow getModels(final String brand) {
        // The brand string is captured into the block now, but the query runs only when the
        // returned flow is collected.
        kotlin.jvm.functions.Function2 modelsBlock = ModbusBrandsFlowsKt.modbusModelsBlock(this.dbService, brand);
        Flow modelsFlow = FlowKt.flow(modelsBlock);
        kotlin.jvm.functions.Function2 modelsStep = ModbusBrandsFlowsKt.modbusLoadingStart();
        // onStart runs its action before the upstream flow starts, so the loading step always
        // comes before any model result.
        Flow chained = FlowKt.onStart(modelsFlow, modelsStep);
        return FlowKt.flowOn(chained, Dispatchers.getIO());
    }
}

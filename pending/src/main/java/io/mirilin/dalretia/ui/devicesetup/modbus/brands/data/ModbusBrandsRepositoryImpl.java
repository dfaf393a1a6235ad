package io.mirilin.dalretia.ui.devicesetup.modbus.brands.data;

import repository.ModbusBrandsRepository;

import io.mirilin.product.dalretia.services.device.modbus.ModbusDBService;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.d_2;

import kotlinx.coroutines.Dispatchers;

import flow.BlockFlow;
import flow.ChainedFlow;
import kotlinx.coroutines.flow.Flow;

public final class ModbusBrandsRepositoryImpl implements ModbusBrandsRepository {

    public final ModbusDBService dbService;
    /**
     * Always the shared empty list instance; nothing in this class replaces it.
     */
    public final EmptyList brandCache = EmptyList.INSTANCE;

    public ModbusBrandsRepositoryImpl(final ModbusDBService dbService) {
        this.dbService = dbService;
    }

    @Override
    public final Flow getBrands() {
        // Both queries run on Dispatchers.IO, so collectors may sit on the main thread while the
        // database work happens off it.
        return d_2.m(new ChainedFlow(new BlockFlow(new ModbusBrandsRepositoryImpl$getBrands$2(this, null)), new ModbusBrandsRepositoryImpl$getBrands$3(2, null)), Dispatchers.IO);
    }

    @Override
    public final Flow getModels(final String brand) {
        // Each call builds a fresh flow for the given brand, so nothing is shared between brands.
        ModbusBrandsRepositoryImpl$getModels$2 modelsBlock = new ModbusBrandsRepositoryImpl$getModels$2(this, brand, null);
        BlockFlow modelsFlow = new BlockFlow(modelsBlock);
        ModbusBrandsRepositoryImpl$getModels$3 modelsStep = new ModbusBrandsRepositoryImpl$getModels$3(2, null);
        ChainedFlow chained = new ChainedFlow(modelsFlow, modelsStep);
        return d_2.m(chained, Dispatchers.IO);
    }
}

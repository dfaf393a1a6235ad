package repository;

import kotlinx.coroutines.flow.Flow;

/**
 * The Modbus device brands and the models of one brand, as the Modbus setup's lists load them
 * from the local catalogue.
 */
public interface ModbusBrandsRepository {
    Flow getBrands();

    Flow getModels(String brand);
}

/*
 * Wraps a source Flow so that each collection passes the downstream collector inside a
 * MappingFlowCollector, letting one class serve several collector modes selected by an int. The
 * result of collect follows the suspend-function convention: the suspension marker when collection
 * suspended, otherwise Unit.
 */
package app.click;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

// Collects the source flow through a MappingFlowCollector whose mode is chosen by mapIndex.
public final class IndexedFlow implements Flow {
    /**
     * Chosen mode per value: 0 and 1 pass through unchanged, 2 through 5 become modes 3 through 6,
     * and any other value, negatives included, becomes mode 7.
     */
    public final int mapIndex;
    public final Flow source;

    public IndexedFlow(Flow source, int mapIndex) {
        this.mapIndex = mapIndex;
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (mapIndex) {
            case 0:
                Object collect = this.source.collect(new MappingFlowCollector(collector, 0), continuation);
                // COROUTINE_SUSPENDED must be returned as is so the caller suspends. Any other
                // completion result is replaced with Unit, because collect produces no value.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 1:
                Object collect2 = this.source.collect(new MappingFlowCollector(collector, 1), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
            case 2:
                // Index 2 maps to mode 3, so IndexedFlow(src, 2) collects with
                // MappingFlowCollector(collector, 3).
                Object collect3 = this.source.collect(new MappingFlowCollector(collector, 3), continuation);
                return collect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : Unit.INSTANCE;
            case 3:
                Object collect4 = this.source.collect(new MappingFlowCollector(collector, 4), continuation);
                return collect4 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect4 : Unit.INSTANCE;
            case 4:
                Object collect5 = this.source.collect(new MappingFlowCollector(collector, 5), continuation);
                return collect5 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect5 : Unit.INSTANCE;
            case 5:
                Object collect6 = this.source.collect(new MappingFlowCollector(collector, 6), continuation);
                return collect6 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect6 : Unit.INSTANCE;
            default:
                // Any index outside 0 through 5, for example 9 or -1, collects with mode 7.
                Object collect7 = this.source.collect(new MappingFlowCollector(collector, 7), continuation);
                return collect7 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect7 : Unit.INSTANCE;
        }
    }
}

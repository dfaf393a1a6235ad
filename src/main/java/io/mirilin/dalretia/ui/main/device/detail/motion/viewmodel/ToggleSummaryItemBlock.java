/*
 * Wraps one summary-item toggle as a coroutine body. The constructor keeps the view model, the
 * loaded records and the clicked item, and invoke passes all three to
 * ItemClickToggleKt.toggleSummaryItem in one synchronous step.
 */
package io.mirilin.dalretia.ui.main.device.detail.motion.viewmodel;

import app.motion.SummaryItem;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The block MotionItemClickListener launches for a clicked summary: the clicked group is toggled
 * and the list rebuilt from the loaded records.
 */
final class ToggleSummaryItemBlock
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final LordeRioViewModel viewModel;
    private final List historicalData;
    private final SummaryItem summaryItem;

    ToggleSummaryItemBlock(LordeRioViewModel viewModel, List historicalData,
            SummaryItem summaryItem, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.historicalData = historicalData;
        this.summaryItem = summaryItem;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        ItemClickToggleKt.toggleSummaryItem(viewModel, historicalData, summaryItem);
        // The block never suspends, so it finishes with Unit as soon as the toggle returns.
        return Unit.INSTANCE;
    }
}

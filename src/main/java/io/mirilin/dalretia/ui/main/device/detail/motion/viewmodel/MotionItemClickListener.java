/*
 * Starts ToggleSummaryItemBlock on a background coroutine when a SummaryItem with a non-zero count
 * is tapped and the view model has historical data.
 */
package io.mirilin.dalretia.ui.main.device.detail.motion.viewmodel;

import listener.ItemClickListener;

import app.motion.MotionListItem;
import app.motion.SummaryItem;

import android.view.View;

import java.util.List;

import kotlinx.coroutines.Dispatchers;

/**
 * Handles item clicks in the motion detail list.
 */
public final class MotionItemClickListener implements ItemClickListener {
    public final LordeRioViewModel viewModel;

    public MotionItemClickListener(LordeRioViewModel viewModel) {

        this.viewModel = viewModel;
    }

    @Override
    public final void onItemClick(View view, int position, Object item) {
        // A null item passes the cast but fails instanceof and is ignored; an item of another type
        // throws ClassCastException.
        MotionListItem listItem = (MotionListItem) item;

        if (listItem instanceof SummaryItem) {
            SummaryItem summaryItem = (SummaryItem) listItem;

            if (summaryItem.getCount() != 0) {
                List historicalData = viewModel.getHistoricalData();
                if (historicalData != null) {
                    // The view model acts as the coroutine scope, and the default dispatcher runs
                    // the work off the main thread.
                    kotlinx.coroutines.BuildersKt.launch(viewModel, Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ToggleSummaryItemBlock(viewModel, historicalData, summaryItem, null));
                }
            }
        }
    }

}

package io.mirilin.dalretia.ui.main.device.detail.motion.viewmodel;

import listener.ItemClickListener;

import items.ListItem;
import items.SummaryItem;

import android.view.View;

import java.util.List;

import dispatch.AppDispatchers;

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
        // A non-ListItem argument throws ClassCastException here; only SummaryItem clicks do
        // anything.
        ListItem listItem = (ListItem) item;

        if (listItem instanceof SummaryItem) {
            SummaryItem summaryItem = (SummaryItem) listItem;

            // Summaries with a zero count are ignored, so nothing is launched for an empty bucket.
            if (summaryItem.count != 0) {
                List historicalData = viewModel.historicalData;
                if (historicalData != null) {
                    // The work runs on the background dispatcher in the view model's scope, so it
                    // ends when that scope is cancelled.
                    kotlinx.coroutines.BuildersKt.launch(viewModel, AppDispatchers.background, kotlinx.coroutines.CoroutineStart.DEFAULT, new LordeRioViewModel$clickListener$1$onItemClick$1$1$1(viewModel, historicalData, summaryItem, null));
                }
            }
        }
    }

}

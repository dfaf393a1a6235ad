/*
 * Handles taps on a search-history row: the tapped keyword is passed to the owning view model's
 * saveSearchRecord, then posted, wrapped in a OneShot, to one of that view model's LiveData. The
 * label fixed at construction decides which fragment type the fragment is cast to and which
 * LiveData receives the keyword.
 */
package io.mirilin.dalretia.ui.main.home.search;

import app.customtabs.OneShot;
import listener.ItemClickListener;

import android.view.View;

import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment;
import io.mirilin.dalretia.storage.db.data.SearchHistoryInfo;

import kotlinx.coroutines.Dispatchers;

public final class SearchHistoryItemClickListener implements ItemClickListener {
    public final NDBaseFragment fragment;
    // 0: all-history screen, otherwise: search screen
    public final int label;

    public SearchHistoryItemClickListener(NDBaseFragment fragment, int label) {
        this.label = label;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View item, int index, Object data) {
        switch (this.label) {
            case 0: {
                SearchHistoryInfo info = (SearchHistoryInfo) data;
                // With label 0 the fragment must be a PostSearchAllHistoryFragment; any other type
                // throws ClassCastException here, before the null check.
                PostSearchAllHistoryViewModel viewModel = ((PostSearchAllHistoryFragment) this.fragment).getViewModel();
                // A null data item leaves the view model untouched.
                if (info != null) {
                    String keyword = info.getKeyword();
                    viewModel.saveSearchRecord(keyword);
                    // postValue hands the value to the main thread later, so observers see the
                    // keyword only after this call returns and after it was saved.
                    viewModel.getHistoryData().postValue(new OneShot(info.getKeyword()));
                }
                return;
            }
            default: {
                SearchHistoryInfo info = (SearchHistoryInfo) data;
                // Any non-zero label takes this branch, so the fragment must then be a
                // PostSearchFragment.
                PostSearchViewModel viewModel = ((PostSearchFragment) this.fragment).getViewModel();
                if (info != null) {
                    String keyword = info.getKeyword();
                    viewModel.saveSearchRecord(keyword);
                    viewModel.getSearchQuery().postValue(new OneShot(info.getKeyword()));
                }
                return;
            }
        }
    }
}

/*
 * Binds the settings bottom sheet to SettingMenuViewModel: the list uses the view model's adapter
 * in a vertical layout, taps are rerouted through select before they navigate, and a help icon is
 * shown only when the view model has a help URL.
 */
package io.mirilin.dalretia.ui.main.device.settingmenu

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.bottomsheet.binder.BottomSheetView

class SettingMenuView(context: Context) :
    BottomSheetView<SettingMenuViewModel>(context) {

    override val layoutId = R.layout.layout_setting_menu_bottom_sheet

    override fun bind(viewModel: SettingMenuViewModel, owner: LifecycleOwner) {
        view.findViewById<RecyclerView>(R.id.recycler_view).also {
            it.adapter = viewModel.adapter
            it.setLayoutManager(
                LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            )
        }
        // A chosen row closes the sheet (BottomSheetView.select); its navigation runs once the sheet is gone.
        val navigate = viewModel.navigationCallback
        // The old callback is read into navigate first; reading viewModel.navigationCallback
        // inside the lambda would make it call itself. Binding twice wraps the wrapper again.
        viewModel.navigationCallback = { uuid, item -> select { navigate?.invoke(uuid, item) } }
        // Without a helpUrl the icon keeps its layout visibility; the ?. skips layouts that lack
        // the icon.
        viewModel.helpUrl?.also { helpUrl ->
            view.findViewById<ImageView>(R.id.popup_image_help)?.also {
                it.visibility = View.VISIBLE
                it.setOnClickListener {
                    app.util.ContextUtils.openUrl(it.context, helpUrl)
                }
            }
        }
    }
}

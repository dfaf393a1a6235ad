/*
 * Bottom sheet that shows the cached gateways in a RecyclerView. bind stores the view model and
 * hooks the secondary button to an FAQ link listener. It then hands the gateway LiveData, this
 * view and the RecyclerView to a FragmentEventObserver tied to the given lifecycle.
 */
package io.mirilin.dalretia.ui.devicesetup.choosegateway

import android.content.Context
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import gateway.GatewayView
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.TextButton
import io.mirilin.dalretia.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import app.evbenia.ui.FaqLinkClickListener
import app.ui.observers.FragmentEventObserver

class ChooseGatewayBottomView(context: Context) :
    BottomSheetView<ChooseGatewayViewModel>(context), GatewayView {
    override val layoutId: Int
        get() = R.layout.bottom_sheet_choose_gateway
    lateinit var viewModel: ChooseGatewayViewModel
    var title = view.findViewById<TextView>(R.id.tv_choose_gateway_title)

    // Shown above the list only when there is more than one gateway to choose between.
    val hintView: TextView? = view.findViewById(R.id.tv_choose_gateway_hint)


    override fun bind(viewModel: ChooseGatewayViewModel, lifecycleOwner: LifecycleOwner) {
        this.viewModel = viewModel
        title = view.findViewById(R.id.tv_choose_gateway_title)

        val recyclerView = view.findViewById<RecyclerView>(R.id.gateways_recycler_view)
        view.findViewById<TextButton>(R.id.gateways_secondary_button)
                .setOnClickListener(
                        FaqLinkClickListener(1)
                )

        // gatewayList builds a new LiveData on every read, so each call to bind starts a fresh
        // database query once that LiveData is observed.
        this.viewModel.gatewayList.observe(lifecycleOwner, FragmentEventObserver(6, this, recyclerView))
    }

}

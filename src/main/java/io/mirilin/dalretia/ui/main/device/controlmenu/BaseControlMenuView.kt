/*
 * Base bottom sheet for device control menus. It inflates the shared control-menu layout and, in
 * bind, fills the header icon and device name from the view model. It then replaces the content
 * ViewStub with the subclass's layout and hands the inflated view to bindContentView. viewModel is
 * assigned first, so subclasses can use it while binding their content.
 */
package io.mirilin.dalretia.ui.main.device.controlmenu

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.EcnControlConfig
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

abstract class BaseControlMenuView<VM, T : EcnControlConfig, INFO : NDSelveVioInfo<*>> (context: Context) : BottomSheetView<VM>(context), CoroutineScope
where VM : DeviceControlMenuViewModel<INFO, T> {

    // MainScope runs on the main dispatcher, so coroutines launched through this view run on the
    // UI thread.
    private val scope = MainScope()

    final override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    // lazy defers findViewById until first use in bind, after the sheet's view exists.
    protected val iconView: ImageView by lazy { view.findViewById(R.id.header_icon) }
    protected val nameView: TextView by lazy { view.findViewById(R.id.name) }

    // Set at the start of bind; reading it before bind throws
    // UninitializedPropertyAccessException.
    lateinit var viewModel: VM

    final override val layoutId: Int get() {
        return R.layout.view_control_menu
    }

    /** Runs action once the sheet has closed, as select does; the menus' button listeners hand their control actions here. */
    fun runAction(action: () -> Any?) = select { action() }

    abstract fun getContentLayoutId(): Int
    abstract fun bindContentView(view: View)

    final override fun bind(viewModel: VM, owner: LifecycleOwner) {

        this.viewModel = viewModel

        iconView.setImageResource(viewModel.iconResId)
        nameView.text = viewModel.deviceData.deviceName

        // A ViewStub leaves the hierarchy once inflated, so a second bind finds null here: it
        // updates the header but leaves the content bound to the first view model.
        val viewStub = view.findViewById<ViewStub?>(R.id.stub_content)
        if (null != viewStub) {
            viewStub.layoutResource = getContentLayoutId()
            val inflatedView = viewStub.inflate()
            bindContentView(inflatedView)
        }

    }
}

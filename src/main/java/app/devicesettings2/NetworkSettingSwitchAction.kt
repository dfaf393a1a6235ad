/*
 * Runs after a network switch action returns a result. It sets the affected switch to the opposite
 * of wasChecked and then shows an error. The STABLE_SWITCH and AP_MODE_SWITCH types cast the
 * fragment to AttoNetworkSettingFragment and pass the error code to its showErrorDialog. Any other
 * type casts the fragment to EdgeNetworkSettingFragment and builds the dialog here. Error code
 * 40303 gets a vertical two-action dialog that names the gateway, and its secondary action is
 * handled by EdgeDialogActionHandler(edgeFragment, 2). Any other code gets a general error dialog
 * whose dismissal goes to EdgeDialogActionHandler(edgeFragment, 3).
 */
package app.devicesettings2

import android.content.Context
import app.customtabs.Resource
import devicesettings.BaseSettingFragment
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.MessageText
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.ui.devicesettings.network.AttoNetworkSettingFragment
import io.mirilin.dalretia.ui.devicesettings.network.EdgeNetworkSettingFragment

class NetworkSettingSwitchAction internal constructor(fragment: BaseSettingFragment<*, *>, wasChecked: Boolean,
                                                      result: Resource<*>, type: Int) : () -> Any {
    private val type: Int
    private val fragment: BaseSettingFragment<*, *>
    private val wasChecked: Boolean
    private val result: Resource<*>

    override fun invoke(): Any {
        when (type) {
            STABLE_SWITCH -> {
                // Passing a fragment that does not match the type makes this cast throw
                // ClassCastException.
                val stableFragment: AttoNetworkSettingFragment = fragment as AttoNetworkSettingFragment
                stableFragment.stableConnectionSwitchItem.switchButton.isChecked = !wasChecked
                stableFragment.showErrorDialog(result.errorCode)
            }
            AP_MODE_SWITCH -> {
                val apFragment: AttoNetworkSettingFragment = fragment as AttoNetworkSettingFragment
                apFragment.apModeSwitchItem.switchButton.isChecked = !wasChecked
                apFragment.showErrorDialog(result.errorCode)
            }
            else -> {
                val edgeFragment: EdgeNetworkSettingFragment = fragment as EdgeNetworkSettingFragment
                // In the edge branch the switch is set before any dialog is built, so it changes
                // even if the dialog later fails.
                edgeFragment.apModeSwitchItem.switchButton.isChecked = !wasChecked
                val errorCode: Int = result.errorCode
                val gatewayInfo: GatewayInfo? = edgeFragment.getViewModel().resultLiveData.getValue()?.data as GatewayInfo?
                val gatewayName: String = gatewayInfo?.name ?: ""
                // requireContext and getString throw IllegalStateException when the fragment is
                // not attached. That exception is caught and only printed, so in that case no
                // dialog appears.
                try {
                    if (errorCode == 40303) {
                        val config = DialogConfig(0,
                                type = NDDialog.Type.VERTICAL_ACTION,
                                title = String.format(edgeFragment.getString(R.string.another_user_pair_device), gatewayName),
                                message = MessageText(String.format(edgeFragment.getString(R.string.title_confirm_to_create_new_ownership), gatewayName)),
                                mainAction = StyledDialogParams(edgeFragment.getString(R.string.btn_ok), null),
                                secondaryAction = StyledDialogParams(edgeFragment.getString(R.string.title_create_new_ownership), null).apply {
                                    callback = EdgeDialogActionHandler(edgeFragment, 2)
                                }
                        )
                        edgeFragment.showDialog(config)
                    } else {
                        val context: Context = edgeFragment.requireContext()
                        val config: DialogConfig = context.createGeneralErrorConfig(errorCode, mainDismissCallback =
                                EdgeDialogActionHandler(edgeFragment, 3))
                        edgeFragment.showDialog(config)
                    }
                } catch (ex: IllegalStateException) {
                    ex.printStackTrace()
                }
            }
        }
        return Unit
    }

    /**
     * These values select the Atto branches. Any other type value selects the Edge branch.
     */
    companion object {
        const val STABLE_SWITCH = 0
        const val AP_MODE_SWITCH = 1
    }

    init {
        this.type = type
        this.fragment = fragment
        this.wasChecked = wasChecked
        this.result = result
    }
}

/*
 * Maps values from one flow into a different action for each integer case, fixed at construction
 * by caseId, and reads target and payload as whatever that case needs. Cases 0 and 1 wrap each
 * value in an ERROR Resource and forward it to the downstream collector held in target. Case 3
 * does the same with a flag derived from an online status. Case 2 updates a header view, and every
 * other caseId navigates from a setup fragment. Case 4 stores the first value the predicate
 * accepts into the shared ref. Each case casts target and payload to its own types, so a
 * mismatched pairing throws ClassCastException on the first emit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// kotlinx.coroutines keeps AbortFlowException internal; case 4 aborts the flow with it as first() does.

package dalretia.flowmapping

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.navigation.fragment.findNavController
import app.device.status.DisabledFlag
import app.device.status.EnabledFlag
import app.device.status.FlagBase
import app.device.status.HemsDeviceHolder
import ui.guiding.GuidingUiState as GuidingPageItem
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.mainheader.MainHeader
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.devicesettings.network.guidingpage.GuidingPageFragment
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupNameFragment
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import app.ui.nav.NavigationHelper
import app.customtabs.Resource

/**
 * Shared collector whose behaviour is selected by [caseId]; [target] and [payload]
 * carry the case-specific collaborators.
 */
class FlowResultMapper(
    val caseId: Int,
    val target: Any?,
    val payload: Any?
) : FlowCollector<Any?> {

    // Collector for "first element matching the predicate": stores the match and aborts the flow.
    constructor(predicate: suspend (Any?) -> Boolean, result: Ref.ObjectRef<Any?>) : this(4, predicate, result)

    override suspend fun emit(value: Any?) {
        when (caseId) {
            0 -> {
                // Wraps the value into an error resource built from the failed response
                val response = payload as NDDalretiaResponse<*>
                // The code falls back to 0 when the response has no ndError or its code is null.
                val code = response.ndError?.code ?: 0
                val resource = Resource(Status.ERROR, value, code, response.exception)
                (target as FlowCollector<Any?>).emit(resource)
            }

            1 -> {
                // Wraps the value into an error resource built from the caught exception
                val exception = payload as Exception
                // No response exists on this path, so -1 stands in for the error code.
                val resource = Resource(Status.ERROR, value, -1, exception)
                (target as FlowCollector<Any?>).emit(resource)
            }

            2 -> {
                val fragment = target as GuidingPageFragment
                val headerView = payload as View
                val selectedItem = value as GuidingPageItem
                val headerImage = headerView.findViewById<ImageView>(R.id.headerImage)
                // Each view is looked up and null-checked on its own, so a header missing the
                // image still gets its texts, and the other way round.
                if (headerImage != null) {
                    headerImage.setImageResource(selectedItem.imageRes)
                }
                val mainHeader = headerView.findViewById<MainHeader>(R.id.headerLayout)
                if (mainHeader != null) {
                    mainHeader.headline = fragment.getString(selectedItem.titleResId)
                }
                if (mainHeader != null) {
                    mainHeader.subtitle = fragment.getString(selectedItem.subtitleResId)
                }
            }

            3 -> {
                val status = value as NDDevice.OnlineStatus?
                val localHemsDeviceHolder = payload as HemsDeviceHolder
                // The flag is read before it is cleared, so only the first emission after the
                // holder is enabled carries true. For example, with enabled true, ONLINE yields
                // DisabledFlag(true); a later OFFLINE yields EnabledFlag(false).
                val isFirst = localHemsDeviceHolder.enabled
                // Only ONLINE gives DisabledFlag; any other status, including null, gives
                // EnabledFlag.
                val flagBase: FlagBase = if (status == NDDevice.OnlineStatus.ONLINE) {
                    DisabledFlag(isFirst)
                } else {
                    EnabledFlag(isFirst)
                }
                localHemsDeviceHolder.enabled = false
                (target as FlowCollector<FlagBase>).emit(flagBase)
            }

            4 -> {
                val predicate = target as suspend (Any?) -> Boolean
                val matches: Boolean = predicate(value)
                // A value that does not match returns normally, so collection goes on to the next
                // one.
                if (matches) {
                    (payload as Ref.ObjectRef<Any?>).element = value
                    throw AbortFlowException(this)
                }
            }

            else -> {
                // A null value throws here, because the cast is to a non-null Boolean.
                val navigateFlag = value as Boolean
                val bundle = payload as Bundle?
                val fragment = target as DeviceSetupNameFragment
                // True goes through NavigationHelper to the event screen, and false navigates
                // directly to the install screen; both pass the bundle, which may be null.
                if (navigateFlag) {
                    NavigationHelper.safeNavigate(
                        fragment.findNavController(),
                        R.id.action_device_setup_name_to_device_setup_event,
                        bundle
                    )
                } else {
                    fragment.findNavController()
                        .navigate(R.id.action_device_setup_name_to_start_install_hems, bundle)
                }
            }
        }
    }
}

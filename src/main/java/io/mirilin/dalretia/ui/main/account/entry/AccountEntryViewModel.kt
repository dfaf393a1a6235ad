/*
 * Builds the account screen's menu ids and fetches the contact-us details for that screen. The
 * menu starts with four fixed ids. On creation the view model calls isSupportDealerAssociation
 * asynchronously, and when it returns true it republishes the list with the master unit id
 * appended. getContactUsInfo returns a cold flow. Each collection emits a loading state, calls the
 * contact URL service, and then emits a web link, a mail payload with device and gateway details,
 * or an error, each wrapped in OneShot.
 */
package io.mirilin.dalretia.ui.main.account.entry

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import contact.ContactWebSite
import support.info.ContactMailInfo
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.agent.UserAgent
import io.mirilin.dalretia.data.appsetting.AppAttrRepository
import io.mirilin.dalretia.data.appsetting.AppSettingRepository
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDContactType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.customtabs.OneShot
import app.customtabs.Resource

class AccountEntryViewModel(
    private val appAttrRepository: AppAttrRepository,
    private val appSettingRepository: AppSettingRepository,
    private val deviceRepository: HemsDeviceRepository
) : ViewModel() {
    /**
     * Observers see these four ids at once, and the init block may replace the list one time.
     */
    private val visibleItems = MutableStateFlow<List<Int>>(
        listOf(
            R.id.menu_my_center,
            R.id.menu_device_list,
            R.id.menu_setting,
            R.id.menu_help
        )
    )

    val visibleItemsState = visibleItems.asStateFlow()

    init {
        val items = ArrayList<Int>()

        // The current list is copied so the base ids stay first. The new list is assigned whole,
        // so a collector sees one update, for example five ids when the check is true.
        items.addAll(visibleItems.value)
        viewModelScope.launch {
            val hasGateway = appAttrRepository.isSupportDealerAssociation()
            if (hasGateway) {
                items.add(R.id.menu_master_unit)
            }

            visibleItems.value = items
        }
    }

    fun getContactUsInfo() = flow<OneShot<Resource<Any?>>> {
        val contactInfo = appSettingRepository.run { service.getContactURL() }

        // An unsuccessful response ends the flow with an error that carries its code and message.
        if (!contactInfo.isSuccessful) {
            emit(OneShot(Resource(Status.ERROR, null, contactInfo.code, Exception(contactInfo.message))))
            return@flow
        }

        val contact = contactInfo.body
        val method = contact?.type
        // A null body or type falls to else and emits an error, even though the request itself
        // succeeded.
        when (method) {
            NDContactType.URL -> {
                // A missing link becomes an empty string rather than an error.
                val link = contact?.link ?: ""

                emit(OneShot(Resource(Status.SUCCESS, ContactWebSite(link))))
            }

            NDContactType.EMAIL -> {
                val gatewayList = deviceRepository.getGatewayPidList()
                val link = contact?.link ?: ""
                // If account info is not loaded, the mail payload carries an empty email.
                val email = UserAgent.accountInfo?.email ?: ""
                val devInfo = ContactMailInfo(
                    link,
                    email,
                    "Android " + Build.VERSION.RELEASE,
                    "${Build.MANUFACTURER} ${Build.MODEL}",
                    gatewayList
                )

                emit(OneShot(Resource(Status.SUCCESS, devInfo)))
            }

            else -> {
                emit(OneShot(Resource(Status.ERROR, null, contactInfo.code, Exception(contactInfo.message))))
            }
        }
    }.onStart {
        // Report loading before the contact request starts
        emit(OneShot(Resource(Status.LOADING, null)))
    }
}

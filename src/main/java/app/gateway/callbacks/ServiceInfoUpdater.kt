/*
 * Deferred UI step for the service permission fragment, queued by the permission observer.
 * Depending on its mode, it shows a general error dialog for the result's code or fills the
 * service summary and permission text from the loaded data.
 */
package app.gateway.callbacks

import app.customtabs.Resource
import io.mirilin.dalretia.R
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.dalretia.storage.cache.data.ServiceDetailEntity
import io.mirilin.dalretia.ui.main.service.detail.ServicePermissionFragment

class ServiceInfoUpdater(
        private val fragment: ServicePermissionFragment,
        private val result: Resource<*>,
        private val branch: Int
) : Function0<Any?> {
    /**
     * The two-argument form selects mode 1, the summary fill.
     */
    constructor(result: Resource<*>, fragment: ServicePermissionFragment) : this(fragment, result, 1)

    override fun invoke(): Any? {
        when (branch) {
            0 -> {
                // Modes 0 and 2 both show the error dialog for result.errorCode and differ only in
                // the second argument given to BackPressDialogListener; either way, dismissing
                // calls onBackPressed.
                fragment.showDialog(
                        fragment.requireContext().createGeneralErrorConfig(
                                result.errorCode,
                                mainDismissCallback = BackPressDialogListener(fragment, 1)
                        )
                )
            }
            1 -> {
                (result.data as ServiceDetailEntity?)?.let {
                    (fragment.binding.modelService.summary).text = String.format(
                            fragment.getString(R.string.ND_service_list_item_provider_name),
                            it.info.provider
                    )
                    fragment.showPermissionText(it.privacy)
                }
            }
            else -> {
                fragment.showDialog(
                        fragment.requireContext().createGeneralErrorConfig(
                                result.errorCode,
                                mainDismissCallback = BackPressDialogListener(fragment, 0)
                        )
                )
            }
        }
        return Unit
    }

}

/*
 * Observer function with two uses, chosen by which constructor built it. For the Edge network
 * settings fragment, it turns AP-mode request states into a loading dialog or a dismissal. For
 * `RealTimeViewModel`, it publishes usage values and extremes, negating them when `replace` is
 * true. It then returns a OneShot that carries only the status.
 */
package app.devicesettings2

import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.devicesettings.network.EdgeNetworkSettingFragment
import io.mirilin.dalretia.ui.main.device.detail.smartmeter.viewmodel.RealTimeViewModel

/**
 * `branch` 0 pairs `owner` with the fragment and 1 pairs it with the view model, so the casts
 * below match whichever constructor was used.
 */
class EdgeStateObserver private constructor(private val owner: Any, private val replace: Boolean, private val branch: Int
): Function1<Any?, Any?> {

    constructor(fragment: EdgeNetworkSettingFragment, replace: Boolean
    ): this(fragment, replace, 0)
    constructor(replace: Boolean, model: RealTimeViewModel
    ): this(model, replace, 1)

    override fun invoke(it: Any?): Any? {

        return when(branch) {
            0 -> {
                // In fragment mode the input must be a OneShot, and a null inner resource leads to
                // no action.
                val oneShot = it as OneShot<*>
                val resource = oneShot.take() as Resource<*>?
                val status = resource?.status
                val fragment = owner as EdgeNetworkSettingFragment
                when(status) {
                    Status.LOADING -> fragment.showLoadingDialog(1002, timeout = 60000L)
                    Status.SUCCESS -> fragment.dismissDialog(null)
                    // ERROR can only arise from a non-null resource, so `resource!!` holds. The
                    // failed resource goes to `NetworkSettingSwitchAction`.
                    Status.ERROR -> fragment.dismissDialog(
                        NetworkSettingSwitchAction(fragment,
                            replace, resource!!, 2))
                    else -> {}
                }
                // Fragment mode has no result to pass on.
                Unit
            }
            else -> {
                val resource = it as Resource<*>
                val status = resource.status
                val model = owner as RealTimeViewModel
                val data = resource.data
                when(status) {

                    Status.SUCCESS -> {
                        val filtered = when {
                            // Without `replace`, the values pass through unchanged. With it,
                            // `negateValues` is applied, and a null list stays null.
                            !replace -> data as List<Float?>?
                            else -> (data as ArrayList<Float?>?)?.let { model.negateValues(it) }
                        }
                        // A null list is published as empty, so observers never receive null here.
                        model.rawUsage.postValue(filtered ?: emptyList())
                        model.publishExtremes(filtered)
                        // The values themselves are not carried forward, only their status.
                        OneShot(Resource(Status.SUCCESS, null))
                    }
                    Status.ERROR -> OneShot(Resource(Status.ERROR, null, resource.errorCode, resource.exception))

                    Status.LOADING -> {
                        // Old extremes are cleared while a new load runs.
                        model.maxValueSource.postValue(null)
                        model.minValueSource.postValue(null)
                        OneShot(Resource(Status.LOADING, null))
                    }

                    Status.INTERMEDIATE -> {
                        val filtered = when {
                            !replace -> data as List<Float?>?
                            else -> (data as ArrayList<Float?>?)?.let { model.negateValues(it) }
                        }
                        model.rawUsage.postValue(filtered ?: arrayListOf())
                        model.publishExtremes(data as List<Float?>?)
                        OneShot(Resource(Status.INTERMEDIATE, null))
                    }
                }
            }
        }
    }
}

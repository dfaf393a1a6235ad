/*
 * Implements one Function1 whose behaviour is chosen by switchId, so a single class can serve as
 * many different callbacks. These include UI reactions to status wrappers, small view updates, a
 * Resource mapping step, and database reads and writes that take a SQLiteConnection as p1. Each
 * branch casts receiver, argument and p1 to the types that branch expects, so a caller must pair a
 * switchId with matching values or the cast throws ClassCastException. UI and insert branches
 * return Unit, branch 4 returns a new Resource, and read branches return a list, one entity or
 * null. Branches 21 to 28 hand off to private helpers that read the same two captured fields.
 */
package app.dispatch

import io.mirilin.dalretia.R
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.RoomRawQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.analytics.Analytics
import app.binding.EcnScanBinding
import app.callback.DetailPageAdapter
import app.cam.list.CameraVideoFilter
import app.solvotec.FragmentErrorHandler as FragmentUiAction
import converter.ServiceConverters
import app.customtabs.OneShot
import app.customtabs.Resource
import app.dashboard.device.DarfonDeviceInfo
import app.dashboard.device.DeviceEntryAdapter
import app.dashboard.device.TypedRunnable
import app.selrero.ChartSeries
import app.devicelink.DeviceLinkState
import com.google.android.exoplayer2.source.MediaSource
import app.modbus.DeviceSetupActionTask
import items.UsageReportPost
import ui.signin2.SignInOption
import app.storage.query.DeviceCardCacheDao
import app.storage.query.GatewayKeyDao
import app.storage.query.GatewayStatusDao
import app.storage.query.DeviceCardDao
import app.storage.query.MyServiceDao
import app.storage.query.HomeDatabaseHolder
import query.CacheMigrations_Impl
import query.DeviceNetStatusDao_Impl
import app.storage.query.ServiceDetailDao
import app.util2.TextInputUtils
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.NetworkBoundResource
import io.mirilin.dalretia.storage.cache.dao.VideoDao_Impl
import io.mirilin.dalretia.storage.cache.data.DeviceCardCacheInfo
import io.mirilin.dalretia.storage.cache.data.SelreRoCacheData
import io.mirilin.dalretia.storage.cache.data.GatewayExchangedKey
import io.mirilin.dalretia.storage.cache.data.GatewayNetworkStatus
import io.mirilin.dalretia.storage.cache.data.HomePostCacheInfo
import io.mirilin.dalretia.storage.cache.data.MyServiceEntity
import io.mirilin.dalretia.storage.cache.data.PostInfo
import io.mirilin.dalretia.storage.cache.data.SearchPost
import io.mirilin.dalretia.storage.cache.data.ServiceDetailEntity
import io.mirilin.dalretia.storage.cache.data.ServiceEntity
import io.mirilin.dalretia.storage.cache.data.VideoInfo
import io.mirilin.dalretia.storage.db.dao.AccountInfoDao_Impl
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.AccountInfo
import io.mirilin.dalretia.ui.devicesettings.linkdevice.CamLinkDeviceFragment
import io.mirilin.dalretia.ui.devicesetup.modbus.paramsetting.view.ModbusParamsFragment
import io.mirilin.dalretia.ui.devicesetup.wifiscan.ble.BaseWiFiFragment
import io.mirilin.dalretia.ui.main.device.detail.cam.fragment.SolvoTecFragment
import io.mirilin.dalretia.ui.main.device.detail.darfonpoc.DarfonDetailFragment
import io.mirilin.dalretia.ui.main.device.detail.darfonpoc.DarfonDetailViewModel
import io.mirilin.dalretia.ui.main.device.detail.selrero.viewmodel.SelreRoDetailViewModel
import io.mirilin.dalretia.ui.signin.entry.SigninEntryFragment
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.appsetting.model.v1.AuthProvider
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.post.model.v2.ReportFooter
import io.mirilin.product.dalretia.services.store.model.v1.NDServiceCategory
import io.mirilin.product.dalretia.services.store.model.v1.NDServiceInfo
import io.mirilin.product.libraryshared.gateway.ble.BleConfig
import util.DimensionUtils

/**
 * Shared callback that runs one of several small actions, chosen by [switchId],
 * on the two captured values [receiver] and [argument].
 */
@Suppress("UNCHECKED_CAST")
class MultiActionLambda(
    val switchId: Int,
    val receiver: Any?,
    val argument: Any?,
) : Function1<Any?, Any?> {
    /**
     * Dispatches on switchId on every call. receiver and argument are fixed at construction while
     * p1 changes per call, so one instance can be invoked many times. Any switchId outside 0 to 28
     * falls into the final else branch, which runs the account lookup by email.
     */
    override fun invoke(p1: Any?): Any? {
        return when (switchId) {
            0 -> {
                // A null handler is allowed and the safe call skips it. argument must be a Pair
                // and only its second element is passed on. Because the safe call short-circuits,
                // the Pair cast is evaluated only when a handler exists.
                val handler = receiver as Function1<Any?, Any?>?
                handler?.invoke((argument as Pair<*, *>).second)
                Unit
            }
            1 -> {
                // p1 is the expanded flag. The detail text is visible only when it has text and
                // the item is expanded. For example, expanded=true with empty text still gives
                // GONE, and expanded=false always gives GONE.
                val expanded = p1 as Boolean
                (receiver as PostItemView).detailText.run {
                    visibility = if (text.isNotEmpty() && expanded) View.VISIBLE else View.GONE
                }

                // The analytics event fires on each call with expanded=true, whether or not the
                // text became visible, and never when collapsing.
                if (expanded) {
                    val postData = argument as UsageReportPost
                    Analytics.logPostMoreView(postData.id, postData.usageReport.title)
                }
                Unit
            }
            2 -> {
                // The content taken from the OneShot is cast to a nullable Resource. A null result
                // makes status null, which reaches the else branch and changes nothing.
                val reservation = (p1 as OneShot<*>).getContentIfNotHandled() as Resource<*>?
                val fragment = receiver as SolvoTecFragment
                when (reservation?.status) {
                    // INTERMEDIATE and LOADING are handled alike and only turn the loading
                    // indicator on.
                    Status.INTERMEDIATE, Status.LOADING -> fragment.videoPlayer.showLoading = true
                    Status.SUCCESS -> {
                        fragment.videoPlayer.showLoading = false
                        // The live session is cleared and both players are released before the new
                        // source is set. This order keeps the recorded clip from starting while a
                        // previous live or recorded stream still holds the player.
                        fragment.webRTCViewModel.replaceSession(null)
                        fragment.videoPlayer.releaseLivePlayer()
                        fragment.videoPlayer.releasePlayer()
                        // argument is the filter captured at creation; its videoInfo is what
                        // setPlayback receives alongside the new source.
                        val filter = argument as CameraVideoFilter
                        // reservation is non-null on this path, but its data may still be null,
                        // and a null source is passed to setPlayback unchanged.
                        val source = reservation?.data as MediaSource?
                        fragment.videoPlayer.setPlayback(filter.videoInfo, source)
                        fragment.videoPlayer.run {
                            controller.run {
                                // player is nullable. If it is absent, playWhenReady is skipped,
                                // but the delayed message and the controls still run.
                                player?.setPlayWhenReady(true)
                                // Queues an empty message with what=0 on the controller's handler,
                                // to be delivered 80 ms later.
                                handler.sendEmptyMessageDelayed(0, 80L)
                            }
                            showControls(true)
                        }
                    }
                    // On ERROR only the loading indicator is cleared. The players are not
                    // released, so whatever was playing before stays in place.
                    Status.ERROR -> fragment.videoPlayer.showLoading = false
                    else -> Unit
                }
                Unit
            }
            3 -> {
                // Only SUCCESS with non-null data touches the adapter. LOADING, ERROR and a
                // SUCCESS whose data is null all leave it unchanged.
                val result = p1 as Resource<*>
                when (result.status) {
                    Status.SUCCESS -> {
                        val info = result.data as DarfonDeviceInfo?
                        if (info != null) {
                            val modelType = info.accessoryInfo.model
                            val adapter = receiver as DeviceEntryAdapter
                            // selectedModel is assigned before submitList, so it already holds the
                            // new model when the new accessory list arrives.
                            adapter.selectedModel = modelType
                            // TypedRunnable 0 pairs the detail fragment from argument with this
                            // info, and it is installed as the adapter's refresher before the list
                            // is submitted.
                            val action = TypedRunnable(0, argument as DarfonDetailFragment, info)
                            val newList = info.accessories
                            adapter.setRefresher(action)
                            adapter.submitList(newList)
                            // pendingCallback is reset to null after every successful update,
                            // never on other statuses.
                            adapter.pendingCallback = null
                        }
                    }
                    else -> Unit
                }
                Unit
            }
            4 -> {
                // Unlike the other UI branches, this one returns a value: it maps the incoming
                // Resource to a Resource of DarfonDeviceInfo. The when has no else, so these four
                // cases must cover every Status value.
                val result = p1 as Resource<*>
                when (result.status) {
                    // LOADING and ERROR drop any data. ERROR keeps the original errorCode and
                    // exception, so the failure details survive the mapping.
                    Status.LOADING -> Resource(Status.LOADING, null)
                    Status.ERROR -> Resource(
                        Status.ERROR,
                        null,
                        result.errorCode,
                        result.exception
                    )
                    // INTERMEDIATE is promoted to SUCCESS. If the result carries no AccessoryInfo,
                    // the one captured in receiver is used instead. For example, an INTERMEDIATE
                    // with null data yields SUCCESS built from the receiver info. Non-null data of
                    // another type throws on the cast.
                    Status.INTERMEDIATE, Status.SUCCESS -> {
                        val info = result.data as AccessoryInfo? ?: receiver as AccessoryInfo
                        Resource(
                            Status.SUCCESS,
                            DarfonDeviceInfo((argument as DarfonDetailViewModel).context, info)
                        )
                    }
                }
            }
            5 -> {
                // With true, the current text of the binding's valueInput is copied into the view
                // model. With false, the value is reset to an empty string.
                val result = p1 as Boolean
                val text = if (result) {
                    TextInputUtils.getText((receiver as EcnScanBinding).valueInput as TextInput)
                } else {
                    ""
                }
                (argument as ModbusParamsFragment).viewModel.inputValue.value = text
                Unit
            }
            6 -> {
                // Same unwrap as branch 2. A null Resource, or a status other than LOADING,
                // SUCCESS or ERROR, does nothing.
                val monitor = (p1 as OneShot<*>).getContentIfNotHandled() as Resource<*>?
                val fragment = receiver as ModbusParamsFragment
                when (monitor?.status) {
                    // LOADING shows a dialog at once, while SUCCESS and ERROR go through
                    // enqueueDialog with an object that carries the monitor Resource and the
                    // fragment.
                    Status.LOADING -> fragment.showLoadingDialog(0)
                    // argument must be a String here. It is passed with the monitor, the fragment
                    // and 0 into DeviceSetupActionTask.
                    Status.SUCCESS -> fragment.enqueueDialog(
                        DeviceSetupActionTask(
                            monitor,
                            fragment,
                            argument as String,
                            0
                        )
                    )
                    // The error path uses FragmentUiAction code 2 and does not read argument at
                    // all.
                    Status.ERROR -> fragment.enqueueDialog(
                        FragmentUiAction(
                            2,
                            monitor,
                            fragment
                        )
                    )
                    else -> Unit
                }
                Unit
            }
            7 -> {
                // Builds an ERROR Resource whose data is p1 rather than null, so a failed response
                // can still carry data supplied at call time. The error code falls back to 0 when
                // the response has no ndError, and the response's exception is passed through.
                val repo = receiver as NetworkBoundResource<Any?, *>
                val response = argument as NDDalretiaResponse<*>
                repo.postResourceIfChanged(
                    Resource(
                        Status.ERROR,
                        p1,
                        response.ndError?.code ?: 0,
                        response.exception
                    )
                )
                Unit
            }
            8 -> {
                // Same unwrap and null handling as branches 2 and 6. Only LOADING, SUCCESS and
                // ERROR react.
                val link = (p1 as OneShot<*>).getContentIfNotHandled() as Resource<*>?
                val fragment = receiver as CamLinkDeviceFragment
                when (link?.status) {
                    Status.LOADING -> fragment.showLoadingDialog(0)
                    // SUCCESS passes the DeviceLinkState from argument with code 3. ERROR passes
                    // the fragment first and the Resource second with code 4, a different argument
                    // order from the success case.
                    Status.SUCCESS -> fragment.enqueueDialog(
                        FragmentUiAction(
                            3,
                            argument as DeviceLinkState,
                            fragment
                        )
                    )
                    Status.ERROR -> fragment.enqueueDialog(
                        FragmentUiAction(
                            4,
                            fragment,
                            link
                        )
                    )
                    else -> Unit
                }
                Unit
            }
            9 -> {
                // The tab is stored on the view model first, so it is recorded even when no chart
                // item matches below.
                val tab = p1 as SelreRoCacheData.SelectedTab
                val viewModel = receiver as SelreRoDetailViewModel
                viewModel.selectedTab = tab
                // Only the first chart item with type 0 is updated. If none exists, the page
                // adapter keeps its old items.
                val chartItem = viewModel.chartItems.firstOrNull { it.type == 0 }
                if (chartItem != null) {
                    (chartItem as? ChartSeries)?.selectedTab = tab
                    val pages = viewModel.selectedItems()
                    (argument as DetailPageAdapter).setItems(pages)
                }
                Unit
            }
            10 -> {
                // Builds the sign-in buttons at run time inside fragment.fragment. Views are
                // stacked upward: the lowest is anchored 62 dp above the container bottom, and
                // each next view sits above the previous one through bottomToTop. For that reason
                // each view must be created and assigned before the view above it reads its id.
                val option = p1 as SignInOption
                val fragment = receiver as SigninEntryFragment
                val autoSignInInfo = option.autoSignInInfo
                val view = argument as View
                // There are four layouts: auto sign-in with more than one provider, auto sign-in
                // with one or none, no auto sign-in with more than one, and no auto sign-in with
                // one or none. For example, enabled with two providers gives, bottom to top,
                // sign-up, manual, text, CityOS, biometrics and greeting.
                if (autoSignInInfo.enabled) {
                    if (option.availableAuthProvider.size > 1) {
                        // A missing account gives an empty name, so the greeting reads "Hi!" with
                        // an empty second line.
                        val name = autoSignInInfo.account?.email ?: ""

                        fragment.signUp = fragment.createAltOutlinedButton(view).apply {
                            fragment.fragment.addView(
                                this,
                                ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                                    bottomToBottom = fragment.fragment.id
                                    // Horizontal margins are 26 dp on both sides throughout.
                                    // Vertical gaps are 16 dp between stacked views and 30 dp
                                    // under the greeting. Each dpToPx result is truncated with
                                    // toInt.
                                    bottomMargin = DimensionUtils.dpToPx(62f).toInt()
                                    marginStart = DimensionUtils.dpToPx(26f).toInt()
                                    marginEnd = DimensionUtils.dpToPx(26f).toInt()
                                }
                            )
                        }

                        fragment.signInManually = fragment.createOutlinedButton(view).apply {
                            fragment.fragment.addView(
                                this,
                                ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                                    // Anchors to signUp's id, so signUp must already be assigned
                                    // by the step above.
                                    bottomToTop = fragment.signUp.id
                                    bottomMargin = DimensionUtils.dpToPx(16f).toInt()
                                    marginStart = DimensionUtils.dpToPx(26f).toInt()
                                    marginEnd = DimensionUtils.dpToPx(26f).toInt()
                                }
                            )
                        }

                        // The text view is not stored on the fragment. The CityOS button above
                        // reads its id from this local variable.
                        val createTextView = fragment.createTextView(view)
                        fragment.fragment.addView(
                            createTextView,
                            ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                                bottomToTop = fragment.signInManually.id
                                bottomMargin = DimensionUtils.dpToPx(16f).toInt()
                                marginStart = DimensionUtils.dpToPx(26f).toInt()
                                marginEnd = DimensionUtils.dpToPx(26f).toInt()
                            }
                        )

                        fragment.signInCityOS = fragment.createMaterialButton(view).apply {
                            fragment.fragment.addView(
                                this,
                                ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                                    bottomToTop = createTextView.id
                                    bottomMargin = DimensionUtils.dpToPx(16f).toInt()
                                    marginStart = DimensionUtils.dpToPx(26f).toInt()
                                    marginEnd = DimensionUtils.dpToPx(26f).toInt()
                                }
                            )
                        }

                        fragment.signInWithBiometrics = fragment.createFilledButton(view).apply {
                            fragment.fragment.addView(
                                this,
                                ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                                    // Biometrics sits on top of CityOS, which is why signInCityOS
                                    // is assigned just before this step.
                                    bottomToTop = fragment.signInCityOS.id
                                    bottomMargin = DimensionUtils.dpToPx(16f).toInt()
                                    marginStart = DimensionUtils.dpToPx(26f).toInt()
                                    marginEnd = DimensionUtils.dpToPx(26f).toInt()
                                }
                            )
                        }

                        fragment.fragment.addView(
                            TextView(view.context).apply {
                                text = "Hi!\n$name"
                                // This greeting uses multi_action_text_appearance_2, while the
                                // one-provider layout below uses multi_action_text_appearance.
                                setTextAppearance(R.style.multi_action_text_appearance_2)
                                gravity = Gravity.CENTER
                            },
                            ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                                bottomToTop = fragment.signInWithBiometrics.id
                                bottomMargin = DimensionUtils.dpToPx(30f).toInt()
                                marginStart = DimensionUtils.dpToPx(26f).toInt()
                                marginEnd = DimensionUtils.dpToPx(26f).toInt()
                            }
                        )
                    } else {
                        // Same stack as the branch above without the CityOS button and text view,
                        // so biometrics sits directly over the manual button.
                        val name = autoSignInInfo.account?.email ?: ""

                        fragment.signUp = fragment.createAltOutlinedButton(view).apply {
                            fragment.fragment.addView(
                                this,
                                ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                                    bottomToBottom = fragment.fragment.id
                                    bottomMargin = DimensionUtils.dpToPx(62f).toInt()
                                    marginStart = DimensionUtils.dpToPx(26f).toInt()
                                    marginEnd = DimensionUtils.dpToPx(26f).toInt()
                                }
                            )
                        }

                        fragment.signInManually = fragment.createOutlinedButton(view).apply {
                            fragment.fragment.addView(
                                this,
                                ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                                    bottomToTop = fragment.signUp.id
                                    bottomMargin = DimensionUtils.dpToPx(16f).toInt()
                                    marginStart = DimensionUtils.dpToPx(26f).toInt()
                                    marginEnd = DimensionUtils.dpToPx(26f).toInt()
                                }
                            )
                        }

                        fragment.signInWithBiometrics = fragment.createFilledButton(view).apply {
                            fragment.fragment.addView(
                                this,
                                ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                                    bottomToTop = fragment.signInManually.id
                                    bottomMargin = DimensionUtils.dpToPx(16f).toInt()
                                    marginStart = DimensionUtils.dpToPx(26f).toInt()
                                    marginEnd = DimensionUtils.dpToPx(26f).toInt()
                                }
                            )
                        }

                        fragment.fragment.addView(
                            TextView(view.context).apply {
                                text = "Hi!\n$name"
                                setTextAppearance(R.style.multi_action_text_appearance)
                                gravity = Gravity.CENTER
                            },
                            ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                                // The greeting is added without being kept in a field, anchored 30
                                // dp above the biometrics button.
                                bottomToTop = fragment.signInWithBiometrics.id
                                bottomMargin = DimensionUtils.dpToPx(30f).toInt()
                                marginStart = DimensionUtils.dpToPx(26f).toInt()
                                marginEnd = DimensionUtils.dpToPx(26f).toInt()
                            }
                        )
                    }
                } else if (option.availableAuthProvider.size > 1) {
                    // Without auto sign-in, the CityOS button is the lowest view, followed upward
                    // by the text view, sign-up and a secondary filled button. No greeting or
                    // manual button is added here.
                    fragment.signInCityOS = fragment.createMaterialButton(view).apply {
                        fragment.fragment.addView(
                            this,
                            ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                                bottomToBottom = fragment.fragment.id
                                bottomMargin = DimensionUtils.dpToPx(62f).toInt()
                                marginStart = DimensionUtils.dpToPx(26f).toInt()
                                marginEnd = DimensionUtils.dpToPx(26f).toInt()
                            }
                        )
                    }

                    val createTextView = fragment.createTextView(view)
                    fragment.fragment.addView(
                        createTextView,
                        ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                            bottomToTop = fragment.signInCityOS.id
                            bottomMargin = DimensionUtils.dpToPx(16f).toInt()
                            marginStart = DimensionUtils.dpToPx(26f).toInt()
                            marginEnd = DimensionUtils.dpToPx(26f).toInt()
                        }
                    )

                    fragment.signUp = fragment.createAltOutlinedButton(view).apply {
                        fragment.fragment.addView(
                            this,
                            ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                                bottomToTop = createTextView.id
                                bottomMargin = DimensionUtils.dpToPx(16f).toInt()
                                marginStart = DimensionUtils.dpToPx(26f).toInt()
                                marginEnd = DimensionUtils.dpToPx(26f).toInt()
                            }
                        )
                    }

                    // The secondary filled button is added but not kept in a fragment field. It
                    // stacks above signUp, which must be assigned first.
                    fragment.fragment.addView(
                        fragment.createSecondaryFilledButton(view),
                        ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                            bottomToTop = fragment.signUp.id
                            bottomMargin = DimensionUtils.dpToPx(16f).toInt()
                            marginStart = DimensionUtils.dpToPx(26f).toInt()
                            marginEnd = DimensionUtils.dpToPx(26f).toInt()
                        }
                    )
                } else {
                    // With auto sign-in off and at most one provider, only sign-up and the
                    // secondary filled button are shown. Sign-up takes the bottom anchor.
                    fragment.signUp = fragment.createAltOutlinedButton(view).apply {
                        fragment.fragment.addView(
                            this,
                            ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                                bottomToBottom = fragment.fragment.id
                                bottomMargin = DimensionUtils.dpToPx(62f).toInt()
                                marginStart = DimensionUtils.dpToPx(26f).toInt()
                                marginEnd = DimensionUtils.dpToPx(26f).toInt()
                            }
                        )
                    }

                    fragment.fragment.addView(
                        fragment.createSecondaryFilledButton(view),
                        ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                            bottomToTop = fragment.signUp.id
                            bottomMargin = DimensionUtils.dpToPx(16f).toInt()
                            marginStart = DimensionUtils.dpToPx(26f).toInt()
                            marginEnd = DimensionUtils.dpToPx(26f).toInt()
                        }
                    )
                }
                Unit
            }
            11 -> {
                val status = (p1 as OneShot<*>).getContentIfNotHandled() as Resource<*>?
                when (status?.status) {
                    // The failure dialog is built on ERROR; other statuses show nothing.
                    Status.ERROR -> {
                        // receiver holds the Wi-Fi setting status captured when the callback was
                        // created, not the incoming Resource. The Resource only decides whether
                        // anything is shown.
                        val mode = receiver as BleConfig.Wifi.WifiSettingStatus
                        val fragment = argument as BaseWiFiFragment
                        // The two known failures pass their own code from asCode() with dedicated
                        // strings. Any other status uses code 0, and String.format substitutes the
                        // fragment's pendingSsid into the message resource.
                        val dialogRequest = if (mode == BleConfig.Wifi.WifiSettingStatus.ConnTimeout) {
                            Triple(
                                mode.asCode(),
                                fragment.getString(R.string.multi_action_item_4),
                                fragment.getString(R.string.multi_action_item_3)
                            )
                        } else if (mode == BleConfig.Wifi.WifiSettingStatus.ConnAuthFail) {
                            Triple(
                                mode.asCode(),
                                fragment.getString(R.string.multi_action_item),
                                fragment.getString(R.string.multi_action_item_2)
                            )
                        } else {
                            Triple(
                                0,
                                fragment.getString(R.string.multi_action_else_2),
                                fragment.getString(R.string.multi_action_else).format(fragment.pendingSsid)
                            )
                        }

                        // The triple of code and two strings goes to FragmentUiAction with code 7,
                        // together with the fragment.
                        fragment.enqueueDialog(FragmentUiAction(7, fragment, dialogRequest))
                    }
                    else -> Unit
                }
                Unit
            }
            12 -> {
                // Because the safe call short-circuits, the footer cast and the url check run only
                // when a handler exists. In that case a null url makes !! throw
                // NullPointerException before the handler is called.
                val handler = receiver as Function1<Any?, Any?>?
                handler?.invoke((argument as ReportFooter).url!!)
                Unit
            }
            13 -> {
                // This and the other insert branches share one shape: p1 is the open connection,
                // and the captured DAO's insert adapter writes the captured entity or list through
                // it, then Unit is returned.
                val db = p1 as SQLiteConnection
                (receiver as DeviceCardCacheDao).insertAdapter.insert(
                    db,
                    argument as DeviceCardCacheInfo
                )
                Unit
            }
            14 -> {
                // Same insert pattern, writing one GatewayExchangedKey through the GatewayKeyDao
                // adapter.
                val db = p1 as SQLiteConnection
                (receiver as GatewayKeyDao).insertAdapter.insert(
                    db,
                    argument as GatewayExchangedKey
                )
                Unit
            }
            15 -> {
                // Same insert pattern, writing one GatewayNetworkStatus through the
                // GatewayStatusDao adapter.
                val db = p1 as SQLiteConnection
                (receiver as GatewayStatusDao).insertAdapter.insert(
                    db,
                    argument as GatewayNetworkStatus
                )
                Unit
            }
            16 -> {
                // Same insert pattern, writing one HomePostCacheInfo through the DeviceCardDao
                // adapter.
                val db = p1 as SQLiteConnection
                (receiver as DeviceCardDao).insertAdapter.insert(
                    db,
                    argument as HomePostCacheInfo
                )
                Unit
            }
            17 -> {
                val holder = argument as HomeDatabaseHolder
                val db = p1 as SQLiteConnection
                val query = receiver as RoomRawQuery
                // The raw query is prepared, its binding function fills the placeholders, and the
                // try/finally then guarantees close whether the loop completes or throws.
                val stmt = db.prepare(query.sql)
                query.getBindingFunction().invoke(stmt)
                try {
                    // Column positions are looked up once before stepping. getColumnIndexOrThrow
                    // fails if the query's result has no post_id or content column.
                    val columnIndex = getColumnIndexOrThrow(stmt, "post_id")
                    val columnIndex2 = getColumnIndexOrThrow(stmt, "content")
                    val result = ArrayList<PostInfo>()
                    while (stmt.step()) {
                        // post_id is read as a Long and narrowed with toInt, which keeps only the
                        // low 32 bits. For example, 4294967297 becomes 1.
                        val id = stmt.getLong(columnIndex).toInt()
                        val content = stmt.getText(columnIndex2)
                        // A row whose content cannot be deserialized aborts the whole read with
                        // IllegalArgumentException, so no partial list is returned.
                        val post = holder.callback.deserializeContent(content)
                            ?: throw IllegalArgumentException("Can't ORM the post, raw content: $content")
                        result.add(PostInfo(id, post))
                    }

                    // Returns an ArrayList of PostInfo, which is empty when no rows match.
                    result
                } finally {
                    stmt.close()
                }
            }
            18 -> {
                val db = p1 as SQLiteConnection
                (receiver as DeviceNetStatusDao_Impl).__insertionAdapterOfMyServiceEntity.insert(
                    db,
                    argument as ArrayList<MyServiceEntity>
                )
                Unit
            }
            19 -> {
                // Reads MyServiceEntity rows through a caller-supplied raw query. The captured
                // MyServiceDao is used only to convert the status column.
                val holder = argument as MyServiceDao
                val db = p1 as SQLiteConnection
                val query = receiver as RoomRawQuery
                val stmt = db.prepare(query.sql)
                query.getBindingFunction().invoke(stmt)
                try {
                    val columnIndex = getColumnIndexOrThrow(stmt, "uuid")
                    val columnIndex2 = getColumnIndexOrThrow(stmt, "name")
                    val columnIndex3 = getColumnIndexOrThrow(stmt, "icon")
                    val columnIndex4 = getColumnIndexOrThrow(stmt, "summary")
                    val columnIndex5 = getColumnIndexOrThrow(stmt, "status")
                    val columnIndex6 =
                        getColumnIndexOrThrow(stmt, "activate_page_url")
                    val columnIndex7 =
                        getColumnIndexOrThrow(stmt, "activate_description")
                    val columnIndex8 =
                        getColumnIndexOrThrow(stmt, "is_redirected")
                    val columnIndex9 =
                        getColumnIndexOrThrow(stmt, "permissions")
                    val list = mutableListOf<MyServiceEntity>()
                    while (stmt.step()) {
                        val uuid = stmt.getText(columnIndex)
                        // Nullable columns map NULL to null. is_redirected is true for any
                        // non-zero value and stays null when NULL; for example, 2 gives true and 0
                        // gives false. permissions must convert to a non-null value, or the read
                        // stops with IllegalStateException.
                        list.add(
                            MyServiceEntity(
                                uuid,
                                stmt.getText(columnIndex2),
                                stmt.getText(columnIndex3),
                                stmt.getText(columnIndex4),
                                holder.toEnabledState(stmt.getText(columnIndex5)),
                                if (stmt.isNull(columnIndex6)) null else stmt.getText(columnIndex6),
                                if (stmt.isNull(columnIndex7)) null else stmt.getText(columnIndex7),
                                if (stmt.isNull(columnIndex8)) null else stmt.getLong(columnIndex8)
                                    .toInt() != 0,
                                ServiceConverters.toPermissions(
                                    if (stmt.isNull(columnIndex9)) null else stmt.getText(columnIndex9)
                                )
                                    ?: throw IllegalStateException("Expected NON-NULL 'io.mirilin.product.dalretia.services.store.model.v2.NDServicePermissions', but it was NULL.")
                            )
                        )
                    }

                    // Returns every matching row in step order, or an empty list.
                    list
                } finally {
                    stmt.close()
                }
            }
            20 -> {
                // Same insert pattern, writing a whole ArrayList of SearchPost in one adapter
                // call.
                val db = p1 as SQLiteConnection
                (receiver as CacheMigrations_Impl).__insertionAdapterOfSearchPost.insert(
                    db,
                    argument as ArrayList<SearchPost>
                )
                Unit
            }
            // Branches 21 to 28 delegate to private helpers that read receiver and argument
            // themselves. p1 must be a SQLiteConnection for each of them.
            21 -> queryPosts(p1 as SQLiteConnection)
            22 -> insertServices(p1 as SQLiteConnection)
            23 -> queryServiceEntities(p1 as SQLiteConnection)
            24 -> queryServiceDetail(p1 as SQLiteConnection)
            25 -> insertServiceDetail(p1 as SQLiteConnection)
            26 -> insertVideos(p1 as SQLiteConnection)
            27 -> queryLatestVideo(p1 as SQLiteConnection)
            28 -> insertAccount(p1 as SQLiteConnection)
            else -> {
                // Reached for any switchId not matched above. Looks up an account by email with a
                // fixed query and returns an AccountInfo or null.
                val email = receiver as String
                val connection = p1 as SQLiteConnection
                val stmt = connection.prepare("SELECT * FROM account WHERE email = ?")
                try {
                    // Placeholder indexes are 1-based, so the email binds to the single ? at index
                    // 1.
                    stmt.bindText(1, email)
                    // Columns are resolved by name, so the SELECT * column order does not matter,
                    // but a missing column throws before any row is read.
                    val columnIndex = getColumnIndexOrThrow(stmt, "id")
                    val columnIndex2 = getColumnIndexOrThrow(stmt, "email")
                    val columnIndex3 = getColumnIndexOrThrow(stmt, "name")
                    val columnIndex4 = getColumnIndexOrThrow(stmt, "oauth_token")
                    val columnIndex5 = getColumnIndexOrThrow(stmt, "refresh_token")
                    val columnIndex6 = getColumnIndexOrThrow(stmt, "pic")
                    val columnIndex7 = getColumnIndexOrThrow(stmt, "uuid")
                    val columnIndex8 = getColumnIndexOrThrow(stmt, "gateway_hint")
                    val columnIndex9 = getColumnIndexOrThrow(stmt, "accessory_hint")
                    val columnIndex10 = getColumnIndexOrThrow(stmt, "provider")
                    val columnIndex11 = getColumnIndexOrThrow(stmt, "first_name")
                    val columnIndex12 = getColumnIndexOrThrow(stmt, "last_name")
                    val columnIndex13 = getColumnIndexOrThrow(stmt, "middle_name")
                    val columnIndex14 = getColumnIndexOrThrow(stmt, "first_name_kana")
                    val columnIndex15 = getColumnIndexOrThrow(stmt, "last_name_kana")
                    // Only the first matching row is read; further rows with the same email are
                    // ignored. No match returns null, and the statement is still closed in
                    // finally.
                    if (stmt.step()) {
                        val id = stmt.getText(columnIndex)
                        val accountEmail = stmt.getText(columnIndex2)
                        val name = stmt.getText(columnIndex3)
                        val oauthToken = stmt.getText(columnIndex4)
                        val refreshToken = stmt.getText(columnIndex5)
                        // pic and the name parts are checked with isNull and may be null. The
                        // other text columns are read without that check.
                        val pic = if (stmt.isNull(columnIndex6)) null else stmt.getText(columnIndex6)
                        val uuid = stmt.getText(columnIndex7)
                        // Both hints are stored as integers, and any non-zero value means true.
                        val gatewayHint = stmt.getLong(columnIndex8).toInt() != 0
                        val accessoryHint = stmt.getLong(columnIndex9).toInt() != 0
                        val rawProvider = if (stmt.isNull(columnIndex10)) null else stmt.getText(columnIndex10)
                        // A missing or unknown provider falls back to MiriLin.
                        val provider = if (rawProvider == null) {
                            AuthProvider.MiriLin
                        } else {
                            AuthProvider.fromRawOrNull(rawProvider) ?: AuthProvider.MiriLin
                        }
                        AccountInfo(
                            id,
                            accountEmail,
                            name,
                            oauthToken,
                            refreshToken,
                            pic,
                            uuid,
                            gatewayHint,
                            accessoryHint,
                            provider,
                            if (stmt.isNull(columnIndex11)) null else stmt.getText(columnIndex11),
                            if (stmt.isNull(columnIndex12)) null else stmt.getText(columnIndex12),
                            if (stmt.isNull(columnIndex13)) null else stmt.getText(columnIndex13),
                            if (stmt.isNull(columnIndex14)) null else stmt.getText(columnIndex14),
                            if (stmt.isNull(columnIndex15)) null else stmt.getText(columnIndex15)
                        )
                    } else {
                        null
                    }
                } finally {
                    stmt.close()
                }
            }
        }
    }

    /**
     * Same read loop as branch 17, but it reads the _id column into SearchPost objects, with the
     * deserializer taken from the CacheMigrations_Impl in argument. An undeserializable row stops
     * the read with IllegalArgumentException, and no matching rows give an empty list.
     */
    private fun queryPosts(connection: SQLiteConnection): Any? {
        val holder = argument as CacheMigrations_Impl
        val query = receiver as RoomRawQuery
        val stmt = connection.prepare(query.sql)
        query.getBindingFunction().invoke(stmt)
        try {
            val columnIndex = getColumnIndexOrThrow(stmt, "_id")
            val columnIndex2 = getColumnIndexOrThrow(stmt, "content")
            val posts = mutableListOf<SearchPost>()
            while (stmt.step()) {
                // Narrowed with toInt like post_id in branch 17, so only the low 32 bits of _id
                // are kept.
                val id = stmt.getLong(columnIndex).toInt()
                val content = stmt.getText(columnIndex2)
                val post = holder.callback.deserializeContent(content)
                    ?: throw IllegalArgumentException("Can't ORM the post, raw content: $content")
                posts.add(SearchPost(id, post))
            }
            return posts
        } finally {
            stmt.close()
        }
    }

    /**
     * Writes the captured ArrayList of ServiceEntity through the MyServiceDao insert adapter and
     * returns Unit, like the other insert branches.
     */
    private fun insertServices(connection: SQLiteConnection): Any? {
        (receiver as MyServiceDao).insertAdapter.insert(
            connection,
            argument as ArrayList<ServiceEntity>
        )
        return Unit
    }

    /**
     * Same column mapping as branch 19, but it builds ServiceEntity instead of MyServiceEntity.
     * The status column is converted by the captured MyServiceDao.
     */
    private fun queryServiceEntities(connection: SQLiteConnection): Any? {
        val holder = argument as MyServiceDao
        val query = receiver as RoomRawQuery
        val stmt = connection.prepare(query.sql)
        query.getBindingFunction().invoke(stmt)
        try {
            val columnIndex = getColumnIndexOrThrow(stmt, "uuid")
            val columnIndex2 = getColumnIndexOrThrow(stmt, "name")
            val columnIndex3 = getColumnIndexOrThrow(stmt, "icon")
            val columnIndex4 = getColumnIndexOrThrow(stmt, "summary")
            val columnIndex5 = getColumnIndexOrThrow(stmt, "status")
            val columnIndex6 =
                getColumnIndexOrThrow(stmt, "activate_page_url")
            val columnIndex7 =
                getColumnIndexOrThrow(stmt, "activate_description")
            val columnIndex8 =
                getColumnIndexOrThrow(stmt, "is_redirected")
            val columnIndex9 =
                getColumnIndexOrThrow(stmt, "permissions")
            val list = mutableListOf<ServiceEntity>()
            while (stmt.step()) {
                val uuid = stmt.getText(columnIndex)
                // Conversions match branch 19: NULL optional text gives null, non-zero
                // is_redirected gives true, and a null permissions conversion throws
                // IllegalStateException.
                list.add(
                    ServiceEntity(
                        uuid,
                        stmt.getText(columnIndex2),
                        stmt.getText(columnIndex3),
                        stmt.getText(columnIndex4),
                        holder.toEnabledState(stmt.getText(columnIndex5)),
                        if (stmt.isNull(columnIndex6)) null else stmt.getText(columnIndex6),
                        if (stmt.isNull(columnIndex7)) null else stmt.getText(columnIndex7),
                        if (stmt.isNull(columnIndex8)) null else stmt.getLong(columnIndex8)
                            .toInt() != 0,
                        ServiceConverters.toPermissions(
                            if (stmt.isNull(columnIndex9)) null else stmt.getText(columnIndex9)
                        )
                            ?: throw IllegalStateException("Expected NON-NULL 'io.mirilin.product.dalretia.services.store.model.v2.NDServicePermissions', but it was NULL.")
                    )
                )
            }

            return list
        } finally {
            stmt.close()
        }
    }

    /**
     * Looks up one service detail by uuid. It returns null when no row matches; otherwise it
     * builds a ServiceDetailEntity and throws IllegalStateException whenever a required converted
     * column ends up null.
     */
    private fun queryServiceDetail(connection: SQLiteConnection): Any? {
        val uuid = receiver as String
        val dao = argument as ServiceDetailDao
        val stmt = connection.prepare("SELECT * FROM service_detail WHERE uuid = ?")
        try {
            stmt.bindText(1, uuid)
            val columnIndex = getColumnIndexOrThrow(stmt, "uuid")
            val columnIndex2 = getColumnIndexOrThrow(stmt, "name")
            val columnIndex3 = getColumnIndexOrThrow(stmt, "icon")
            val columnIndex4 = getColumnIndexOrThrow(stmt, "description")
            val columnIndex5 = getColumnIndexOrThrow(stmt, "status")
            val columnIndex6 = getColumnIndexOrThrow(stmt, "activate_page_url")
            val columnIndex7 = getColumnIndexOrThrow(stmt, "activate_description")
            val columnIndex8 = getColumnIndexOrThrow(stmt, "is_redirected")
            val columnIndex9 = getColumnIndexOrThrow(stmt, "thumbnails")
            val columnIndex10 = getColumnIndexOrThrow(stmt, "images")
            val columnIndex11 = getColumnIndexOrThrow(stmt, "permissions")
            val columnIndex12 = getColumnIndexOrThrow(stmt, "info")
            val columnIndex13 = getColumnIndexOrThrow(stmt, "category")
            val columnIndex14 = getColumnIndexOrThrow(stmt, "language")
            val columnIndex15 = getColumnIndexOrThrow(stmt, "privacy")
            val columnIndex16 = getColumnIndexOrThrow(stmt, "faq")
            // An empty result returns null early, and the finally block still closes the
            // statement.
            if (!stmt.step()) {
                return null
            }
            val text = stmt.getText(columnIndex)
            val text2 = stmt.getText(columnIndex2)
            val text3 = stmt.getText(columnIndex3)
            val text4 = stmt.getText(columnIndex4)
            val state = dao.toEnabledState(stmt.getText(columnIndex5))
            val text5 = if (stmt.isNull(columnIndex6)) null else stmt.getText(columnIndex6)
            val text6 = if (stmt.isNull(columnIndex7)) null else stmt.getText(columnIndex7)
            val redirected = if (stmt.isNull(columnIndex8)) null else stmt.getLong(columnIndex8).toInt() != 0
            // thumbnails, images and permissions are converted with ServiceConverters, and a null
            // result from any of them throws IllegalStateException.
            val thumbnails = ServiceConverters.toStringList(
                if (stmt.isNull(columnIndex9)) null else stmt.getText(columnIndex9)
            )
                ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
            val images = ServiceConverters.toStringList(
                if (stmt.isNull(columnIndex10)) null else stmt.getText(columnIndex10)
            )
                ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
            val permissions = ServiceConverters.toPermissions(
                if (stmt.isNull(columnIndex11)) null else stmt.getText(columnIndex11)
            )
                ?: throw IllegalStateException("Expected NON-NULL 'io.mirilin.product.dalretia.services.store.model.v2.NDServicePermissions', but it was NULL.")
            val rawInfo = if (stmt.isNull(columnIndex12)) null else stmt.getText(columnIndex12)
            // A JSON parse failure is caught, printed and turned into null, so it ends in the same
            // IllegalStateException as a NULL column. Moshi also returns null for the JSON literal
            // null.
            val info = if (rawInfo != null) {
                try {
                    DalretiaMoshiProvider.moshi.adapter(NDServiceInfo::class.java).fromJson(rawInfo)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
                ?: throw IllegalStateException("Expected NON-NULL 'io.mirilin.product.dalretia.services.store.model.v1.NDServiceInfo', but it was NULL.")
            val rawCategory = if (stmt.isNull(columnIndex13)) null else stmt.getText(columnIndex13)
            // Category is handled exactly like info: a NULL column, unparsable text and JSON null
            // all end in IllegalStateException.
            val category = if (rawCategory != null) {
                try {
                    DalretiaMoshiProvider.moshi.adapter(NDServiceCategory::class.java).fromJson(rawCategory)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
                ?: throw IllegalStateException("Expected NON-NULL 'io.mirilin.product.dalretia.services.store.model.v1.NDServiceCategory', but it was NULL.")
            // language is read without an isNull check, while privacy and faq are nullable.
            return ServiceDetailEntity(
                text,
                text2,
                text3,
                text4,
                state,
                text5,
                text6,
                redirected,
                thumbnails,
                images,
                permissions,
                info,
                category,
                stmt.getText(columnIndex14),
                if (stmt.isNull(columnIndex15)) null else stmt.getText(columnIndex15),
                if (stmt.isNull(columnIndex16)) null else stmt.getText(columnIndex16)
            )
        } finally {
            stmt.close()
        }
    }

    /**
     * Writes one ServiceDetailEntity through the DAO's insert adapter and returns Unit.
     */
    private fun insertServiceDetail(connection: SQLiteConnection): Any? {
        val dao = receiver as ServiceDetailDao
        val entity = argument as ServiceDetailEntity
        dao.insertAdapter.insert(connection, entity)
        return Unit
    }

    /**
     * Inserts the whole captured List of VideoInfo in one adapter call.
     */
    private fun insertVideos(connection: SQLiteConnection): Any? {
        val dao = receiver as VideoDao_Impl
        val videos = argument as List<VideoInfo>
        dao.insertAdapter.insert(connection, videos)
        return Unit
    }

    /**
     * Fetches the newest video for one camera. Rows are sorted by upload_at descending and limited
     * to one, so the highest upload_at wins. Returns null when the camera has no rows.
     */
    private fun queryLatestVideo(connection: SQLiteConnection): Any? {
        val cameraUUID = receiver as String
        val stmt = connection.prepare("SELECT * FROM video WHERE camera_uuid = ? ORDER BY upload_at DESC LIMIT 1")
        try {
            stmt.bindText(1, cameraUUID)
            val columnIndex = getColumnIndexOrThrow(stmt, "host_uuid")
            val columnIndex2 = getColumnIndexOrThrow(stmt, "camera_uuid")
            val columnIndex3 = getColumnIndexOrThrow(stmt, "video_id")
            val columnIndex4 = getColumnIndexOrThrow(stmt, "video_url")
            val columnIndex5 = getColumnIndexOrThrow(stmt, "thumbnail_url")
            val columnIndex6 = getColumnIndexOrThrow(stmt, "upload_at")
            val columnIndex7 = getColumnIndexOrThrow(stmt, "trigger_device_uuid")
            val columnIndex8 = getColumnIndexOrThrow(stmt, "trigger_device_model")
            val columnIndex9 = getColumnIndexOrThrow(stmt, "trigger_device_name")
            if (!stmt.step()) {
                return null
            }
            val hostUuid = stmt.getText(columnIndex)
            val cameraUuid = stmt.getText(columnIndex2)
            val videoId = stmt.getText(columnIndex3)
            // video_url and thumbnail_url are nullable; the other columns are read as present.
            val videoUrl = if (stmt.isNull(columnIndex4)) null else stmt.getText(columnIndex4)
            val thumbnailUrl = if (stmt.isNull(columnIndex5)) null else stmt.getText(columnIndex5)
            val uploadAt = stmt.getLong(columnIndex6)
            val triggerDeviceUuid = stmt.getText(columnIndex7)
            // The stored text must match an NDDeviceModel name exactly, since valueOf is used with
            // no fallback.
            val model = NDDeviceModel.valueOf(stmt.getText(columnIndex8))
            return VideoInfo(
                hostUuid,
                cameraUuid,
                videoId,
                videoUrl,
                thumbnailUrl,
                uploadAt,
                triggerDeviceUuid,
                model,
                stmt.getText(columnIndex9)
            )
        } finally {
            stmt.close()
        }
    }

    /**
     * Saves the captured AccountInfo through the account DAO's insertion adapter and returns Unit.
     */
    private fun insertAccount(connection: SQLiteConnection): Any? {
        val info = argument as AccountInfo
        val dao = receiver as AccountInfoDao_Impl
        dao.__insertionAdapterOfAccountInfo.insert(connection, info)
        return Unit
    }
}

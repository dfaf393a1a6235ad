/*
 * Runs one of many UI, view-model and database handlers from a single `Function1` object. The
 * handler is picked by the integer `mode`, and each handler works on the captured `target`.
 * `invoke` casts both `target` and the argument `p1` to the types its branch expects, so a mode
 * paired with the wrong target or argument fails with a cast exception. Most branches change views
 * or view-model fields and return `Unit`. The service-detail, chart-range, collection-text,
 * sign-in and service-query branches return a value instead. The two constructor fields are the
 * only state, and nothing else is kept between calls.
 */
package app.dispatch

import io.mirilin.dalretia.R
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.repository.UserRepository
import io.mirilin.dalretia.data.services.ServiceDetailResource
import io.mirilin.dalretia.data.user.AccountData
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.dalretia.storage.cache.data.ServiceEntity
import io.mirilin.dalretia.storage.preference.Preference
import io.mirilin.dalretia.ui.devicesettings.general.omronenv.GeneralBleSettingFragment
import io.mirilin.dalretia.ui.devicesettings.general.taipowermeter.TPMeterSettingsFragment
import io.mirilin.dalretia.ui.devicesettings.notification.motion.MotionNtSettingFragment
import io.mirilin.dalretia.ui.devicesettings.notification.motion.Sensitivity
import io.mirilin.dalretia.ui.devicesetup.pwdwhitelist.PwdWhiteListFragment
import io.mirilin.dalretia.ui.devicesetup.ratoc_pellevio.login.LogInCallbackFragment
import io.mirilin.dalretia.ui.devicesetup.wifiscan.ble.BaseWiFiFragment
import io.mirilin.dalretia.ui.devicesetup.wifiscan.cloud.WiFiSettingCloudFragment
import io.mirilin.dalretia.ui.extension.LinkBehavior
import io.mirilin.dalretia.ui.main.MainTab
import io.mirilin.dalretia.ui.main.account.DeleteAccountFragment
import io.mirilin.dalretia.ui.main.device.detail.darfonpoc.battery.DarfonBatteryFragment
import io.mirilin.dalretia.ui.main.device.detail.darfonpoc.pv.DarfonPvFragment
import io.mirilin.dalretia.ui.main.device.detail.darfonpoc.t2ms.DarfonT2msFragment
import io.mirilin.dalretia.ui.main.device.detail.fuelcell.fragment.FuelCellTodayDetailFragment
import io.mirilin.dalretia.ui.main.home.entry.viewholder.FeeReportPostViewHolder
import app.dispatch.UsageReportViewHolder
import io.mirilin.dalretia.ui.main.home.search.PostSearchResultFragment
import io.mirilin.dalretia.ui.main.service.detail.ServiceDetailViewModel
import io.mirilin.dalretia.ui.signin.bioauth.BioAuthPromptFragment
import io.mirilin.dalretia.ui.signin.signin.SignInViewModel
import io.mirilin.dalretia.ui.signin.signup.SignUpFragment
import io.mirilin.dalretia.ui.signin.signup.SignUpPwdFragment
import io.mirilin.dalretia.ui.signin.walkthrough.WalkThroughFragment
import io.mirilin.dalretia.ui.splash.AppUpdateStatus
import io.mirilin.dalretia.ui.splash.SplashActivity
import io.mirilin.dalretia.ui.splash.SplashEntryFragment
import io.mirilin.dalretia.ui.splash.SplashStateObserver
import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import io.mirilin.product.dalretia.socket.model.gdp.WiFiAccessPoint
import app.devicesetup.WiFiAccessPointItem
import app.devicesetup.WifiFragmentAction
import query.MyServiceDao_Impl
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2
import device.login.BackPressCallback
import app.whitelist.PwdWhiteListEntry
import app.solrevio.SolreVioFragment
import app.customtabs.OneShot
import app.customtabs.Resource
import app.ui.callbacks.FragmentActionCallback
import app.notify.NotificationState
import app.ui.nav.NavigationHelper
import app.device.status.EcnInfoSource
import app.device.status.AirConEcnControlError
import app.device.status.DorvalinEcnControlError
import app.device.status.SelreRoEcnControlError
import app.device.status.FloorHeaterEcnControlError
import app.device.status.StgBatteryEcnControlError
import app.chart.ChartEntry
import ui.chart.TimeRangeChart
import ui.signin.AutoSignInInfo
import app.util.ContextUtils
import app.hilt.fragments.WiFiSettingCloudDialogCallback
import converter.ServiceConverters

/**
 * Single-argument callback that runs one of several app-wide handlers,
 * chosen by [mode], against the captured [target].
 */
public class ServiceLambda(
    val target: Any?,
    val mode: Int,
) : Function1<Any?, Any?> {

    // Reads up to four cached services from the `service` table.
    private fun queryServices(p1: Any?): Any {
        val dao = target as MyServiceDao_Impl
        // `p1` must be an open `SQLiteConnection`. The statement prepared from it is closed in the
        // `finally` block, whether the loop ends normally or a column lookup or row conversion
        // throws.
        val connection = p1 as SQLiteConnection
        // There is no ORDER BY clause, so the up to four rows come back in whatever order SQLite
        // returns them.
        val statement = connection.prepare("SELECT * FROM service LIMIT 4")
        try {
            // Each column index is resolved by name once, before any row is stepped. If a column
            // is missing, the call throws here and no rows are read.
            val uuidIndex = getColumnIndexOrThrow(statement, "uuid")
            val nameIndex = getColumnIndexOrThrow(statement, "name")
            val iconIndex = getColumnIndexOrThrow(statement, "icon")
            val summaryIndex = getColumnIndexOrThrow(statement, "summary")
            val statusIndex = getColumnIndexOrThrow(statement, "status")
            val activatePageUrlIndex = getColumnIndexOrThrow(statement, "activate_page_url")
            val activateDescriptionIndex = getColumnIndexOrThrow(statement, "activate_description")
            val isRedirectedIndex = getColumnIndexOrThrow(statement, "is_redirected")
            val permissionsIndex = getColumnIndexOrThrow(statement, "permissions")
            val list = ArrayList<ServiceEntity>()
            // Each `step()` moves to the next row and returns false after the last one. An empty
            // table therefore gives an empty list.
            while (statement.step()) {
                val uuid = statement.getText(uuidIndex)
                val name = statement.getText(nameIndex)
                val icon = statement.getText(iconIndex)
                val summary = statement.getText(summaryIndex)
                // The status column is read without an `isNull` check. Its text must match an
                // `EnabledState` constant name exactly.
                val statusText = statement.getText(statusIndex)
                // `valueOf` throws `IllegalArgumentException` for any text that is not an exact
                // constant name, and that aborts the whole query.
                val state = NDServiceV2.EnabledState.valueOf(statusText)
                // Each nullable column is tested with `isNull` before it is read, so SQL NULL
                // becomes Kotlin null rather than a default value.
                val activatePageUrl =
                    if (statement.isNull(activatePageUrlIndex)) null else statement.getText(activatePageUrlIndex)
                val activateDescription =
                    if (statement.isNull(activateDescriptionIndex)) null else statement.getText(activateDescriptionIndex)
                // The flag is stored as an integer. For example, 1 gives true, 0 gives false, 2
                // gives true (any non-zero value) and NULL stays null.
                val redirectedValue: Int? =
                    if (statement.isNull(isRedirectedIndex)) null else statement.getLong(isRedirectedIndex).toInt()
                val isRedirected: Boolean? = if (redirectedValue != null) redirectedValue != 0 else null
                // The permissions text, or null for a NULL column, is handed to the converter. The
                // converted value must not be null.
                val permissions = ServiceConverters.toPermissions(
                    if (statement.isNull(permissionsIndex)) null else statement.getText(permissionsIndex)
                )
                // A null permissions value throws `IllegalStateException`, which drops every row
                // collected so far. The statement is still closed by the `finally` block.
                if (permissions == null) {
                    throw IllegalStateException("Expected NON-NULL 'io.mirilin.product.dalretia.services.store.model.v2.NDServicePermissions', but it was NULL.")
                }
                list.add(
                    ServiceEntity(
                        uuid, name, icon, summary, state,
                        activatePageUrl, activateDescription, isRedirected, permissions,
                    )
                )
            }
            // The list goes back to `invoke` typed as `Any`, and `invoke` returns it unchanged to
            // the caller.
            return list
        } finally {
            statement.close()
        }
    }

    /**
     * Selects a branch by `mode`. A branch with an explicit `return` gives that value to the
     * caller, and every other branch falls through to the final `Unit`.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (mode) {
            ENTRY_FOOTER_LINK_CLICK -> {
                // The four link-click modes all take the URL string as `p1`.
                val url = p1 as String
                val holder = target as FeeReportPostViewHolder
                // Binds the URL to the holder's footer text with system-browser behaviour, then
                // calls the holder's own `onClick` with the same view. Because of `!!`, a null
                // `footerText` throws `NullPointerException`.
                with(com.google.common.reflect.MergedHelpers) { holder.footerText!!.bindLink(LinkBehavior.SystemBrowser, url, holder) }
                holder.onClick(holder.footerText)
            }
            // Follows the same bind-then-click sequence, using the article holder's `urlsView`.
            ARTICLE_LINK_CLICK -> {
                val url = p1 as String
                val holder = target as ArticleDetailViewHolder
                with(com.google.common.reflect.MergedHelpers) { holder.urlsView.bindLink(LinkBehavior.SystemBrowser, url, holder) }
                holder.onClick(holder.urlsView)
            }
            // Follows the same sequence for the article image holder's `urlsView`.
            ARTICLE_DETAIL_LINK_CLICK -> {
                val url = p1 as String
                val holder = target as ArticleImageViewHolder
                with(com.google.common.reflect.MergedHelpers) { holder.urlsView.bindLink(LinkBehavior.SystemBrowser, url, holder) }
                holder.onClick(holder.urlsView)
            }
            // Follows the same sequence for the usage-report holder's `footerView`.
            FOOTER_LINK_CLICK -> {
                val url = p1 as String
                val holder = target as UsageReportViewHolder
                with(com.google.common.reflect.MergedHelpers) { holder.footerView.bindLink(LinkBehavior.SystemBrowser, url, holder) }
                holder.onClick(holder.footerView)
            }
            GENERAL_BLE_TOGGLE -> {
                // The Boolean argument goes straight into the menu-icon flag, so `true` enables
                // the icon and `false` disables it.
                val on = p1 as Boolean
                (target as GeneralBleSettingFragment).isMenuIconEnabled = on
            }
            // Shows the progress bar while loading, the list when results exist,
            // and the empty text otherwise.
            POST_SEARCH_LOAD_STATE -> {
                // Only the `refresh` state is examined, so append and prepend loads never change
                // these three views.
                val states = p1 as CombinedLoadStates
                val refresh = states.refresh
                val fragment = target as PostSearchResultFragment
                when (refresh) {
                    is LoadState.Loading -> {
                        (fragment.binding.emptyText as TextView).visibility = View.GONE
                        (fragment.binding.mainView as RecyclerView).visibility = View.GONE
                        (fragment.binding.progress as ProgressBar).visibility = View.VISIBLE
                    }
                    is LoadState.NotLoading -> {
                        // The adapter's item count is read when the callback runs. A finished
                        // refresh with zero items shows the empty text instead of the list.
                        if (fragment.adapter.itemCount > 0) {
                            (fragment.binding.emptyText as TextView).visibility = View.GONE
                            (fragment.binding.mainView as RecyclerView).visibility = View.VISIBLE
                            (fragment.binding.progress as ProgressBar).visibility = View.GONE
                        } else {
                            (fragment.binding.emptyText as TextView).visibility = View.VISIBLE
                            (fragment.binding.mainView as RecyclerView).visibility = View.GONE
                            (fragment.binding.progress as ProgressBar).visibility = View.GONE
                        }
                    }
                    is LoadState.Error -> {
                        (fragment.binding.emptyText as TextView).visibility = View.VISIBLE
                        (fragment.binding.mainView as RecyclerView).visibility = View.GONE
                        (fragment.binding.progress as ProgressBar).visibility = View.GONE
                    }
                }
            }
            // `true` hides the three footer views and applies one set of text styles, and `false`
            // shows the footer again and applies the other set.
            DARFON_BATTERY_TODAY_TOGGLE -> {
                val isToday = p1 as Boolean
                val fragment = target as DarfonBatteryFragment
                fragment.footerBackground.isVisible = !isToday
                fragment.footerText.isVisible = !isToday
                fragment.footerIcon.isVisible = !isToday
                // Every styled view gets a value in both branches, so switching back and forth
                // never leaves a style from the previous state.
                if (isToday) {
                    fragment.chartSelectedTimeTextView.setTextAppearance(R.style.view_state_consumer_num6)
                    fragment.batteryUsageSelectedValueTextView.setTextAppearance(R.style.view_state_consumer_num7)
                    fragment.batteryUsageSelectedValueUnit.setTextAppearance(R.style.view_state_consumer_num10)
                    fragment.batteryPercentSelectedValueTextView.setTextAppearance(R.style.view_state_consumer_num7)
                    fragment.batteryPercentSelectedValueUnit.setTextAppearance(R.style.view_state_consumer_num10)
                    // The divider background changes together with the text styles in both
                    // branches.
                    fragment.vDivider.setBackgroundResource(R.color.service_background_resource_2)
                } else {
                    fragment.chartSelectedTimeTextView.setTextAppearance(R.style.view_state_consumer_num)
                    fragment.batteryUsageSelectedValueTextView.setTextAppearance(R.style.view_state_consumer_num2)
                    fragment.batteryUsageSelectedValueUnit.setTextAppearance(R.style.view_state_consumer_num5)
                    fragment.batteryPercentSelectedValueTextView.setTextAppearance(R.style.view_state_consumer_num2)
                    fragment.batteryPercentSelectedValueUnit.setTextAppearance(R.style.view_state_consumer_num5)
                    fragment.vDivider.setBackgroundResource(R.color.service_background_resource)
                }
            }
            TP_METER_TOGGLE -> {
                // Works like the BLE toggle, with a different target fragment.
                val on = p1 as Boolean
                val fragment = target as TPMeterSettingsFragment
                fragment.isMenuIconEnabled = on
            }
            // Uses the same footer-hiding and restyling pattern as the battery toggle, but reaches
            // its views through the fragment's `binding` and `footerBinding` objects.
            DARFON_PV_TODAY_TOGGLE -> {
                val isToday = p1 as Boolean
                val fragment = target as DarfonPvFragment
                (fragment.footerBinding.divider as View).isVisible = !isToday
                (fragment.footerBinding.text as TextView).isVisible = !isToday
                (fragment.footerBinding.icon as ImageView).isVisible = !isToday
                if (isToday) {
                    (fragment.binding.label as TextView).setTextAppearance(R.style.view_state_consumer_num6)
                    (fragment.binding.caption as TextView).setTextAppearance(R.style.view_state_consumer_num7)
                    (fragment.binding.value as TextView).setTextAppearance(R.style.view_state_consumer_num7)
                    (fragment.binding.subtitle as TextView).setTextAppearance(R.style.view_state_consumer_num7)
                    (fragment.binding.footer as TextView).setTextAppearance(R.style.view_state_consumer_num10)
                } else {
                    (fragment.binding.label as TextView).setTextAppearance(R.style.view_state_consumer_num)
                    (fragment.binding.caption as TextView).setTextAppearance(R.style.view_state_consumer_num2)
                    (fragment.binding.value as TextView).setTextAppearance(R.style.view_state_consumer_num3)
                    (fragment.binding.subtitle as TextView).setTextAppearance(R.style.view_state_consumer_num3)
                    (fragment.binding.footer as TextView).setTextAppearance(R.style.view_state_consumer_num5)
                }
            }
            PWD_WHITE_LIST_ITEM_CLICK -> {
                // `p1` is the clicked list entry.
                val entry = p1 as PwdWhiteListEntry
                val viewModel = (target as PwdWhiteListFragment).ecnViewModel
                // Writing to the observable `value` is how the selection reaches anything
                // observing `selectedPwdItem`.
                viewModel.selectedPwdItem.value = entry.item
            }
            DARFON_T2MS_TODAY_TOGGLE -> {
                val isToday = p1 as Boolean
                // Hides or shows the footer exactly as the other today toggles do.
                val fragment = target as DarfonT2msFragment
                (fragment.footerBinding.divider as View).isVisible = !isToday
                (fragment.footerBinding.text as TextView).isVisible = !isToday
                (fragment.footerBinding.icon as ImageView).isVisible = !isToday
                // Inside `apply`, the view names refer to the binding's fields.
                fragment.binding.apply {
                    // Both branches set all nine views, which keeps the two styles mutually
                    // exclusive.
                    if (isToday) {
                        divider.setBackgroundResource(R.color.service_background_resource_2)
                        timeText.setTextAppearance(R.style.service_text_appearance_2)
                        dateText.setTextAppearance(R.style.service_text_appearance_2)
                        valueText.setTextAppearance(R.style.view_state_consumer_num7)
                        firstLabelText.setTextAppearance(R.style.service_text_appearance_5)
                        detailValueText.setTextAppearance(R.style.view_state_consumer_num7)
                        secondLabelText.setTextAppearance(R.style.service_text_appearance_5)
                        valueUnitText.setTextAppearance(R.style.view_state_consumer_num10)
                        detailUnitText.setTextAppearance(R.style.view_state_consumer_num10)
                    } else {
                        divider.setBackgroundResource(R.color.service_background_resource)
                        timeText.setTextAppearance(R.style.service_text_appearance)
                        dateText.setTextAppearance(R.style.service_text_appearance)
                        valueText.setTextAppearance(R.style.view_state_consumer_num2)
                        firstLabelText.setTextAppearance(R.style.service_text_appearance_4)
                        detailValueText.setTextAppearance(R.style.service_text_appearance_3)
                        secondLabelText.setTextAppearance(R.style.service_text_appearance_4)
                        valueUnitText.setTextAppearance(R.style.view_state_consumer_num5)
                        detailUnitText.setTextAppearance(R.style.view_state_consumer_num5)
                    }
                }
            }
            SERVICE_DETAIL_REQUEST -> {
                // `p1` is the service UUID.
                val serviceUuid = p1 as String
                val vm = target as ServiceDetailViewModel
                val repository = vm.repository
                // Builds a detail resource from the repository's store, the constant `true` and
                // the UUID. The result of `getResult()` is returned directly as the value of
                // `invoke`.
                return ServiceDetailResource(repository.store, true, serviceUuid).getResult()
            }
            // Status 200 navigates on; 403 asks for privacy consent; anything else
            // (a missing status counts as 900) shows the general error dialog.
            LOGIN_CALLBACK_RESULT -> {
                // The value from `take()` is cast to `Int?`, so a null status is accepted and
                // handled below.
                val status = (p1 as OneShot<*>).take() as Int?
                val fragment = target as LogInCallbackFragment
                // For example, 200 navigates, 403 shows the consent dialog, 500 shows the general
                // error dialog for 500, and null shows it for `EXCEPTION_ERROR`.
                if (status == null || status != 200) {
                    // Replaces a null status with `EXCEPTION_ERROR` before the 403 check.
                    val code = status ?: EXCEPTION_ERROR
                    if (code == 403) {
                        // The title, message and button label are all read from string resources
                        // on the fragment.
                        val title = fragment.getString(R.string.service_title_2)
                        val message = fragment.getString(R.string.service_message)
                        val ok = fragment.getString(R.string.dispatching_function_button_text)
                        val okButton = StyledDialogParams(ok, null)
                        // The consent dialog's button uses `BackPressCallback` with mode 0, while
                        // the error dialog below uses mode 1.
                        okButton.callback = BackPressCallback(fragment, 0)
                        // The dialog id matches the 403 status.
                        fragment.showMessageDialog(
                            dialogId = 403,
                            title = title,
                            message = message,
                            mainAction = okButton,
                        )
                    } else {
                        // `requireContext()` throws if the fragment is not attached at this point.
                        val context = fragment.requireContext()
                        fragment.showDialog(
                            context.createGeneralErrorConfig(code, mainDismissCallback = BackPressCallback(fragment, 1))
                        )
                    }
                } else {
                    // Navigation goes through `navigateSafely` with an action-only direction to
                    // `R.id.service_else`. No arguments are passed.
                    NavigationHelper.navigateSafely(fragment.findNavController(), ActionOnlyNavDirections(R.id.service_else))
                }
            }
            POWER_REPORT_OPEN_URL -> {
                val url = p1 as String
                val fragment = target as SolreVioFragment
                // `p1` is the URL, and it is opened with the fragment's context.
                ContextUtils.openUrl(fragment.requireContext(), url)
            }
            FUEL_CELL_TODAY_TOGGLE -> {
                val isToday = p1 as Boolean
                // Uses the same today-toggle pattern, applied to the fuel-cell detail views.
                val fragment = target as FuelCellTodayDetailFragment
                (fragment.footerBinding.divider as View).isVisible = !isToday
                (fragment.footerBinding.text as TextView).isVisible = !isToday
                (fragment.footerBinding.icon as ImageView).isVisible = !isToday
                // Both branches restyle all five text views.
                if (isToday) {
                    (fragment.binding.timeText as TextView).setTextAppearance(R.style.view_state_consumer_num6)
                    (fragment.binding.valueText as TextView).setTextAppearance(R.style.view_state_consumer_num7)
                    (fragment.binding.firstDetailText as TextView).setTextAppearance(R.style.view_state_consumer_num7)
                    (fragment.binding.secondDetailText as TextView).setTextAppearance(R.style.view_state_consumer_num7)
                    (fragment.binding.unitText as TextView).setTextAppearance(R.style.view_state_consumer_num10)
                } else {
                    (fragment.binding.timeText as TextView).setTextAppearance(R.style.view_state_consumer_num)
                    (fragment.binding.valueText as TextView).setTextAppearance(R.style.view_state_consumer_num2)
                    (fragment.binding.firstDetailText as TextView).setTextAppearance(R.style.view_state_consumer_num3)
                    (fragment.binding.secondDetailText as TextView).setTextAppearance(R.style.view_state_consumer_num3)
                    (fragment.binding.unitText as TextView).setTextAppearance(R.style.view_state_consumer_num5)
                }
            }
            // True when both ends of the entry fall inside the chart's time window.
            CHART_DATA_IN_RANGE -> {
                val chartData = p1 as ChartEntry
                val chart = target as TimeRangeChart
                // Stays false unless both the start check and the end check pass.
                var inRange = false
                val rangeStart = chart.initStartTime
                // The window end is the start plus length times the hour size. For example, a
                // start of 1000, a length of 24 and an hour of 3600 give an end of 87400.
                val rangeEnd = chart.initStartTime + chart.chartRawTimeLength * chart.oneHour
                val startTime = chartData.startTime
                // Both bounds are inclusive. With that window, an entry starting at 1000 passes
                // and one starting at 999 fails.
                if (rangeStart <= startTime && startTime <= rangeEnd) {
                    val rangeStart2 = chart.initStartTime
                    // Recomputes the same window with the same formula, so the end check uses the
                    // same bounds as the start check.
                    val rangeEnd2 = chart.initStartTime + chart.chartRawTimeLength * chart.oneHour
                    val endTime = chartData.endTime
                    // An entry from 2000 to 5000 returns true. An entry from 2000 to 90000 returns
                    // false because its end is past 87400.
                    if (rangeStart2 <= endTime && endTime <= rangeEnd2) {
                        inRange = true
                    }
                }
                return inRange
            }
            BIO_AUTH_BACK_PRESS -> {
                val fragment = target as BioAuthPromptFragment
                // Navigates from the bio-auth prompt destination to `mainActivity` with no
                // arguments.
                NavigationHelper.navigateFrom(fragment.findNavController(), R.id.bioAuthPromptFragment, R.id.mainActivity, null)
                // Then finishes the hosting activity. The safe call skips this step when the
                // fragment has no activity.
                fragment.activity?.finish()
            }
            COLLECTION_LAMBDA -> {
                // Compares by identity (`===`), so a collection that contains itself prints a
                // placeholder instead of recursing. A null element prints "null".
                return (if (p1 === target) "(this Collection)" else p1.toString())
            }
            BASE_WIFI_RESOURCE -> {
                // Whatever comes out of `take()` is cast to a nullable `Resource`, so a null value
                // falls into the empty `else` branch.
                val resource = (p1 as OneShot<*>).take() as Resource<*>?
                when (resource?.status) {
                    // Loading and success behave the same way. Error and null statuses do nothing,
                    // and in those cases `target` is never cast.
                    Status.LOADING,
                    Status.SUCCESS -> {
                        val fragment = target as BaseWiFiFragment
                        // The dialog is queued as a function reference to a `WifiFragmentAction`
                        // built with mode 0.
                        fragment.enqueueDialog(WifiFragmentAction(fragment, 0)::invoke)
                    }
                    else -> {
                    }
                }
            }
            MOTION_SENSITIVITY_SELECTED -> {
                val sensitivity = p1 as Sensitivity
                val fragment = target as MotionNtSettingFragment
                val viewModel = fragment.motionRuleViewModel
                // Stores the chosen sensitivity on the view model first, then shows its title
                // string on the switch.
                viewModel.sensitivity = sensitivity
                fragment.motionSensitivitySwitch.value = fragment.getString(sensitivity.titleResId)
            }
            WI_FI_CLOUD_FETCH_WIFI_LIST -> {
                // The value from `take()` may be null, and a null resource reaches the empty
                // `else` branch.
                val resourceStatus = (p1 as OneShot<*>).take() as Resource<*>?
                val fragment = target as WiFiSettingCloudFragment
                val adapter = fragment.adapter
                when (resourceStatus?.status) {
                    Status.LOADING -> {
                        // Loading clears the list before the spinner starts, so stale access
                        // points are not shown while a fetch runs.
                        adapter.items = emptyList()
                        adapter.notifyDataSetChanged()
                        (fragment.binding.refreshView as SwipeRefreshLayout).isRefreshing = true
                    }

                    Status.SUCCESS -> {
                        (fragment.binding.refreshView as SwipeRefreshLayout).isRefreshing = false
                        @Suppress("UNCHECKED_CAST")
                        val wifiAccessPoints = resourceStatus!!.data as List<WiFiAccessPoint>?
                        if (wifiAccessPoints != null) {
                            // Each access point is wrapped with the constant 1. For example, three
                            // access points become three items.
                            val list = wifiAccessPoints.map { wifiAccessPoint ->
                                WiFiAccessPointItem(wifiAccessPoint, 1)
                            }
                            adapter.items = list
                            // `notifyDataSetChanged()` refreshes every row after the whole list is
                            // replaced.
                            adapter.notifyDataSetChanged()
                        }
                    }

                    // Errors stop the spinner and show the general error dialog with the
                    // resource's error code.
                    Status.ERROR -> {
                        (fragment.binding.refreshView as SwipeRefreshLayout).isRefreshing = false
                        try {
                            val context = fragment.requireContext()
                            fragment.showDialog(
                                context.createGeneralErrorConfig(
                                    resourceStatus!!.errorCode,
                                    mainDismissCallback = WiFiSettingCloudDialogCallback(fragment, 0),
                                )
                            )
                        } catch (e: IllegalArgumentException) {
                            // Only `IllegalArgumentException` is caught here, and it is printed.
                            // Other exceptions propagate out of `invoke`.
                            e.printStackTrace()
                        }
                    }

                    else -> {}
                }
            }
            // After a successful sign-in, saves the account when it differs from the
            // stored one and stores the credentials.
            SIGN_IN_AUTO_UPDATE_ACCOUNT -> {
                val resource = p1 as Resource<*>
                // Non-success statuses skip all the work but still return the resource unchanged.
                if (resource.status == Status.SUCCESS) {
                    val viewModel = target as SignInViewModel
                    try {
                        // `requireNotNull` throws `IllegalArgumentException` for a null email or
                        // password. The `catch` below logs it, and then nothing is saved.
                        val newEmail = requireNotNull(viewModel.initialEmail)
                        val newPassword = requireNotNull(viewModel.initialPassword)

                        val savedAccount = viewModel.savedAccount.account
                        // A null saved account counts as different. If the saved email is the
                        // same, the account and config stay as they are, but the credentials are
                        // still stored below.
                        if (savedAccount?.email != newEmail) {
                            val newAccount = AccountData(newEmail, newPassword)
                            viewModel.savedAccount = AutoSignInInfo(account = newAccount)
                            // When `settingConfig` is null, the biometrics flag and the preference
                            // write are skipped.
                            viewModel.settingConfig?.also {
                                it.showSigInWithBiometrics = true
                                Preference.write(
                                    viewModel.getApplication(),
                                    it
                                )
                            }
                        }

                        // Runs after every successful sign-in whose email and password are both
                        // non-null, whether or not the account changed.
                        UserRepository.setAutoSignInBiometricsData(viewModel.getApplication(), newEmail, newPassword)
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                        Log.e("SignIn", "Invalid email or password")
                    }
                }
                // Returns the original resource in every case, so callers see the same status and
                // data.
                return resource
            }
            // Posts an "event_channel" notification that opens the device tab of the event's gateway.
            NOTIFICATION_OBSERVER_PUSH -> {
                // A null event from `take()` posts nothing.
                val event = (p1 as OneShot<*>).take() as EcnInfoSource?
                if (event != null) {
                    val notificationState = target as NotificationState
                    val title = event.title
                    val message = event.msg
                    val ctx = notificationState.applicationContext
                    val intent = Intent(ctx, SplashActivity::class.java)
                    // `CLEAR_TOP` combined with `SINGLE_TOP` reuses an existing splash instance
                    // instead of stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    intent.setData(
                        Uri.Builder()
                            .scheme("dalretia")
                            .authority("io.mirilin.dalretia.enearch")
                            .appendPath(MainTab.DEVICE.raw)
                            .appendQueryParameter("gatewayUuid", event.gatewayUuid).build()
                    )
                    val intents = NavigationHelper.wrapInList(intent)
                    // This `when` has no `else` but is used as an expression, so it compiles only
                    // if these five types cover every `EcnInfoSource` subtype.
                    val iconId: Int = when (event) {
                        is AirConEcnControlError -> {
                            R.drawable.service_item
                        }

                        is DorvalinEcnControlError -> {
                            R.drawable.service_item_2
                        }

                        is SelreRoEcnControlError -> {
                            R.drawable.service_item_3
                        }

                        is FloorHeaterEcnControlError -> {
                            R.drawable.service_item_5
                        }

                        is StgBatteryEcnControlError -> {
                            R.drawable.service_item_4
                        }
                    }
                    // Posts to the "event_channel" channel with the chosen icon and the wrapped
                    // intent list.
                    notificationState.notificationHelper.showNotification(title, message, intents, "event_channel", iconId)
                }
            }
            SIGN_UP_EMAIL_CHANGED -> {
                // Each change to the email text is copied to the view model as it happens.
                val text = p1 as String
                val fragment = target as SignUpFragment
                val viewModel = fragment.viewModel
                viewModel.email = text
            }
            SIGN_UP_PASSWORD_CHANGED -> {
                // Each change to the password text is copied to the view model in the same way.
                val text = p1 as String
                val fragment = target as SignUpPwdFragment
                val viewModel = fragment.viewModel
                viewModel.password = text
            }
            // Moves the carousel one page back; nothing happens on the first page.
            WALK_THROUGH_BACK_PRESS -> {
                val fragment = target as WalkThroughFragment
                val binding = fragment.binding
                // For example, page 3 moves to 2 and page 1 moves to 0. On page 0 nothing happens,
                // and the back press is not passed anywhere else.
                if ((binding.pager as ViewPager2).currentItem > 0) {
                    var newPage = 0
                    // When the current page is 1, this check fails and `newPage` keeps its value
                    // of 0.
                    if ((binding.pager as ViewPager2).currentItem - 1 > 0) {
                        newPage = (binding.pager as ViewPager2).currentItem - 1
                    }
                    (binding.pager as ViewPager2).setCurrentItem(newPage, true)
                }
            }
            SPLASH_UPDATE_STATUS -> {
                val status = p1 as OneShot<*>
                // Reads `value` rather than calling `take()`.
                when (status.value as AppUpdateStatus) {
                    AppUpdateStatus.UP_TO_DATE, AppUpdateStatus.FLEXIBLE -> {
                        val activity = target as SplashActivity
                        val viewModel = activity.viewModel
                        // Up-to-date and flexible updates start observing the account state with a
                        // new `SplashStateObserver` each time this runs.
                        viewModel.accountState.observe(activity, SplashStateObserver(activity))
                    }

                    // An immediate update does nothing in this handler, because the splash entry
                    // handler below shows the dialog for it.
                    AppUpdateStatus.IMMEDIATE -> {
                    }
                }
            }
            SPLASH_ENTRY_UPDATE_STATUS -> {
                // Only `IMMEDIATE` shows the dialog. Any other status, or null, does nothing.
                val status = (p1 as OneShot<*>).take() as AppUpdateStatus?
                if (status == AppUpdateStatus.IMMEDIATE) {
                    val fragment = target as SplashEntryFragment
                    val title = fragment.getString(R.string.service_title)
                    val msg = fragment.getString(R.string.service_msg)
                    val button = fragment.getString(R.string.service_button)
                    val params = StyledDialogParams(button, null)
                    // The dialog button uses `FragmentActionCallback` with mode 7.
                    params.callback = FragmentActionCallback(fragment, 7)
                    // The dialog id is 0.
                    fragment.showMessageDialog(
                        dialogId = 0,
                        title = title,
                        message = msg,
                        mainAction = params,
                    )
                }
            }
            QUERY_SERVICES -> {
                // The returned row list becomes the result of `invoke`.
                return queryServices(p1)
            }
            else -> {
                // Any mode without its own branch, including values outside 0–28, ends up here and
                // is treated as the delete-account button toggle.
                val enabled = p1 as Boolean
                val fragment = target as DeleteAccountFragment
                val button = fragment.button
                // `p1` directly sets the button's enabled state.
                button.isEnabled = enabled
            }
        }
        // This is the result of every branch that has no `return` of its own.
        return Unit
    }

    /**
     * The mode values run without gaps from 0 to 28. Because they are private, callers outside
     * this file cannot name them. A new mode needs both a constant and a branch, or it falls into
     * the delete-account `else` branch and its cast fails.
     */
    private companion object {
        const val ENTRY_FOOTER_LINK_CLICK: Int = 0
        const val ARTICLE_LINK_CLICK: Int = 1
        const val ARTICLE_DETAIL_LINK_CLICK: Int = 2
        const val FOOTER_LINK_CLICK: Int = 3
        const val GENERAL_BLE_TOGGLE: Int = 4
        const val POST_SEARCH_LOAD_STATE: Int = 5
        const val DARFON_BATTERY_TODAY_TOGGLE: Int = 6
        const val TP_METER_TOGGLE: Int = 7
        const val DARFON_PV_TODAY_TOGGLE: Int = 8
        const val PWD_WHITE_LIST_ITEM_CLICK: Int = 9
        const val DARFON_T2MS_TODAY_TOGGLE: Int = 10
        const val SERVICE_DETAIL_REQUEST: Int = 11
        const val LOGIN_CALLBACK_RESULT: Int = 12
        const val POWER_REPORT_OPEN_URL: Int = 13
        const val FUEL_CELL_TODAY_TOGGLE: Int = 14
        const val CHART_DATA_IN_RANGE: Int = 15
        const val BIO_AUTH_BACK_PRESS: Int = 16
        const val COLLECTION_LAMBDA: Int = 17
        const val BASE_WIFI_RESOURCE: Int = 18
        const val MOTION_SENSITIVITY_SELECTED: Int = 19
        const val WI_FI_CLOUD_FETCH_WIFI_LIST: Int = 20
        const val SIGN_IN_AUTO_UPDATE_ACCOUNT: Int = 21
        const val NOTIFICATION_OBSERVER_PUSH: Int = 22
        const val SIGN_UP_EMAIL_CHANGED: Int = 23
        const val SIGN_UP_PASSWORD_CHANGED: Int = 24
        const val WALK_THROUGH_BACK_PRESS: Int = 25
        const val SPLASH_UPDATE_STATUS: Int = 26
        const val SPLASH_ENTRY_UPDATE_STATUS: Int = 27
        const val QUERY_SERVICES: Int = 28
    }
}

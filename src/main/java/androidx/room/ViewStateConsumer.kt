/*
 * Routes one-argument callbacks to UI handlers. Each instance pairs a target object in value with
 * an integer kind, and invoke casts the target and its argument to the types that kind expects
 * before acting. Most kinds react to observed state: resource results show a loading dialog on
 * LOADING and dismiss it on SUCCESS or ERROR, booleans toggle whether views are enabled or
 * visible, and one-shot values trigger scrolls or error dialogs. Instances share no state, so each
 * callback depends only on its own value, kind and argument.
 */
package androidx.room

import io.mirilin.dalretia.R
import android.view.MotionEvent
import android.view.View
import app.aircon.nav.FragmentAction
import app.solvotec.FragmentErrorHandler
import app.chart.ChartContainer
import app.customtabs.OneShot
import app.customtabs.Resource
import loop.AdapterMediator
import listener.BackPressedListener
import util.DimensionUtils
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.dalretia.ui.devicesettings.beepsetting.fragment.ACSetupFinishFragment
import io.mirilin.dalretia.ui.devicesettings.beepsetting.fragment.AirConBrandFragment
import io.mirilin.dalretia.ui.devicesettings.beepsetting.fragment.AirConListFragment
import io.mirilin.dalretia.ui.devicesettings.beepsetting.fragment.TabListFragment
import io.mirilin.dalretia.ui.devicesettings.selreTia.SelreTiaFragment
import io.mirilin.dalretia.ui.devicesettings.bratelin.presentation.PwdChannelListFragment
import io.mirilin.dalretia.ui.devicesetup.atto.InputPIDFragment
import io.mirilin.dalretia.ui.devicesetup.atto.StableConnectionFragment
import io.mirilin.dalretia.ui.main.account.dealers.DealerSettingFragment
import io.mirilin.dalretia.ui.main.account.entry.AccountEntryFragment
import io.mirilin.dalretia.ui.main.device.controlmenu.aircon.AirconControlMenuView
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon.PellevioAirconControlMenuView
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.lighting.PellevioLightingControlMenuView
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.lighting.data.LightingControl
import io.mirilin.dalretia.ui.main.device.detail.motion.fragment.LordeRioFragment
import io.mirilin.dalretia.ui.main.device.detail.pv.fragment.SolarPowerFragment
import io.mirilin.dalretia.ui.main.device.detail.thermo.fragment.ThermoDetailFragment
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import io.mirilin.dalretia.ui.main.device.entry.component.DotLayoutTask
import io.mirilin.dalretia.ui.main.device.entry.viewholder.DeviceViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.DorvalinViewHolder
import io.mirilin.dalretia.ui.main.device.settingmenu.SettingMenuViewModel
import io.mirilin.dalretia.ui.main.device.settingmenu.data.SettingMenuItem
import kotlin.jvm.internal.Ref
import java.util.Locale
import java.util.concurrent.Callable

// Shared one-argument callback; [kind] selects which handler runs against [value].
public class ViewStateConsumer(val value: Any?, val kind: Int) : Function1<Any?, Any?> {
  /**
   * The whole body is one when on kind, and most branches end in Unit. Kinds 17, 20, 21 and 28
   * instead return their handler's result, and 28 returns a Boolean. Every cast is unchecked
   * against the caller, so a kind paired with the wrong target or argument type fails with
   * ClassCastException. Any kind outside 0 to 28, negatives included, falls to the lighting branch
   * at the end.
   */
  override fun invoke(p0: Any?): Any? =
		when (kind) {
			// Nothing in this program reaches kind 0: Room runs its own lambda.
			0 -> throw UnsupportedOperationException("androidx.room.AmbiguousColumnResolver: merged library-internal code, run by the library itself")
			// Nothing in this program reaches kind 1: Room runs its own lambda.
			1 -> throw UnsupportedOperationException("androidx.room.CoroutinesRoom: merged library-internal code, run by the library itself")
			// Nothing in this program reaches kind 2: Room runs its own lambda.
			2 -> throw UnsupportedOperationException("androidx.room.RoomConnectionManager: merged library-internal code, run by the library itself")
			// Nothing in this program reaches kind 3: Room runs its own lambda.
			3 -> throw UnsupportedOperationException("androidx.room.RoomDatabase: merged library-internal code, run by the library itself")
			// Nothing in this program reaches kind 4: Room runs its own lambda.
			4 -> throw UnsupportedOperationException("androidx.room.RoomRawQuery: merged library-internal code, run by the library itself")
			// Nothing in this program reaches kind 5: Room runs its own lambda.
			5 -> throw UnsupportedOperationException("androidx.room.RoomSQLiteQuery: merged library-internal code, run by the library itself")
			// Nothing in this program reaches kind 6: Room runs its own lambda.
			6 -> throw UnsupportedOperationException("androidx.room.support.AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase: merged library-internal code, run by the library itself")
			7 -> {
				// take() may yield null. The when then matches else and nothing happens.
				val viewState=(p0 as OneShot<Resource<String>?>).take()
				val fragment=value as PwdChannelListFragment
				when(viewState?.status) {
					Status.LOADING->{
						fragment.showLoadingDialog(0)
					}
					Status.SUCCESS->{
						// On SUCCESS, kind 7 dismisses with null, but kind 10 dismisses with a
						// DispatchingFunction.
						fragment.dismissDialog(null)
					}
					Status.ERROR->{
						fragment.dismissDialog(FragmentErrorHandler(21, fragment, viewState))
					}
					else->{}
				}
				Unit
			}
			8 -> {
				(value as LordeRioFragment).onDateChanged(p0 as Long)
				Unit
			}
			9 -> {
				val fragment=value as DealerSettingFragment
				val enabled=(p0 as Boolean)
				// binding!! requires the fragment's view binding to exist. A callback that arrives
				// while it is null throws NullPointerException.
				fragment.binding!!.submitButton.setEnabled(enabled)
				Unit
			}
			10 -> {
				val viewState=(p0 as OneShot<Resource<String>?>).take()
				when(viewState?.status) {
					Status.LOADING->{
						// The cast to AccountEntryFragment happens inside each branch, so a null
						// state never touches value.
						val fragment=value as AccountEntryFragment
						fragment.showLoadingDialog(0)
					}
					Status.SUCCESS->{
						val fragment=value as AccountEntryFragment
						// SUCCESS and ERROR both end the loading dialog; they differ only in the
						// object given to dismissDialog.
						fragment.dismissDialog(DispatchingFunction(fragment, 8))
					}
					Status.ERROR->{
						val fragment=value as AccountEntryFragment
						fragment.dismissDialog(FragmentErrorHandler(24, viewState, fragment))
					}
					else->{}
				}
				Unit
			}
			11 -> {
				val fragment=value as SolarPowerFragment
				val viewScreenType=p0 as Boolean
				val rowContentBinding=fragment.footerBinding
				val divider=rowContentBinding.divider
				// Divider, text and icon all follow the same flag: true hides all three, and false
				// shows all three.
				val dividerVisibility=if(viewScreenType) View.GONE else View.VISIBLE
				divider.setVisibility(dividerVisibility)
				val textVisibility=if(viewScreenType) View.GONE else View.VISIBLE
				rowContentBinding.text.setVisibility(textVisibility)
				val iconVisibility=if(!viewScreenType) View.VISIBLE else View.GONE
				rowContentBinding.icon.setVisibility(iconVisibility)
				val chartBinding=fragment.binding
				// The flag also picks text appearances. When it is false, value and subtitle share
				// one style. When it is true, caption, value and subtitle share one style.
				if(!viewScreenType) {
					val num=R.style.view_state_consumer_num
					chartBinding.label.setTextAppearance(num)
					val num2=R.style.view_state_consumer_num2
					chartBinding.caption.setTextAppearance(num2)
					val num3=R.style.view_state_consumer_num3
					chartBinding.value.setTextAppearance(num3)
					val num4=R.style.view_state_consumer_num3
					chartBinding.subtitle.setTextAppearance(num4)
					val num5=R.style.view_state_consumer_num5
					chartBinding.footer.setTextAppearance(num5)
				} else {
					val num6=R.style.view_state_consumer_num6
					chartBinding.label.setTextAppearance(num6)
					val num7=R.style.view_state_consumer_num7
					chartBinding.caption.setTextAppearance(num7)
					val num8=R.style.view_state_consumer_num7
					chartBinding.value.setTextAppearance(num8)
					val num9=R.style.view_state_consumer_num7
					chartBinding.subtitle.setTextAppearance(num9)
					val num10=R.style.view_state_consumer_num10
					chartBinding.footer.setTextAppearance(num10)
				}
				Unit
			}
			12 -> {
				val fragment=value as InputPIDFragment
				val emptyState=(p0 as Boolean)
				// The primary button's enabled state is simply the incoming Boolean: true enables
				// it, false disables it.
				fragment.binding.primaryButton.setEnabled(emptyState)
				Unit
			}
			13 -> {
				val fragment=value as StableConnectionFragment
				val viewState=(p0 as OneShot<Resource<String?>?>).take()
				// run executes only for a non-null state. Each return@run leaves the run block,
				// not invoke, so the branch still ends in Unit.
				viewState?.run {
					when(viewState.status) {
						Status.LOADING->{
							fragment.showLoadingDialog(0)
							return@run
						}
						Status.SUCCESS->{
							fragment.dismissDialog(DispatchingFunction(fragment, 10))
							return@run
						}
						Status.ERROR->{
							fragment.dismissDialog(FragmentErrorHandler(25, fragment, viewState))
							return@run
						}
						else->{}
					}
				}
				Unit
			}
			14 -> {
				val holder=value as AdapterMediator
				val page=p0 as Int
				// The false argument makes the pager jump to the page without a smooth-scroll
				// animation.
				holder.viewPager.setCurrentItem(page, false)
				val indicator=holder.indicator
				// The indicator gets page - 1, one less than the pager page, so page 0 passes -1.
				val task=DotLayoutTask(indicator, (page - 1))
				indicator.onMeasuredListener = task
				// The task is stored as the indicator's onMeasuredListener and also run once right
				// away, so the dots reflect the page without waiting for another measure.
				task.invoke()
				Unit
			}
			15 -> {
				(value as AirconControlMenuView).send.run {
					// The send button's enabled state mirrors the incoming Boolean.
					setEnabled((p0 as Boolean))
				}
				Unit
			}
			16 -> {
				val container=value as ChartContainer
				// True shows both the empty-state text and the overlay, and false hides both. The
				// optional emptyDataCallback receives the same flag, and a null callback is
				// skipped.
				if((p0 as Boolean)) {
					container.emptyTextView.setVisibility(View.VISIBLE)
					container.emptyOverlay.setVisibility(View.VISIBLE)
					container.emptyDataCallback?.invoke(true)
				} else {
					container.emptyTextView.setVisibility(View.GONE)
					container.emptyOverlay.setVisibility(View.GONE)
					container.emptyDataCallback?.invoke(false)
				}
				Unit
			}
			17 -> {
				((value as DeviceViewHolder)).getVisibleIds(p0 as DeviceCardView.State)
			}
			18 -> {
				(value as DorvalinViewHolder).temperatureText.setText(
					DimensionUtils.formatLimited((p0 as Float).toDouble(), 0, 120.0, 0.0)
				)
				Unit
			}
			19 -> {
				val settingMenuItem=(p0 as SettingMenuItem)
				val viewModel=value as SettingMenuViewModel
				val deviceUuid=viewModel.deviceUuid
				// Navigation needs both a device UUID and a navigation callback. If either is
				// null, the menu click is dropped silently.
				if(deviceUuid!=null) {
					viewModel.navigationCallback?.invoke(deviceUuid, settingMenuItem)
				}
				Unit
			}
			// The listener's own return value is passed straight back to the caller.
			20 -> (value as BackPressedListener).invoke()
			21 -> {
				(value as SettingBaseViewModel<*>).loadLiveData((p0 as String))
			}
			22 -> {
				val fragment=value as ACSetupFinishFragment
				// getActivity() is null when the fragment is not attached to an activity, and then
				// the safe call skips finish.
				fragment.getActivity()?.finish()
				Unit
			}
			23 -> {
				val position=(p0 as OneShot<Int?>).take()
				// A null one-shot position means no scroll.
				if(position!=null) {
					val fragment=(value as AirConBrandFragment)
					fragment.binding.recyclerView.smoothScrollToPosition(position)
				}
				Unit
			}
			24 -> {
				val message=(p0 as OneShot<String?>).take()
				// The error dialog opens only when the one-shot carries a non-null message.
				if(message!=null) {
					(value as AirConListFragment).showErrorDialog(message)
				}
				Unit
			}
			25 -> {
				val position=(p0 as OneShot<Int?>).take()
				// This is the same null-guarded smooth scroll as kind 23, applied to the tab list.
				if(position!=null) {
					val fragment=value as TabListFragment
					fragment.binding.recyclerView.smoothScrollToPosition(position)
				}
				Unit
			}
			26 -> {
				val res=(p0 as OneShot<Resource<String>?>).take()
				res?.run {
					when(res.status) {
						Status.LOADING->{
							val fragment=value as SelreTiaFragment
							fragment.showLoadingDialog(0)
							return@run
						}
						Status.SUCCESS->{
							val fragment=value as SelreTiaFragment
							fragment.dismissDialog(DispatchingFunction(fragment, 24))
							return@run
						}
						Status.ERROR->{
							val fragment=value as SelreTiaFragment
							// Unlike the other resource handlers, the ERROR case here hands
							// dismissDialog a FragmentAction built from the fragment, the resource
							// and 1.
							fragment.dismissDialog(
								FragmentAction(fragment, res, 1)
							)
							return@run
						}
						else->{}
					}
				}
				Unit
			}
			27 -> {
				val view=value as PellevioAirconControlMenuView
				// Old labels are cleared before the range changes, so previous labels are never
				// paired with a new minimum or maximum.
				view.temperaturePicker.setDisplayedValues(null)
				val viewModel=view.viewModel
				// A null value list counts as zero, so null, empty and single-entry lists all take
				// the hidden path. That path sets a 0..0 range with value 0.
				val count=viewModel.getTemperatureValues()?.size ?: 0
				if(count<2) {
					view.temperaturePicker.setVisibility(View.INVISIBLE)
					view.temperaturePicker.setMinValue(0)
					view.temperaturePicker.setMaxValue(0)
					view.temperaturePicker.setValue(0)
				} else {
					val temperatureValues=viewModel.getTemperatureValues()
					// The special case applies only to exactly three values whose first entry
					// starts with "2". For example, ["2x","y","z"] gives range 0..2, the three
					// labels and value 1, and the picker stays INVISIBLE.
					val arrayOfString=if((temperatureValues?.size ?: 0)==3) viewModel.getTemperatureValues() else null
					if(arrayOfString!=null && arrayOfString[0]?.startsWith("2", false) == true) {
						view.temperaturePicker.setVisibility(View.INVISIBLE)
						view.temperaturePicker.setMinValue(0)
						view.temperaturePicker.setMaxValue(viewModel.getTemperatureValues()!!.size - 1)
						view.temperaturePicker.setDisplayedValues(viewModel.getTemperatureValues())
						view.temperaturePicker.setValue(1)
					} else {
						view.temperaturePicker.setMinValue(0)
						view.temperaturePicker.setMaxValue(viewModel.getTemperatureValues()!!.size - 1)
						view.temperaturePicker.setDisplayedValues(viewModel.getTemperatureValues())
						view.temperaturePicker.setVisibility(View.VISIBLE)
					}
				}
				// Airflow labels are also cleared first. A null or empty name list leaves range
				// 0..0 with no labels, and the airflow picker's visibility is never changed here.
				view.airflowPicker.setDisplayedValues(null)
				val airflowNames=viewModel.getAirflowNames()
				val hasAirflowNames=airflowNames !=null && airflowNames.isNotEmpty()
				if(hasAirflowNames) {
					view.airflowPicker.setMinValue(0)
					view.airflowPicker.setMaxValue(viewModel.getAirflowNames()!!.size - 1)
					view.airflowPicker.setDisplayedValues(viewModel.getAirflowNames())
				} else {
					view.airflowPicker.setMinValue(0)
					view.airflowPicker.setMaxValue(0)
				}
				Unit
			}
			28 -> {
				val fragment=value as ThermoDetailFragment
				val event=p0 as MotionEvent
				// The result is true if the touch falls on either chart wrapper. The humidity
				// check comes first, and the temperature check runs only when that one fails.
				fragment.isTouchOn(event, fragment.humidityLineChartWrapper)||fragment.isTouchOn(event, fragment.temperatureLineChartWrapper)
			}
			else -> {
				// The argument must be a Set, and each control is enabled only when the set
				// contains that control's value. For example, a set holding FULL's and OFF's
				// values enables only those two buttons, and an empty set disables every control.
				val glowValues=(p0 as Set<*>)
				val view=(value as PellevioLightingControlMenuView)
				val fullValue=glowValues.contains(LightingControl.FULL.value)
				view.buttonFull.setEnabled(fullValue)
				val nightValue=glowValues.contains(LightingControl.NIGHT.value)
				view.buttonNight.setEnabled(nightValue)
				val cycleValue=glowValues.contains(LightingControl.CYCLE.value)
				view.buttonCycle.setEnabled(cycleValue)
				val offValue=glowValues.contains(LightingControl.OFF.value)
				view.buttonOff.setEnabled(offValue)
				val brightValue=glowValues.contains(LightingControl.BRIGHT.value)
				// Bright, dark, cool and warm each have an icon image and an icon text. Each part
				// is enabled separately, using the same membership test.
				view.buttonBright.iconImageView.setEnabled(brightValue)
				val brightValue2=glowValues.contains(LightingControl.BRIGHT.value)
				view.buttonBright.iconTextView.setEnabled(brightValue2)
				val darkValue=glowValues.contains(LightingControl.DARK.value)
				view.buttonDark.iconImageView.setEnabled(darkValue)
				val darkValue2=glowValues.contains(LightingControl.DARK.value)
				view.buttonDark.iconTextView.setEnabled(darkValue2)
				val coolValue=glowValues.contains(LightingControl.COOL.value)
				view.buttonCool.iconImageView.setEnabled(coolValue)
				val coolValue2=glowValues.contains(LightingControl.COOL.value)
				view.buttonCool.iconTextView.setEnabled(coolValue2)
				val warmValue=glowValues.contains(LightingControl.WARM.value)
				view.buttonWarm.iconImageView.setEnabled(warmValue)
				val warmValue2=glowValues.contains(LightingControl.WARM.value)
				view.buttonWarm.iconTextView.setEnabled(warmValue2)
				Unit
			}
		}
}

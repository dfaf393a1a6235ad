/*
 * Hosts the device setup screen. Before the base setup runs, it asks for window transitions so the
 * screen slides in from the bottom. It then shows the layout's toolbar as an untitled action bar
 * whose navigation icon goes back. The shared view model's device model is saved to the state
 * bundle and read back when the activity is recreated.
 */
package io.mirilin.dalretia.ui.devicesetup

import app.activity.HiltDeviceSetupActivity
import android.os.Bundle
import android.transition.Slide
import android.view.Gravity
import android.view.Window
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupViewModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

class DeviceSetupActivity : HiltDeviceSetupActivity() {

	override fun getLayoutId(): Int =
		R.layout.activity_device_setup

	private val viewModelLazy: Lazy<DeviceSetupViewModel> = viewModels()

	override fun onCreate(savedInstanceState: Bundle?) {
		// slide in with window transitions
		window.apply {
			// Window features must be requested before any content is added, so this stays ahead
			// of super.onCreate.
			requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
			enterTransition = Slide(Gravity.BOTTOM)
		}

		super.onCreate(savedInstanceState)

		// If the layout has no view with this id, no action bar is set and back navigation is left
		// to the system.
		findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
			setSupportActionBar(toolbar)
			supportActionBar?.setDisplayHomeAsUpEnabled(true)
			supportActionBar?.setDisplayShowHomeEnabled(true)
			supportActionBar?.setHomeButtonEnabled(true)
			supportActionBar?.setDisplayShowTitleEnabled(false)
			toolbar.setNavigationOnClickListener {
				onBackPressedDispatcher.onBackPressed()
			}
		}
	}

	override fun onRestoreInstanceState(savedInstanceState: Bundle) {
		super.onRestoreInstanceState(savedInstanceState)

		// A null model saved under the key reads back as null, so the view model keeps its current
		// value.
		savedInstanceState[KEY_MODEL]?.let {
			viewModelLazy.value.deviceModel = it as NDDeviceModel
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		outState.putSerializable(KEY_MODEL, viewModelLazy.value.deviceModel)
		super.onSaveInstanceState(outState)
	}

	companion object {
		private const val KEY_MODEL = "model"
	}
}

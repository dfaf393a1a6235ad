/*
 * Observer for the AP mode password screen that handles each emitted value according to the mode
 * set at construction. Mode 0 toggles the confirm button, mode 1 fills the password field and
 * model text from gateway info, and any other mode reacts to the status of a request. The untyped
 * invoke casts the value to the type its mode expects, so a mismatched value throws
 * ClassCastException. A loading status opens a dialog whose timeout runs
 * ApModePasswordDialogCallback in its error mode.
 */
package apmode

import io.mirilin.dalretia.R
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import io.mirilin.dalretia.architecture.ui.button.FilledButton
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.ui.devicesettings.apmode.APModePasswordFragment
import io.mirilin.dalretia.ui.devicesettings.apmode.APModeViewModel
import io.mirilin.dalretia.ui.devicesettings.apmode.ApModePasswordSuccessHandler
import app.solvotec.FragmentErrorHandler
import app.customtabs.CharacterSets
import app.customtabs.OneShot
import app.customtabs.Resource
import app.util4.BaseUseCase
import java.security.SecureRandom

class ApModePasswordObserver(
  private val fragment: APModePasswordFragment,
  private val mode: Int
) : Function1<Any?, Any?> {

  override fun invoke(a1: Any?) {
    when (mode) {
      0 -> invoke(a1 as Boolean)
      1 -> invoke(a1 as GatewayInfo?)
      else -> invoke(a1 as OneShot<Resource<*>>)
    }
  }

  fun invoke(isValid: Boolean) {
    (fragment.binding.button as FilledButton).isEnabled = isValid
  }

  fun invoke(info: GatewayInfo?) {
    // A null info, a null stored password and an empty stored password all lead to a freshly
    // generated password.
    val defaultPwd = info?.apModePassword ?: ""
    if (defaultPwd.isEmpty()) {
      (fragment.binding.input as TextInput).editText.apply {
        setText(fragment.viewModel.generateDefaultPassword())
      }
    } else {
      (fragment.binding.input as TextInput).editText.apply {
        setText(defaultPwd)
      }
    }
    // getValue throws NoSuchElementException when modelMessages has no entry for the model, and
    // that includes the null model that comes from a null info.
    val modelMsgId = (fragment.modelMessages as Map<io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel?, Int>).getValue(info?.model)
    val modelMsg = fragment.getString(modelMsgId)
    // The model and pid line and its group are made visible only when both info and its pid are
    // non-null.
    if (info != null) {
      val pid = info.pid
      if (pid != null) {
        (fragment.binding.modelPidText as TextView).text = String.format(
          fragment.getString(R.string.ap_mode_password_text),
          modelMsg, BaseUseCase.formatDeviceName(pid, info.model)
        )
        (fragment.binding.modelPidGroup as Group).visibility = View.VISIBLE
      }
    }
  }

  fun invoke(status: OneShot<Resource<*>>) {
    // A null resource or any other status falls into the empty else branch and does nothing.
    val resource = status.take()
    when (resource?.status) {
      Status.LOADING -> {
        fragment.showLoadingDialog(
          0,
          false,
          60 * 1000L,
          timeoutCallback = ApModePasswordDialogCallback(fragment, 1)
        )
      }
      Status.SUCCESS -> {
        fragment.enqueueDialog(ApModePasswordSuccessHandler(fragment))
      }
      Status.ERROR -> {
        fragment.enqueueDialog(FragmentErrorHandler(27, fragment, resource))
      }
      else -> {
      }
    }
  }
}

// Five characters from the base set plus one from each required set, in shuffled order.
private fun APModeViewModel.generateDefaultPassword(): String {
  // SecureRandom draws every index, and the final shuffle keeps the three required characters from
  // sitting at fixed positions. The result is always eight characters long.
  val random = SecureRandom()
  val chars = ArrayList<Char>()
  val builder = StringBuilder()
  for (i in 1..5) {
    val codes = CharacterSets.baseCharCodes
    chars.add(codes[random.nextInt(codes.size)].toInt().toChar())
  }
  val firstCodes = CharacterSets.firstRequiredCharCodes
  chars.add(firstCodes[random.nextInt(firstCodes.size)].toInt().toChar())
  val secondCodes = CharacterSets.secondRequiredCharCodes
  chars.add(secondCodes[random.nextInt(secondCodes.size)].toInt().toChar())
  val thirdCodes = CharacterSets.thirdRequiredCharCodes
  chars.add(thirdCodes[random.nextInt(thirdCodes.size)].toInt().toChar())
  chars.shuffle()
  for (c in chars) {
    builder.append(c)
  }
  return builder.toString()
}

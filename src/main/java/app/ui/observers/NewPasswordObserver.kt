package app.ui.observers

import android.util.Log
import androidx.lifecycle.Observer
import app.customtabs.OneShot
import app.customtabs.Resource
import app.ui.callbacks.FragmentActionCallback
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.signin.forgetpassword.NewPasswordFragment
import io.mirilin.product.dalretia.services.account.model.v1.INCORRECT_CONFIRMATION_CODE_ERROR

/**
 * With type 0 this handles the reset result. Any other type expects a Boolean that enables the
 * submit button.
 */
internal class NewPasswordObserver(private val callback: NewPasswordFragment, private val type: Int) :
    Observer<Any> {
    override fun onChanged(o: Any) {
        when (type) {
            0 -> {
                val co = (o as OneShot<Resource<Void>>).take()
                when (co?.status) {
                    Status.LOADING -> callback.showLoadingDialog(0, timeout = 30000L)
                    Status.SUCCESS -> callback.enqueueDialog(NewPasswordTask(callback, 1)::invoke)
                    Status.ERROR -> {
                        val i = co.errorCode
                        // Error 40306 has its own dialog with a follow-up action. Other errors
                        // show a generic message with a support address and are logged.
                        if (i == INCORRECT_CONFIRMATION_CODE_ERROR) {
                            callback.showConfirmDialog(i, callback.getString(R.string.msg_password_reset_failed),
                                callback.getString(R.string.msg_password_reset_body),
                                FragmentActionCallback(callback, 4))
                        } else {
                            callback.showConfirmDialog(i,
                                callback.getString(R.string.lbl_confirmation_symbol),
                                String.format(callback.getString(R.string.lbl_failed_formatted), "support@vendor.example"),
                                null)
                            Log.e("", "set new password error: " + co.exception?.message)
                        }
                    }
                    else -> {}
                }
            }
            else -> callback.binding.apply { submitButton.isEnabled = o as Boolean }
        }
    }
}

/*
 * Runs many small screen tasks behind one callable. A ScreenAction pairs a target object with an
 * integer kind. invoke switches on that kind and casts target to the type the branch needs. It
 * then either builds and returns something, such as adapters, a diffing helper, an OkHttp client
 * with an open socket, dialog config maps, validator lists, iterators or a page address, or it
 * runs a side effect such as navigation and returns Unit. Nothing is kept between calls, so every
 * invoke builds fresh objects and runs its side effects again.
 */
package app.screens

import app.validation.FormatValidator
import app.validation.InputVerifier
import app.validation.RegexValidator
import telemetry.FetchCompleteCallback
import app.dispatch.IndexedCallback
import app.search.SearchHistoryAdapter
import app.device.socket.WebSocketHandler
import io.mirilin.product.dalretia.socket.impl.websocket.DalretiaWebSocketHandler
import app.service.list.ServiceListAdapter
import app.service.list.UiItemAdapter
import app.devicesetup.pwdpurpose.PwdPurposeDialogHandler
import app.devicesetup.pwdpurpose.PwdWhiteListDialogHandler
import app.state.BannerAdapter
import app.post.PostRepository
import app.repository.SearchDaoHolder
import dalretia.brouteconfig.BrouteConfigDialogAction
import app.ui.nav.NavigationHelper
import app.notification.NotificationHelper
import app.signup.SignUpNameDialogAction
import app.ui.widgets.PostAdapter
import app.ui.widgets.HomeScrollListener
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.MessageText
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog.Type
import io.mirilin.dalretia.ui.devicesettings.location.view.SetLocationFragment
import io.mirilin.dalretia.ui.devicesetup.pwdwhitelist.PwdPurposeFragment
import io.mirilin.dalretia.ui.devicesetup.pwdwhitelist.PwdWhiteListFragment
import io.mirilin.dalretia.ui.devicesetup.ratoc_pellevio.devicelist.PellevioDeviceFragment
import io.mirilin.dalretia.ui.devicesetup.smartmetersetup.BrouteConfigFragment
import io.mirilin.dalretia.ui.devicesetup.wifiscan.ble.WiFiSettingBleFragment
import io.mirilin.dalretia.ui.main.account.EditProfileFragment
import io.mirilin.dalretia.ui.main.home.search.PostSearchAllHistoryFragment
import io.mirilin.dalretia.ui.main.home.search.PostSearchFragment
import io.mirilin.dalretia.ui.main.home.search.PostSearchResultFragment
import io.mirilin.dalretia.ui.main.home.search.SearchHistoryItemClickListener
import io.mirilin.dalretia.ui.main.service.AllServiceFragment
import io.mirilin.dalretia.ui.main.service.MyServiceFragment
import io.mirilin.dalretia.ui.main.service.ServiceExploreFragment
import io.mirilin.dalretia.ui.main.service.detail.ServiceDetailFragment
import io.mirilin.dalretia.ui.main.service.detail.ServicePermissionFragment
import io.mirilin.dalretia.ui.solrevio.fragment.WeeklySolreVioFragment
import io.mirilin.dalretia.ui.signin.entry.SigninEntryFragment
import io.mirilin.dalretia.ui.signin.forgetpassword.ForgetPasswordFragment
import io.mirilin.dalretia.ui.signin.forgetpassword.VerificationCodeFragment
import io.mirilin.dalretia.ui.signin.signup.SignUpFragment
import io.mirilin.dalretia.ui.signin.signup.SignUpNameFragment
import io.mirilin.dalretia.url.LinkPageURL
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import androidx.biometric.BiometricManager
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomRawQuery
import android.app.Application
import android.content.Context
import android.graphics.BitmapFactory

/**
 * Deferred action: [kind] selects what is built or run for [target].
 */
class ScreenAction(
    val target: Any,
    val kind: Int,
) : () -> Any {

    /**
     * The caller must pair each kind with the target type its branch casts to; a mismatch throws
     * ClassCastException at the cast before any work is done. Branches that only act, such as
     * navigating or going back, end with Unit, so the Any result is meaningful only for the
     * building kinds.
     */
    override fun invoke(): Any = when (kind) {
        // AsyncListDiffer is built from the adapter and that adapter's own item callback, so list
        // diffs are compared by the adapter's rules and the results are dispatched back to that
        // same adapter.
        0 -> run {
            val adapter = target as ListAdapterBase
            AsyncListDiffer(adapter, adapter.itemCallback)
        }
        // Kinds 1 and 2 build the same search history adapter and differ only in the fragment type
        // and in the index passed to the click listener (0 versus 1).
        1 -> run {
            val fragment = target as PostSearchAllHistoryFragment
            SearchHistoryAdapter().also {
                it.onItemClick = SearchHistoryItemClickListener(fragment, 0)
            }
        }
        2 -> run {
            val fragment = target as PostSearchFragment
            SearchHistoryAdapter().also {
                it.onItemClick = SearchHistoryItemClickListener(fragment, 1)
            }
        }
        // The scroll listener is attached to the fragment's main view before the adapter is
        // returned, so the view's scrolling is wired to this adapter from the start.
        3 -> run {
            val adapter = PostAdapter()
            val fragment = target as PostSearchResultFragment
            (fragment.binding.mainView as RecyclerView).addOnScrollListener(HomeScrollListener(adapter))
            // Index 3 is what this completion callback is given for the search result fragment.
            adapter.listener = FetchCompleteCallback(fragment, 3)
            adapter
        }
        // The client pings every 4 minutes to keep the socket alive. It is returned while its
        // socket is already connecting, so every invoke of kind 4 opens another connection.
        4 -> run {
            val client = OkHttpClient.Builder()
                .pingInterval(4L, TimeUnit.MINUTES)
                .build()
            val handler = target as WebSocketHandler
            // The request carries the handler's endpoint and three headers: a fixed type of "app",
            // the user's token as cert and the app UUID as uuid.
            val request = Request.Builder()
                .url(handler.config.wsEndpoint)
                .addHeader("type", "app")
                .addHeader("cert", handler.config.user.token)
                .addHeader("uuid", handler.config.user.appUUID)
                .build()
            // The socket starts connecting as soon as this call is made. The WebSocket it returns
            // is dropped, so socket events reach the handler only through the DalretiaWebSocketHandler.
            client.newWebSocket(request, DalretiaWebSocketHandler(handler))
            client
        }
        // Kinds 5 and 6 both build a ServiceListAdapter, but they wire different listener types:
        // an IndexedCallback with 4 here and a FetchCompleteCallback with 5 in kind 6.
        5 -> run {
            val fragment = target as AllServiceFragment
            ServiceListAdapter().also {
                it.listener = IndexedCallback(fragment, 4)
            }
        }
        6 -> run {
            val fragment = target as MyServiceFragment
            ServiceListAdapter().also {
                it.listener = FetchCompleteCallback(fragment, 5)
            }
        }
        // The explore screen uses a different adapter type, with an IndexedCallback at index 5.
        7 -> run {
            val fragment = target as ServiceExploreFragment
            UiItemAdapter().also { it.listener = IndexedCallback(fragment, 5) }
        }
        // Each map key repeats the first DialogConfig argument, so a status such as 409 looks up
        // the dialog built for 409. 403 and 409 use a vertical layout with two buttons, and 504
        // uses a horizontal layout with one button. Each button and each final argument gets its
        // own PwdPurposeDialogHandler index, so a handler can tell which dialog and which control
        // it was called from.
        8 -> run {
            val type = Type.VERTICAL_ACTION
            val fragment = target as PwdPurposeFragment
            mapOf(
                403 to DialogConfig(
                    403,
                    type,
                    null,
                    null,
                    fragment.getString(R.string.ble_connect_ng),
                    MessageText(fragment.getString(R.string.no_permission_change_password)),
                    StyledDialogParams(fragment.getString(R.string.ok_ja))
                        .also { it.callback = PwdPurposeDialogHandler(fragment, 6) },
                    StyledDialogParams(fragment.getString(R.string.change_password))
                        .also { it.callback = PwdPurposeDialogHandler(fragment, 7) },
                    null,
                    false,
                    false,
                    null,
                    true,
                    null,
                    PwdPurposeDialogHandler(fragment, 8),
                ),
                409 to DialogConfig(
                    409,
                    type,
                    null,
                    null,
                    fragment.getString(R.string.ble_connect_ng),
                    MessageText(fragment.getString(R.string.no_permission_change_password)),
                    StyledDialogParams(fragment.getString(R.string.ok_ja))
                        .also { it.callback = PwdPurposeDialogHandler(fragment, 9) },
                    StyledDialogParams(fragment.getString(R.string.change_password))
                        .also { it.callback = PwdPurposeDialogHandler(fragment, 10) },
                    null,
                    false,
                    false,
                    null,
                    true,
                    null,
                    PwdPurposeDialogHandler(fragment, 0),
                ),
                504 to DialogConfig(
                    504,
                    Type.HORIZONTAL_ACTION,
                    null,
                    null,
                    fragment.getString(R.string.change_smart_routher_by_bluetooth_after_check_bluetooth_signal),
                    MessageText(fragment.getString(R.string.check_bluetooth_signal)),
                    StyledDialogParams(fragment.getString(R.string.ok_ja))
                        .also { it.callback = PwdPurposeDialogHandler(fragment, 1) },
                    null,
                    null,
                    false,
                    false,
                    null,
                    true,
                    null,
                    PwdPurposeDialogHandler(fragment, 2),
                ),
            )
        }
        // Same three-status layout as kind 8, but with PwdWhiteListDialogHandler. Indices 9, 10
        // and 0 belong to 403, then 1, 2 and 3 to 409, then 4 and 5 to 504.
        9 -> run {
            val type = Type.VERTICAL_ACTION
            val fragment = target as PwdWhiteListFragment
            mapOf(
                403 to DialogConfig(
                    403,
                    type,
                    null,
                    null,
                    fragment.getString(R.string.ble_connect_ng),
                    MessageText(fragment.getString(R.string.no_permission_change_password)),
                    StyledDialogParams(fragment.getString(R.string.ok_ja))
                        .also { it.callback = PwdWhiteListDialogHandler(fragment, 9) },
                    StyledDialogParams(fragment.getString(R.string.change_password))
                        .also { it.callback = PwdWhiteListDialogHandler(fragment, 10) },
                    null,
                    false,
                    false,
                    null,
                    true,
                    null,
                    PwdWhiteListDialogHandler(fragment, 0),
                ),
                409 to DialogConfig(
                    409,
                    type,
                    null,
                    null,
                    fragment.getString(R.string.ble_connect_ng),
                    MessageText(fragment.getString(R.string.no_permission_change_password)),
                    StyledDialogParams(fragment.getString(R.string.ok_ja))
                        .also { it.callback = PwdWhiteListDialogHandler(fragment, 1) },
                    StyledDialogParams(fragment.getString(R.string.change_password))
                        .also { it.callback = PwdWhiteListDialogHandler(fragment, 2) },
                    null,
                    false,
                    false,
                    null,
                    true,
                    null,
                    PwdWhiteListDialogHandler(fragment, 3),
                ),
                504 to DialogConfig(
                    504,
                    Type.HORIZONTAL_ACTION,
                    null,
                    null,
                    fragment.getString(R.string.change_smart_routher_by_bluetooth_after_check_bluetooth_signal),
                    MessageText(fragment.getString(R.string.check_bluetooth_signal)),
                    StyledDialogParams(fragment.getString(R.string.ok_ja))
                        .also { it.callback = PwdWhiteListDialogHandler(fragment, 4) },
                    null,
                    null,
                    false,
                    false,
                    null,
                    true,
                    null,
                    PwdWhiteListDialogHandler(fragment, 5),
                ),
            )
        }
        // The banner adapter reports selections through an IndexedCallback at index 10.
        10 -> run {
            val fragment = target as ServiceDetailFragment
            BannerAdapter().also { it.onItemSelected = IndexedCallback(fragment, 10) }
        }
        // Goes back through the hosting activity. If the fragment is not attached, activity is
        // null and nothing happens.
        11 -> run {
            val fragment = target as ServicePermissionFragment
            fragment.activity?.onBackPressed()
            Unit
        }
        // Moves from the device list to the Wi-Fi setting screen and passes the localized device
        // name under the "name" key.
        12 -> run {
            val fragment = target as PellevioDeviceFragment
            NavigationHelper.navigateTo(
                fragment.findNavController(),
                R.id.pellevioWifiSettingFragment,
                R.id.pellevioDeviceFragment,
                bundleOf("name" to fragment.getString(R.string.pellevio_name)),
            )
            Unit
        }
        // The result is whatever the DAO's getAll returns for the repository.
        13 -> run {
            val dao = (target as PostRepository).dao
            val query = RoomRawQuery("SELECT * FROM home_post")
            val tables = arrayOf("home_post")
            dao.getAll()
        }
        14 -> run {
            // The search_post paging source over the holder's database.
            (target as SearchDaoHolder).getSearchPosts()
        }
        // Under the set_address graph the fragment only goes back. Under any other graph it
        // continues to the next screen.
        15 -> run {
            val fragment = target as SetLocationFragment
            if (fragment.findNavController().graph.id == R.id.set_address) {
                fragment.activity?.onBackPressed()
            } else {
                fragment.navigateToNextScreen()
            }
            Unit
        }
        // The seven day views come back in Sunday-first order, so index 0 is Sunday and index 6 is
        // Saturday. Callers that map day numbers onto this list must use the same order.
        16 -> run {
            val binding = (target as WeeklySolreVioFragment).binding
            mutableListOf(
                binding.sundayItem,
                binding.mondayItem,
                binding.tuesdayItem,
                binding.wednesdayItem,
                binding.thursdayItem,
                binding.fridayItem,
                binding.saturdayItem,
            )
        }
        // linkedMapOf keeps the 403-then-409 insertion order for anyone iterating the map. Only
        // the change-password button of 403 and the OK button of 409 get a
        // BrouteConfigDialogAction (indices 0 and 1). The OK button of 403 has no callback.
        17 -> run {
            val type = Type.HORIZONTAL_ACTION
            val fragment = target as BrouteConfigFragment
            linkedMapOf(
                403 to DialogConfig(
                    403,
                    type,
                    null,
                    null,
                    fragment.getString(R.string.ble_connect_ng),
                    MessageText(fragment.getString(R.string.no_permission_change_password)),
                    StyledDialogParams(fragment.getString(R.string.ok_ja)),
                    StyledDialogParams(fragment.getString(R.string.change_password))
                        .apply { callback = BrouteConfigDialogAction(fragment, 0) },
                    null,
                    false,
                    false,
                    null,
                    true,
                    null,
                    null,
                ),
                409 to DialogConfig(
                    409,
                    type,
                    null,
                    null,
                    fragment.getString(R.string.screen_dialog_config),
                    MessageText(fragment.getString(R.string.change_bluetooth_password_after_return)),
                    StyledDialogParams(fragment.getString(R.string.ok_ja))
                        .apply { callback = BrouteConfigDialogAction(fragment, 1) },
                    null,
                    null,
                    false,
                    false,
                    null,
                    true,
                    null,
                    null,
                ),
            )
        }
        // Decodes the helper's large notification icon from its own resources into a Bitmap.
        18 -> run {
            val helper = target as NotificationHelper
            BitmapFactory.decodeResource(helper.resources, helper.resIdLargeIcon)
        }
        // Navigates first, then finishes the activity that holds the sign-in entry screen, so that
        // screen is not left behind the new destination.
        19 -> run {
            val fragment = target as SigninEntryFragment
            NavigationHelper.navigateDirections(fragment.findNavController(), ActionOnlyNavDirections(R.id.screen_navigate_directions))
            fragment.requireActivity().finish()
            Unit
        }
        // Kinds 20 and 21 only wrap the target in an iterator; kind 20 needs an array and kind 21
        // any Iterable.
        20 -> (target as Array<*>).iterator()
        21 -> (target as Iterable<*>).iterator()
        // All three rules share the not-empty message. The first needs at least one character, the
        // third needs a length of 8 to 63, and the second checks printable ASCII from the start.
        // For example, a 7-character value passes the first rule but fails the third.
        22 -> {
            val fragment = target as WiFiSettingBleFragment
            listOf(
                RegexValidator(fragment.getString(R.string.error_not_empty), "^.{1,}$"),
                RegexValidator(fragment.getString(R.string.error_not_empty), "^[\\x20-\\x7E]+"),
                RegexValidator(fragment.getString(R.string.error_not_empty), "^.{8,63}$"),
            )
        }
        // A single FormatValidator with mode 1 and the not-an-email message. Kind 26 builds the
        // same list for the sign-up screen.
        23 -> {
            val fragment = target as ForgetPasswordFragment
            listOf(FormatValidator(fragment.getString(R.string.error_not_email), 1))
        }
        // Shows a one-button dialog with id 0 and no callback on OK, so pressing OK does nothing
        // beyond what the dialog does by default.
        24 -> run {
            val validEmail = target as VerificationCodeFragment
            validEmail.showDialog(
                DialogConfig(
                    0,
                    Type.VERTICAL_ACTION,
                    null,
                    null,
                    validEmail.getString(R.string.validate_email),
                    MessageText(validEmail.getString(R.string.the_mail)),
                    StyledDialogParams(validEmail.getString(R.string.ok_ja)),
                    null,
                    null,
                    false,
                    false,
                    null,
                    true,
                    null,
                    null,
                ),
            )
            Unit
        }
        // The Application serves as the Context for the strings. The list is typed as
        // InputVerifier so both validator types fit and callers can add more. The regex requires
        // the first character not to be whitespace and accepts any characters after it, and then
        // the format check runs with mode 1.
        25 -> run {
            val context: Context = target as Application
            mutableListOf<InputVerifier>(
                RegexValidator(context.getString(R.string.error_not_email), "^\\S[\\w\\d\\s\\S]{0,}$"),
                FormatValidator(context.getString(R.string.error_not_email), 1),
            )
        }
        26 -> run {
            val fragment = target as SignUpFragment
            listOf(FormatValidator(fragment.getString(R.string.error_not_email), 1))
        }
        // If the fragment is detached its context is null, and the branch does nothing but return
        // Unit.
        27 -> run {
            val fragment = target as SignUpNameFragment
            val context = fragment.context
            if (context != null) {
                // Only strong biometrics count. Weaker authenticators do not produce
                // BIOMETRIC_SUCCESS here.
                val canAuthenticate = BiometricManager.from(context)
                    .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                when (canAuthenticate) {
                    // With strong biometrics ready, the flow goes on to creating a signature.
                    BiometricManager.BIOMETRIC_SUCCESS -> NavigationHelper.navigateDirections(
                        fragment.findNavController(),
                        ActionOnlyNavDirections(R.id.action_create_signature),
                    )
                    // The hardware is present but nothing is enrolled, so a message dialog asks
                    // the user to set it up. Its OK button reports to SignUpNameDialogAction with
                    // index 1.
                    BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                        val title = fragment.getString(R.string.biometrics_required)
                        val message = fragment.getString(R.string.check_biometrics_profile)
                        val button = StyledDialogParams(fragment.getString(R.string.ok_ja))
                        button.callback = SignUpNameDialogAction(fragment, 1)
                        fragment.showMessageDialog(
                            0,
                            title = title,
                            message = message,
                            mainAction = button,
                        )
                    }
                    else -> {
                        fragment.findNavController().navigate(R.id.action_signup_name_to_onboarding)
                        fragment.activity?.finish()
                    }
                }
            }
            Unit
        }
        // Two entries return fixed values: GOOGLE_PLAY returns a fixed support string, and
        // ENECOACH reuses the product home page URL. Every other entry builds a pages address from
        // its position, the device locale and a fixed package name.
        28 -> run {
            val path = target as LinkPageURL
            when (path) {
                LinkPageURL.GOOGLE_PLAY -> "support@company.example"
                LinkPageURL.ENECOACH -> LinkPageURL.PRODUCT_HOME_PAGE.URL
                else -> {
                    // The page id is the enum ordinal, so reordering or inserting LinkPageURL
                    // constants changes which page is requested. For example, the fifth constant
                    // sends pageId=4.
                    val pageId = path.ordinal
                    val locale = Locale.getDefault()
                    // The language and country are joined with an underscore, for example "ja_JP".
                    // If the default locale has no country, the language stands alone, as in "ja".
                    val lang = if (locale.country.isEmpty()) locale.language else "${locale.language}_${locale.country}"
                    val pkgName = "com.example.energyapp"
                    "https://api.service.example/api/v1/pages?pageId=$pageId&lang=$lang&pkgName=$pkgName"
                }
            }
        }
        else -> run {
            // Any kind outside 0 to 28, including negative values, lands here, and the target must
            // then be an EditProfileFragment. navigateUp leaves the profile editor by one step in
            // the navigation stack.
            val fragment = target as EditProfileFragment
            fragment.findNavController().navigateUp()
            Unit
        }
    }
}

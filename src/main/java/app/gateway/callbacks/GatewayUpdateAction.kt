/*
 * Multiplexed callback whose integer branch picks one of nine behaviours, and the captured key,
 * holder and extra mean different things in each. Branch 0 turns a one-shot service resource into
 * a chained detail load on a MediatorLiveData. Branches 1 to 6 run database work on a supplied
 * SupportSQLiteDatabase or SQLiteConnection. Branch 7 reacts to a failed server response with
 * dialogs, and any other value schedules a text fold. The three constructors differ only in
 * parameter order and types, so callers must pass values that fit the casts of the branch they
 * select.
 */
package app.gateway.callbacks

import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import app.click.ObserverAdapter
import app.customtabs.OneShot
import app.customtabs.Resource
import gateway.json.GatewayJsonCodec
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.services.ServiceDetailResource
import io.mirilin.dalretia.storage.db.dao.DeviceDao_Impl
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.ui.main.device.entry.showErrorDialog
import io.mirilin.dalretia.ui.main.device.entry.showNoticeDialog
import io.mirilin.dalretia.ui.main.device.entry.DeviceEntryFragment
import io.mirilin.dalretia.ui.main.home.entry.component.FoldTextView
import io.mirilin.dalretia.ui.main.service.detail.ServiceDetailViewModel
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.device.model.v1.gateway.GatewayWeatherInfo
import java.net.HttpURLConnection
import java.util.Locale

// Shared callback: [branch] selects the behaviour, the other fields hold its captured values.
class GatewayUpdateAction : Function1<Any?, Any?> {
    /**
     * Values 0 to 7 pick a named case, and any other value, negatives included, takes the fold
     * branch.
     */
    private val branch: Int
    private val key: Any?
    private val holder: Any?
    private val extra: Any?

    constructor(branch: Int, key: String?, holder: Any?, extra: Any?) {
        this.branch = branch
        this.key = key
        this.holder = holder
        this.extra = extra
    }

    /**
     * Same fields as the first constructor, but ordered holder, extra, key, branch, with key left
     * untyped.
     */
    constructor(holder: Any?, extra: Any?, key: Any?, branch: Int) {
        this.branch = branch
        this.holder = holder
        this.extra = extra
        this.key = key
    }

    constructor(key: String?, holder: String?, extra: Array<Any?>?, branch: Int) {
        this.branch = branch
        this.key = key
        this.holder = holder
        this.extra = extra
    }

    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val oneShot = p1 as OneShot<Resource<String?>>
                // take() is called once per invocation, and a null result matches the null case,
                // which posts nothing.
                val serviceDetailResource = oneShot.take() as Resource<String?>?
                @Suppress("UNCHECKED_CAST")
                val mediator = holder as MediatorLiveData<Any?>
                when (serviceDetailResource?.status) {
                    Status.SUCCESS -> {
                        val mvm = extra as ServiceDetailViewModel
                        @Suppress("UNCHECKED_CAST")
                        val sid = key as String
                        // Builds a detail load for the service id held in key and takes its
                        // LiveData result.
                        val liveSource = ServiceDetailResource(
                                mvm.repository.storeRepository,
                                true,
                                sid
                        )
                                .getResult()
                        // The result becomes a source of the same mediator, paired with
                        // DeviceSectionFilter in its single-argument form, which reposts SUCCESS
                        // and ERROR as one-shot resources.
                        mediator.addSource(liveSource, ObserverAdapter(13, DeviceSectionFilter(mediator)))
                    }
                    Status.ERROR -> {
                        // Errors are reposted with their code and exception kept but with no data.
                        mediator.postValue(
                                OneShot(
                                        Resource(
                                                Status.ERROR,
                                                null,
                                                serviceDetailResource.errorCode,
                                                serviceDetailResource.exception
                                        )
                                )
                        )
                    }
                    null -> {}
                    else -> {
                        // Any other status, such as LOADING, posts a one-shot LOADING resource
                        // with no data.
                        mediator.postValue(OneShot(Resource(Status.LOADING, null)))
                    }
                }
            }
            1 -> {
                val db = p1 as SupportSQLiteDatabase
                val table = key as String
                val whereClause = holder as String
                val whereArgs = extra as Array<Any?>
                // Returns the deleted row count; this is the only branch whose result is not Unit.
                return db.delete(
                        table,
                        whereClause,
                        whereArgs
                )
            }
            2 -> {
                val connection = p1 as SQLiteConnection
                val dao = holder as DeviceDao_Impl
                @Suppress("UNCHECKED_CAST")
                val usb2Eths = extra as List<Nothing>
                val uuid = key as String
                // The statement is closed in finally, so a failing bind or step still releases it.
                val stmt = connection.prepare("UPDATE gateway set usb_eth = ? WHERE uuid = ?")
                try {
                    val _tmpUsb2Eth = GatewayJsonCodec.usb2EthernetsToJson(usb2Eths)
                    // A null result from the codec stores SQL NULL instead of text.
                    if (_tmpUsb2Eth == null) {
                        stmt.bindNull(1)
                    } else {
                        stmt.bindText(1, _tmpUsb2Eth)
                    }
                    stmt.bindText(2, uuid)
                    stmt.step()
                } finally {
                    stmt.close()
                }
            }
            3 -> {
                val connection = p1 as SQLiteConnection
                val enabled = holder as Boolean
                val password = key as String
                val uuid = extra as String
                // Parameters are bound in placeholder order: flag, password, then uuid for the
                // WHERE clause.
                val stmt = connection.prepare("UPDATE gateway set is_apmode_enabled = ?, ap_mode_password = ?  WHERE uuid = ?")
                try {
                    // The boolean is stored as the integer 1 or 0, since bindLong is the binding
                    // used for it.
                    val _tmp: Int = if (enabled) 1 else 0
                    stmt.bindLong(1, _tmp.toLong())
                    stmt.bindText(2, password)
                    stmt.bindText(3, uuid)
                    stmt.step()
                } finally {
                    stmt.close()
                }
            }
            4 -> {
                val connection = p1 as SQLiteConnection
                val dao = holder as DeviceDao_Impl
                val info = extra as GatewayWeatherInfo
                val uuid = key as String
                val stmt = connection.prepare("UPDATE gateway set weather = ? WHERE uuid = ?")
                try {
                    // Same pattern as the usb_eth update: serialise to JSON, bind NULL when the
                    // codec gives null, then match on uuid.
                    val _tmpWeather = GatewayJsonCodec.gatewayWeatherToJson(info)
                    if (_tmpWeather == null) {
                        stmt.bindNull(1)
                    } else {
                        stmt.bindText(1, _tmpWeather)
                    }
                    stmt.bindText(2, uuid)
                    stmt.step()
                } finally {
                    stmt.close()
                }
            }
            5 -> {
                val connection = p1 as SQLiteConnection
                val dao = holder as DeviceDao_Impl
                val gatewayInfo = extra as GatewayInfo
                @Suppress("UNCHECKED_CAST")
                val accessoryInfoList = key as List<Nothing>

                // Inserts the gateway first and then the accessory list, both through the dao's
                // insertion adapters on the given connection.
                dao.__insertionAdapterOfGatewayInfo.insert(connection, gatewayInfo)
                dao.__insertionAdapterOfAccessoryInfo.insert(connection, accessoryInfoList)
            }
            6 -> {
                val connection = p1 as SQLiteConnection
                val sn = holder as String
                @Suppress("UNCHECKED_CAST")
                val peerProtocolId = extra as Array<Int>
                val sql = key as String
                // key carries the SQL text. Its first placeholder takes the serial and the
                // following ones take peerProtocolId in order, so ids [3, 5] bind to parameters 2
                // and 3.
                val stmt = connection.prepare(sql)
                try {
                    stmt.bindText(1, sn)
                    var _argIndex = 2
                    for (_item in peerProtocolId) {
                        stmt.bindLong(_argIndex, _item.toLong())
                        _argIndex ++
                    }
                    stmt.step()
                } finally {
                    stmt.close()
                }
            }
            7 -> {
                val response = p1 as NDDalretiaResponse<*>
                // Successful responses skip all dialogs but still reach the view tagging below.
                if (!response.isSuccessful) {
                    val serverCode = response.code
                    val fragment = holder as DeviceEntryFragment
                    // This server code gets a titled dialog whose body is formatted with the
                    // device name, using the default locale.
                    if (serverCode == 1403) {
                        val deviceInfo = extra as DeviceInfo
                        val dialogParams = StyledDialogParams(fragment.getString(R.string.ND_common_button_ok))
                        val dialogDescription = String.format(
                                Locale.getDefault(),
                                fragment.getString(R.string.ND_device_entry_setup_gateway_has_been_register_body),
                                deviceInfo.deviceName
                        )
                        val dialogTitle = fragment.getString(R.string.ND_device_entry_setup_gateway_has_been_register_title)
                        fragment.showMessageDialog(
                                -1,
                                title = dialogTitle,
                                message = dialogDescription,
                                mainAction = dialogParams
                        )
                    } else if (response.code == HttpURLConnection.HTTP_FORBIDDEN) {
                        val error = response.ndError
                        // For HTTP 403, only ndError code 40304 gets the notice dialog; a missing
                        // or different error gets the generic error dialog with the status code.
                        if (error != null && error.code == 40304) {
                            showNoticeDialog(fragment)
                        } else {
                            showErrorDialog(fragment, response.code)
                        }
                    } else {
                        showErrorDialog(fragment, response.code)
                    }
                }
                // Runs for every response, so the tag is set to true whether or not a dialog was
                // shown.
                val view = key as View
                view.tag = true
            }
            else -> {
                val view = p1 as View
                val foldTextView = holder as FoldTextView
                val text = key as String
                val onImageLoading = extra as Function1<Any?, Any?>?
                foldTextView.post {
                    foldTextView.applyIndexedParagraphFold(text, FoldTextView.NO_OFFSET)
                }
                // The optional callback receives true at once, before the posted fold has run.
                onImageLoading?.invoke(true)
            }
        }
        return Unit
    }

}

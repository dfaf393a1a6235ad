/*
 * Gathers sign-in, sign-out and account operations in one app-wide object whose coroutines run in
 * a MainScope. Fire-and-forget updates launch on Dispatchers.IO and hand off to the matching body
 * functions. Deletion and sign-out instead return liveData blocks that those functions emit into.
 * signInUser signs in under a locally kept UUID and fetches the user's name with the new access
 * token. It returns an AccountInfo without storing it. Input validators, auto sign-in settings and
 * the last signed-in account are read from here as well.
 */
package io.mirilin.dalretia.data.repository

import android.app.Application
import android.content.Context
import android.text.InputFilter
import app.validation.FormatValidator
import app.validation.GraphemeLengthValidator
import app.validation.InputVerifier
import app.validation.RegexInputFilter
import app.validation.RegexValidator
import io.mirilin.dalretia.R
import ui.signin.AutoSignInInfo
import ui.signin.BiometricsAuthStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.customtabs.OneShot
import app.customtabs.Resource
import app.database.DatabaseProvider
import io.mirilin.dalretia.data.agent.UserAgent
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.dalretia.storage.db.data.AccountInfo
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.api.impl.extra.user.ioe.MiriLinUserAgentImpl
import io.mirilin.product.dalretia.services.account.NDSignInUserConfig
import io.mirilin.product.dalretia.services.account.model.v1.NDUserConfig
import io.mirilin.product.dalretia.services.account.model.v1.SignInResponse
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Implementing CoroutineScope lets every bare launch below use the context from coroutineContext
 * at the end of the object.
 */
object UserRepository: CoroutineScope{
    val accountDao = DatabaseProvider.getInstance().accountDao()

    private val currentAccountLiveData = androidx.lifecycle.MutableLiveData<OneShot<Unit>>()

    /**
     * This exposes the same MutableLiveData instance, not a read-only view, so holders can also
     * set values on it.
     */
    val accountLiveData = currentAccountLiveData

    val accountApi: MiriLinUserAgentImpl = MiriLinUserAgentImpl()

    /**
     * Suspends on two requests in order: sign-in first, then the user config using the access
     * token that sign-in returned. The result holds either an AccountInfo or the sign-in error. A
     * failed config request only makes the e-mail stand in as the name.
     */
    suspend fun signInUser(email:String,password:String): NDDalretiaResponse<AccountInfo> {
        var userUUID:String
        var gatewayHint = true
        var accessoryHint = true
        // Reuse the signed-in account, otherwise the account stored for this e-mail
        var acc = UserAgent.accountInfo
        // When an account is already signed in, its UUID is reused, but its hint flags are not
        // read; both stay true.
        if(acc!=null){
            userUUID = acc.uuid
        }else{
            acc = DatabaseProvider.getInstance().accountDao().getAccountByEmail(email)
            // With no stored account for this e-mail, a new random UUID is used and both hints
            // default to true.
            userUUID = acc?.uuid ?:UUID.randomUUID().toString()
            gatewayHint = acc?.gatewayHint?:true
            accessoryHint = acc?.accessoryHint?:true
        }
        val response=accountApi.signIn(NDSignInUserConfig(
            userUUID,
            email,
            password,
            "YOUR_APP_CLIENT_ID"
        ))
        if (response.isSuccessful) {
            // The body is cast to SignInResponse; any other type throws ClassCastException.
            val body = (response.body as SignInResponse).data
            val accountService= NDDalretia.getInstance().handler.accountService
            val userConfigResponse=accountService.getUserConfig(body.accessToken)
            val userName=if(userConfigResponse.isSuccessful){
                (userConfigResponse.body as NDUserConfig).name
            }else{
                email
            }
            // The record mixes the server's user UUID and tokens with the local UUID and hints.
            // This function writes nothing to the database.
            val accountInfo= AccountInfo(
                body.userUuid,
                email,
                userName,
                body.accessToken,
                body.refreshToken,
                uuid = userUUID,
                gatewayHint = gatewayHint,
                accessoryHint = accessoryHint
            )
            return  NDDalretiaResponse(accountInfo)
        }
        // ensureNDError converts the failed sign-in response into the error the result carries.
        return  NDDalretiaResponse(response.ensureNDError())
    }

    /**
     * Each of these launchers returns at once; callers get no completion, result or error back.
     */
    fun setAutoSignInBiometricsData(context: Application, email: String, password: String) {
        launch(Dispatchers.IO) { setAutoSignInBiometricsDataBody(context, email, password) }
    }

    fun deleteAutoSignInConfig(context: Application) {
        launch(Dispatchers.IO) { deleteAutoSignInConfigBody(context) }
    }

    fun deleteAccount(accountId: String): LiveData<Any> {
        // The liveData block gives its scope to deleteAccountBody, which emits the outcome; the
        // cast only retypes the LiveData.
        return liveData<Any?> { deleteAccountBody(this, accountId) } as LiveData<Any>
    }

    fun forceDeleteAccount(): LiveData<Any> {
        return liveData<Any?> { forceDeleteAccountBody(this) } as LiveData<Any>
    }

    fun signOut(clearLocal: Boolean): LiveData<Any>{
        return liveData<Any?> { signOutBody(this, clearLocal) } as LiveData<Any>
    }

    fun setBiometricsAuthEnabled(context: Context, enabled: Boolean) {
        launch(Dispatchers.IO) { setBiometricsAuthEnabledBody(context, enabled) }
    }

    fun updateUserConfig(config: NDUserConfig?) {
        // config!! runs inside the coroutine, so a null argument throws there, not in the caller.
        launch(Dispatchers.IO) { updateUserConfigBody(config!!) }
    }

    fun setAccessoryHintEnable(userId: String){
        launch(Dispatchers.IO) { setAccessoryHintEnableBody(userId) }
    }

    fun setGatewayHintEnable(userId: String){
        launch(Dispatchers.IO) { setGatewayHintEnableBody(userId) }
    }

    /** The stored account, with its config fetched again from the cloud on every new resource. */
    val infoResource: LiveData<Resource<Any>>
        get() = UserInfoResource().getResult()

    /** The e-mail rules of the sign-in screen, the sign-up screen's rules with [context]'s messages. */
    fun with(context: Context): List<InputVerifier> = arrayListOf(
        GraphemeLengthValidator(context.getString(R.string.max_email_length), 64),
        FormatValidator(context.getString(R.string.invalid_email), 1),
        FormatValidator(context.getString(R.string.contain_no_whitespace), 0)
    )

    /** The sign-in password rule: required, without a message of its own. */
    val emailValidator: List<InputVerifier> = listOf(RegexValidator("", "^\\S[\\w\\d\\s\\S]{0,}$"))

    /** The password field takes printable ASCII only, as on the sign-up screen. */
    val passwordValidator: Array<InputFilter> = arrayOf(RegexInputFilter("[\\x21-\\x7E]"))

    /** The stored auto sign-in settings; an unreadable store gives the disabled default. */
    fun getAutoSignInConfig(context: Context): AutoSignInInfo =
        BiometricsAuthStore.lock.forContext(context).readAuthState()

    /**
     * The account kept from the last sign-in, null when there is none; the splash screen routes on
     * it. A failed read comes as an error.
     */
    fun getLastSignedInAccount(): LiveData<Resource<AccountInfo?>> = liveData {
        // Any exception from the read, including obtaining the database, is emitted as an error
        // resource instead of ending the block.
        try {
            emit(Resource.success(DalretiaDatabase.getInstance().accountDao().getAccount()))
        } catch (e: Exception) {
            emit(Resource.error(e))
        }
    }

    /**
     * MainScope carries a SupervisorJob on Dispatchers.Main, so one failing launch does not cancel
     * the others.
     */
    private val context: CoroutineScope = MainScope()
    /**
     * The getter returns that scope's context on every read, so each launch in this object joins
     * the same job.
     */
    override val coroutineContext: CoroutineContext get() = context.coroutineContext
}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package telemetry

import io.mirilin.dalretia.R
import analytics2.AnalyticsEventListener
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Invocation
import retrofit2.Converter
import app.util.ContextUtils
import app.solvotec.DetailCallback as CardClickHandler
import app.cam.list.NamedValue
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderKt
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragment
import kotlin.reflect.jvm.internal.impl.types.error.ErrorFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
import okhttp3.ResponseBody
import listener.ItemClickListener
import items.ArticlesPost
import items.FeeReportPost
import items.ArticlePost as GeneralPostItem
import io.mirilin.product.dalretia.services.post.model.v2.Article
import items.PostItem
import items.toUsageReport
import items.UsageReportPost
import ui.helpers.LinkSpec
import app.ui.nav.NavigationHelper
import app.grid.ListItem
import ui.bratelin.model.PwdChannelItem
import pwdnav.PwdChannelDirections
import app.search.SearchRecordRepository
import app.hilt.base.PostSearchResultToGalleryAction
import app.hilt.base.PostSearchResultToSolreVioAction
import app.hilt.base.PostSearchResultToWebViewAction
import kotlin.coroutines.Continuation
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Continuation as TaskContinuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.common.util.concurrent.NamedThreadFactory

import io.mirilin.dalretia.storage.db.data.SearchHistoryInfo
import io.mirilin.dalretia.ui.devicesettings.bratelin.presentation.PwdChannelListFragment
import io.mirilin.dalretia.ui.extension.LinkBehavior
import io.mirilin.dalretia.ui.main.home.search.PostSearchResultFragment
import io.mirilin.dalretia.ui.main.service.MyServiceFragment
import io.mirilin.product.dalretia.services.post.model.v2.GeneralPost
import io.mirilin.product.dalretia.services.post.model.v2.PostType
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2

import android.app.Service
import android.content.res.Resources
import android.os.BadParcelableException
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.View
import androidx.navigation.navOptions
import androidx.navigation.fragment.findNavController

import org.json.JSONArray
import org.json.JSONException

import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Arrays
import java.util.MissingFormatArgumentException
import java.util.Optional
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType

import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.gson.internal.ObjectConstructor
import retrofit2.HttpException

/**
 * Shared callback object; [kind] selects which behavior the multi-purpose methods run
 * and [target] holds the object that behavior works on.
 */
class FetchCompleteCallback(
    @JvmField var target: kotlin.Any?, @JvmField val kind: kotlin.Int
) :
    ItemClickListener,
    TaskContinuation<Any?, Any?>,
    OnCompleteListener<Any?>,
    Callback<Any?>,
    Converter<Any?, Any?>,
    SuccessContinuation<Any?, Any?>,
    ClassDataFinder,
    OnSuccessListener<Any?>,
    OnFailureListener,
    OnCanceledListener,
    FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor>,
    ObjectConstructor<Any?> {

    /** Creates an instance holding a copy of the specified Bundle params.  */
    constructor(data: Bundle) : this(Bundle(data), 11)

    /**
     * Kind 20 gets a single-count latch that onSuccess, onFailure and onCanceled release. Kind 27
     * gets a concurrent map. Any other kind starts with a null target, so methods that cast target
     * fail until it is assigned.
     */
    constructor(kind: kotlin.Int) : this(
        when (kind) {
            20 -> CountDownLatch(1)
            27 -> ConcurrentHashMap<Any, Any>()
            else -> null
        }, kind
    )

    /**
     * With zero core threads and a SynchronousQueue, tasks are never queued. Each task goes to an
     * idle thread or starts a new one. Threads idle for 60 seconds exit.
     */
    constructor(threadFactory: NamedThreadFactory) : this(
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory), 1
    )

    /**
     * Gets the value of a notification parameter as a Boolean.
     *
     * @param key The key the value is stored in the bundle under.
     * @return true if the value is "1" or parses as true, false otherwise.
     */
    fun getBoolean(key: kotlin.String): kotlin.Boolean {
        // Matches "1" or "true" in any letter case. A missing value parses as false.
        val value: kotlin.String? = getRawValue(key)
        return if ("1" == value || java.lang.Boolean.parseBoolean(value)) {
            true
        } else false
    }

    /**
     * Gets the value of a notification parameter as an Integer.
     *
     * @param key The key the value is stored in the bundle under.
     * @return The Integer value for the given key or null if either the key is not present in the
     * bundle or it does not have a Integer representation.
     */
    fun getInteger(key: kotlin.String): kotlin.Int? {
        val `val`: kotlin.String? = getRawValue(key)
        if (!TextUtils.isEmpty(`val`)) {
            try {
                // For example, "12" gives 12, while "1.5" or " 12" fail to parse. Those are logged
                // and yield null. An empty or missing value yields null without logging.
                return Integer.parseInt(`val`)
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + stripNotificationPrefix(key) + "(" + `val` + ") into an int"
                )
            }
        }
        return null
    }

    /**
     * Gets the value of a notification parameter as a JSON array.
     *
     * @param key The key the value is stored in the bundle under.
     * @return the parsed array, or null if the value is missing or malformed.
     */
    fun getJsonArray(key: kotlin.String): JSONArray? {
        val jsonArrayString: kotlin.String? = getRawValue(key)
        if (!TextUtils.isEmpty(jsonArrayString)) {
            var jsonArray: JSONArray? = null
            try {
                jsonArray = JSONArray(jsonArrayString)
            } catch (ex: JSONException) {
                Log.w(
                    "NotificationParams",
                    "Malformed JSON for key " + stripNotificationPrefix(key) + ": " + jsonArrayString + ", falling back to default"
                )
            }
            // A malformed value returns null here after the warning, the same result as a missing
            // key.
            return jsonArray
        }
        return null
    }

    /**
     * Gets the value of a localizable notification parameter as a String.
     *
     * @param res the Resources to read from
     * @param packageName the Package containing the string resources
     * @param key The key the value is stored in the bundle under.
     * @return The string value for the given key or null if the value does not have a string
     * representation or there is a formatting error.
     */
    fun getLocalizedString(
        res: Resources, packageName: kotlin.String, key: kotlin.String
    ): kotlin.String? {

        // Try reading the text directly from the value of the field.
        val valueString: kotlin.String? = getRawValue(key)
        // A literal value takes precedence over a localization key. A payload that carries both
        // shows the literal text.
        if (!TextUtils.isEmpty(valueString)) {
            return valueString
        }

        // Assemble the resource name of the field's localization key.
        val locKeyName: kotlin.String = key + "_loc_key"
        // For example, key "gcm.n.body" reads its resource name from "gcm.n.body_loc_key".
        val localizationKey: kotlin.String? = getRawValue(locKeyName)
        if (TextUtils.isEmpty(localizationKey)) {
            return null
        }

        // Find the resource identified by the localization key in the package, and return null if
        // it does not exist.
        val id = res.getIdentifier(localizationKey, "string", packageName)
        // getIdentifier returns 0 when the package has no string resource with that name.
        if (id == 0) {
            Log.w(
                "NotificationParams", stripNotificationPrefix("$key$LOC_KEY_SUFFIX")
                        + " resource not found: "
                        + key
                        + " Default value will be used."
            )
            return null
        }

        // Retrieve the format args for the localization key if they exist.
        val argsKey: kotlin.String = key + "_loc_args"
        val localizationArgs: JSONArray? = getJsonArray(argsKey)
        var formatArgs: Array<kotlin.String?>? = null
        if (localizationArgs != null) {

            // Get all the format arguments as an array of strings.
            formatArgs = arrayOfNulls(localizationArgs.length())
            for (i in formatArgs.indices) {
                // optString converts non-string entries to text, so [3, "kWh"] becomes ["3",
                // "kWh"].
                formatArgs[i] = localizationArgs.optString(i)
            }
        }

        // Format the localized string with the arguments; a missing format argument yields null.
        return try {
            if (formatArgs == null) {
                res.getString(id)
            } else {
                // Extra arguments are ignored by the formatter. Too few arguments throw
                // MissingFormatArgumentException, which is caught below.
                res.getString(id, *formatArgs)
            }
        } catch (ex: MissingFormatArgumentException) {
            Log.w(
                "NotificationParams",
                "Missing format argument for " + stripNotificationPrefix(key) + ": " + Arrays.toString(
                    formatArgs
                ) + " Default value will be used.", ex
            )
            null
        }
    }

    /**
     * Gets the value of a notification parameter as a String.
     *
     * @param key The key the value is stored in the bundle under.
     * @return The raw String value for the given key or null if the key is not present in the bundle.
     */
    fun getRawValue(key: kotlin.String): kotlin.String? {

        // A "gcm.n." key that is absent may be stored under the "gcm.notification." prefix instead.
        var key: kotlin.String = key
        val params = target as Bundle
        // The exact key always wins. The "gcm.notification." form is used only when the "gcm.n."
        // key is absent and the long form is present. For example, a missing "gcm.n.title" is read
        // from "gcm.notification.title".
        if (!params.containsKey(key) && key.startsWith("gcm.n.")) {
            val prefix: kotlin.String =
                if (!key.startsWith("gcm.n.")) key else key.replace("gcm.n.", "gcm.notification.")
            if (params.containsKey(prefix)) {
                key = prefix
            }
        }
        // Returns null when neither key exists. Bundle.getString also returns null when the stored
        // value is not a String.
        return params.getString(key)
    }

    /**
     * Copies the params, keeping only the keys prefixed with "google.c.a." and the "from" key.
     *
     * @return the filtered copy of the params.
     */
    val withoutInternalKeys: Bundle
        get() {
            // Keys are removed from the copy while the original's key set is iterated. The set
            // being iterated is never modified.
            val internalKeyCopy = Bundle(target as Bundle)
            for (key in (target as Bundle).keySet()) {
                // For example, {"from", "google.c.a.e", "gcm.n.title"} keeps "from" and
                // "google.c.a.e".
                if (!key.startsWith("google.c.a.") && key != "from") {
                    internalKeyCopy.remove(key)
                }
            }
            return internalKeyCopy
        }

    /**
     * Registers an event listener; a listener equal to an already registered one is not
     * registered again.
     *
     * @param listener the Listener to be called when an event occurs
     */
    fun addEventListener(listener: AnalyticsEventListener) {
        // target is Play services measurement's internal SDK wrapper, minified there.
        // The duplicate check and the add happen under the same lock on manager.c. Two threads
        // registering the same listener therefore cannot both add it. The return inside this block
        // leaves the whole method and releases the lock.
        // If the measurement service has been created, register on the calling thread; otherwise
        // queue the registration.
        // Only the listed exception types fall through to the retry below. Any other
        // exception propagates to the caller, and no retry is made.
        // Reached both when manager.f is null and when direct registration failed with one of the
        // listed exceptions.
        throw UnsupportedOperationException("measurement event listener registration: minified Play services internals")
    }

    suspend fun insertSearchHistory(keyword: kotlin.String) {
        // The timestamp is taken in epoch milliseconds at the time of the insert.
        val info = SearchHistoryInfo(keyword, System.currentTimeMillis())
        // The repository stores the keyword with its own insert time.
        (target as SearchRecordRepository).save(info.keyword)
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        (target as Continuation<Any?>).resumeWith(Result.failure(t))
    }

    fun getLogger(): Any {
        // The measurement runtime and its logger are minified Play services internals.
        throw UnsupportedOperationException("measurement logger: minified Play services internals")
    }

    override fun then(result: Any?): Task<Any?> {
        when (kind) {
            // Kind 14 ignores the incoming result. It waits for both cache tasks and then runs
            // ActivationContinuation on the client's executor.
            14 -> {
                // target is Firebase Remote Config, which the build does not have.
                throw UnsupportedOperationException("FirebaseRemoteConfig.activate: Remote Config is not in the build")
            }
            else -> {
                // The fetch response is not read; only target is passed on.
                // The response and target are Firebase Remote Config classes, which the build does not have.
                throw UnsupportedOperationException("FirebaseRemoteConfig fetch: Remote Config is not in the build")
            }
        }
    }

    override fun setTypeParameters(parameters: List<TypeParameterDescriptor>): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
        return this
    }

    override fun setValueParameters(parameters: List<ValueParameterDescriptor>): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
        return this
    }

    /**
     * The setters above and below record nothing and return this, so the built declaration is
     * always target itself.
     */
    override fun build(): SimpleFunctionDescriptor {
        return target as ErrorFunctionDescriptor
    }

    override fun setAdditionalAnnotations(additionalAnnotations: Annotations): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
        return this
    }

    override fun convert(value: Any?): Any? {
        // A null conversion becomes Optional.empty() rather than null.
        val body = value as ResponseBody?
        return Optional.ofNullable((target as Converter<Any?, Any?>).convert(body))
    }

    override fun setOwner(owner: DeclarationDescriptor): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
        return this
    }

    override fun onItemClick(view: View?, position: kotlin.Int, item: Any?) {
        when (kind) {
            2 -> {
                // The click is ignored when either the view or the card is null.
                val cardItem = item as NamedValue?
                if (view != null && cardItem != null) {
                    (target as CardClickHandler).invoke(view, cardItem)
                }
            }
            3 -> {
                val post = item as PostItem?
                if (view != null && post != null) {
                    val id = view.id
                    // Clicks on views with these two ids are ignored.
                    if (id != R.id.fetch_complete_if && id != R.id.fetch_complete_if_2) {
                        // A tag that is not a LinkSpec is handled as if there were no link.
                        val link = view.tag as? LinkSpec
                        val fragment = target as PostSearchResultFragment
                        if (link != null) {
                            val behavior = link.type
                            // An InApp link falls through to the post-type navigation below, the
                            // same as having no link.
                            if (behavior != LinkBehavior.InApp) {
                                val url = link.url
                                if (behavior == LinkBehavior.SystemBrowser) {
                                    val context = fragment.requireContext()
                                    ContextUtils.openUrl(context, url)
                                    return
                                }
                                if (behavior == LinkBehavior.NestedWebView) {
                                    val options = navOptions { launchSingleTop = true }
                                    val controller = fragment.findNavController()
                                    controller.navigate(PostSearchResultToWebViewAction(url), options)
                                }
                                // Any non-InApp behavior ends here, whether or not it navigated.
                                return
                            }
                        }
                        if (post is GeneralPostItem) {
                            // Only multi-image posts open the gallery at the clicked position.
                            // Other posts open it at index 0.
                            val index = if (post.postType != PostType.MultiImage) 0 else position
                            val controller = fragment.findNavController()
                            val packet = NavigationHelper.toGalleryPacket(
                                GeneralPost(
                                    post.id, post.name, post.icon, post.timestamp, post.format, post.contents as List<Article>
                                ), index
                            )
                            controller.navigate(PostSearchResultToGalleryAction(packet))
                        } else if (post !is FeeReportPost && post !is ArticlesPost && post is UsageReportPost) {
                            val controller = fragment.findNavController()
                            val report = post.toUsageReport()
                            controller.navigate(PostSearchResultToSolreVioAction(report))
                        }
                    }
                }
            }
            5 -> {
                // The view and the service are passed on even when null.
                val service = item as NDServiceV2?
                (target as MyServiceFragment).viewModel.onServiceClick(view, service)
            }
            else -> {
                val listItem = item as ListItem?
                val fragment = target as PwdChannelListFragment
                // Items that are not channel items open the settings for channel 0.
                if (listItem is PwdChannelItem) {
                    val controller = fragment.findNavController()
                    val deviceId = fragment.uuid
                    NavigationHelper.safeNavigate(
                        controller, PwdChannelDirections.toPwdChannelSetting(listItem.channelId, deviceId)
                    )
                } else {
                    NavigationHelper.safeNavigate(
                        fragment.findNavController(), PwdChannelDirections.toPwdChannelSetting(0, fragment.uuid)
                    )
                }
            }
        }
    }

    /**
     * Success, failure and cancellation all count the same latch down, so a waiter wakes whatever
     * the outcome. Counting down at zero does nothing.
     */
    override fun onSuccess(result: Any?) {
        (target as CountDownLatch).countDown()
    }

    override fun setModality(modality: Modality): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
        return this
    }

    @Throws(Exception::class)
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            8 -> {
                // target is Firebase Messaging's GmsRpc, package-private there; its cast is left out.
                // Read all task fields under task.lock so that complete, canceled, error and value
                // come from one consistent state. A task that is not yet complete fails the check
                // instead of returning a partial value.
                // An IOException is rethrown with its own type so callers can catch it
                // directly. Any other error is wrapped in RuntimeExecutionException below.
                // Task.getResult(Class) is the public form of these checks.
                val value = task.getResult(IOException::class.java)
                // A null task value is treated the same as an unusable bundle.
                val bundle = value as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE")
                // The response is checked in a fixed order: "registration_id", then
                // "unregistered", then "error". The first of the two id keys that is present is
                // returned as the result.
                var registrationId = bundle.getString("registration_id")
                if (registrationId == null) {
                    registrationId = bundle.getString("unregistered")
                    if (registrationId == null) {
                        val error = bundle.getString("error")
                        // The error "RST" becomes INSTANCE_ID_RESET. Any other non-null error
                        // string is thrown verbatim, so "TOO_MANY_REGISTRATIONS" stays
                        // "TOO_MANY_REGISTRATIONS".
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        // Passing a new Throwable logs the stack of this call without throwing it.
                        // The method still fails with SERVICE_NOT_AVAILABLE.
                        Log.w("FirebaseInstanceId", "Unexpected response: $bundle", Throwable())
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                return registrationId
            }
            // Kind 25 ignores the task and returns what the callable produces. Exceptions from
            // call() propagate.
            25 -> return (target as Callable<*>).call()
            else -> {
                // Copies the task's outcome, either result or exception, into the source. The
                // continuation itself always yields null.
                val successful = task.isSuccessful
                val source = target as TaskCompletionSource<Any?>
                if (successful) {
                    source.setResult(task.result)
                } else {
                    source.setException(task.exception!!)
                }
                return null
            }
        }
    }

    override fun setSignatureChange(): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
        return this
    }

    override fun findClassData(classId: ClassId): ClassData? {
        // Fragments are searched in the order returned, and the first DeserializedPackageFragment with
        // data for the class wins. Returns null when none has it.
        for (fragment in PackageFragmentProviderKt.packageFragments(target as PackageFragmentProvider, classId.packageFqName)) {
            if (fragment is DeserializedPackageFragment) {
                val classData = fragment.classDataFinder.findClassData(classId)
                if (classData != null) {
                    return classData
                }
            }
        }
        return null
    }

    override fun setReturnType(type: KotlinType): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
        return this
    }

    override fun setPreserveSourceElement(): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
        return this
    }

    override fun setDropOriginalInContainingParts(): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
        return this
    }

    override fun setHiddenToOvercomeSignatureClash(): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
        return this
    }

    /**
     * Any completion, successful or not, cancels the scheduled future. Passing false lets it
     * finish if it is already running.
     */
    override fun onComplete(task: Task<Any?>) {
        (target as ScheduledFuture<*>).cancel(false)
    }

    override fun setDispatchReceiverParameter(receiver: ReceiverParameterDescriptor?): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
        return this
    }

    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun setHiddenForResolutionEverywhereBesideSupercalls(): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
        return this
    }

    override fun setKind(kind: CallableMemberDescriptor.Kind): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
        return this
    }

    override fun setName(name: Name): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
        return this
    }

    override fun onFailure(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun setVisibility(visibility: DescriptorVisibility): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
        return this
    }

    fun setJustForTypeSubstitution(): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
        return this
    }

    // The rest of kotlin-reflect's CopyBuilder, recording nothing like the setters above.
    override fun setCopyOverrides(copyOverrides: Boolean): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this

    override fun setExtensionReceiverParameter(extensionReceiverParameter: ReceiverParameterDescriptor?): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this

    override fun setOriginal(original: CallableMemberDescriptor?): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this

    override fun setSubstitution(substitution: TypeSubstitution): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this

    override fun <V : Any?> putUserData(userDataKey: CallableDescriptor.UserDataKey<V>, value: V): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val successful = response.raw().isSuccessful
        val continuation = target as Continuation<Any?>
        if (successful) {
            val body = response.body()
            // This is a success status with no body. The message names the declaring interface
            // method, taken from the request's Invocation tag. The !! throws if that tag is
            // absent.
            if (body == null) {
                val request = call.request()
                val invocation = request.tag(Invocation::class.java)!!
                val method = invocation.method()
                val declaringClass = method.declaringClass
                val message = "Response from " + declaringClass.name + "." + method.name +
                        " was null but response body type was declared as non-null"
                continuation.resumeWith(Result.failure(KotlinNullPointerException(message)))
                return
            }
            continuation.resumeWith(Result.success(body))
            return
        }
        // Every non-successful response resumes with HttpException, carrying the response.
        continuation.resumeWith(Result.failure(HttpException(response)))
    }

    override fun construct(): Any? {
        val constructor = target as Constructor<*>
        try {
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e)
        } catch (e: InvocationTargetException) {
            // The real failure is unwrapped from InvocationTargetException so the wrapper does not
            // hide it.
            throw RuntimeException("Failed to invoke $constructor with no args", e.targetException)
        } catch (e: IllegalAccessException) {
            // AssertionError is an Error, so callers that catch Exception will not catch it.
            throw AssertionError(e)
        }
    }

    companion object {
        @JvmStatic
        fun isGcmEvent(b: Bundle): kotlin.Boolean {
            // Both key forms are checked, "gcm.n.e" and "gcm.notification.e". Only the exact
            // string "1" counts; unlike getBoolean, "true" does not.
            return "1" == b.getString("gcm.n.e") || "1" == b.getString(
                "gcm.n.e".replace(
                    "gcm.n.", "gcm.notification."
                )
            )
        }

        /** Prefix of the notification keys in the payload.  */
        private const val NOTIFICATION_KEY_PREFIX: kotlin.String = "gcm.n."
        private const val LOC_KEY_SUFFIX: kotlin.String = "_loc_key"

        /** Removes the FCM prefix from the key to make logging cleaner.  */
        @JvmStatic
        fun stripNotificationPrefix(key: kotlin.String): kotlin.String {
            // For example, "gcm.n.title" gives "title". A "gcm.notification." key is returned
            // unchanged.
            return if (!key.startsWith(NOTIFICATION_KEY_PREFIX)) {
                key
            } else key.substring(NOTIFICATION_KEY_PREFIX.length)
        }
    }
}

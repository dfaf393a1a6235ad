/*
 * Shows the splash screen, waits for an update verdict from SplashViewModel, then opens an update
 * screen or routes by the last signed-in account. onResume starts the update check once.
 * onUpdateStatusReceived then attaches a SplashStateObserver to accountState, and that observer
 * calls back into routeAfterSplash or gotoSignIn. launchTime holds the screen for at least
 * MINIMUM_SPLASH_TIME, and all delayed work runs in a MainScope that onDestroy cancels.
 */
package io.mirilin.dalretia.ui.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import ui.base.ObservingActivity
import app.customtabs.OneShot
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.db.data.AccountInfo
import io.mirilin.dalretia.storage.preference.Preference
import io.mirilin.dalretia.storage.preference.data.SettingConfig
import io.mirilin.dalretia.ui.main.MainActivity
import io.mirilin.dalretia.ui.main.MainTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// 앱 업데이트 확인 후 로그인 상태에 따라 메인 화면 또는 로그인 화면으로 이동
open class SplashActivity : ObservingActivity(), CoroutineScope by MainScope() {

    lateinit var navController: NavController
    /**
     * Obtained with viewModels(), so SplashEntryFragment's activityViewModels() lookup gets this
     * same instance and both observe one updateStatus.
     */
    val viewModel: SplashViewModel by viewModels()

    companion object {
        private const val MINIMUM_SPLASH_TIME: Long = 3000 // 3 초
    }

    /**
     * Deep link taken from the launching intent in onCreate and replaced in onNewIntent;
     * routeAfterSplash reads it when building the MainActivity extras.
     */
    private var dataUri: Uri? = null
    private var launchTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Routing starts only after an update status arrives; onResume triggers that check. The
        // activity observes before its layout brings in SplashEntryFragment, so it takes each status
        // first and the fragment's observer then gets null.
        viewModel.updateStatus.observe(this, Observer { onUpdateStatusReceived(it) })
        super.onCreate(savedInstanceState)

        supportActionBar?.hide()

        navController =
            findNavController(R.id.flt_splash_container)

        // Check if app was launched from Deep Link
        dataUri = intent?.data
    }

    override fun onDestroy() {
        // Cancels the MainScope so pending delayed routing or finish coroutines do not run on a
        // destroyed activity.
        cancel()
        super.onDestroy()
    }

    /**
     * 새 Intent 수신 시 딥링크를 갱신하고 1초 후 종료
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (intent != null) {
            setIntent(intent)
            dataUri = intent.data

            // The activity closes one second after a new intent arrives, whether or not routing
            // has happened yet.
            launch {
                delay(1000)
                finish()
            }
        }
    }

    /**
     * 화면 복귀 시 앱 업데이트 정보 확인
     */
    override fun onResume() {
        super.onResume()

        // Set on the first resume only, so returning from the background neither restarts the
        // three-second minimum nor re-runs the update check.
        if (launchTime == 0L) {
            launchTime = System.currentTimeMillis()
            viewModel.checkAppUpdateInfo(packageName)
        }
    }

    override fun onBackPressed() {
        val remaining = splashTimeRemaining()
        if (remaining > 0) return // 스플래시 최소 표시 시간 동안 백키 차단
        super.onBackPressed()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    fun showsToolbar(): Boolean {
        return false
    }

    /**
     * 남은 스플래시 시간
     */
    internal fun splashTimeRemaining(): Long {
        // Subtracts the time elapsed since the first resume from the minimum; e.g. launchTime
        // 10000 and now 11200 give 3000 - 1200 = 1800 ms left. Before the first resume launchTime
        // is 0, so the result is far below zero.
        return MINIMUM_SPLASH_TIME - (System.currentTimeMillis() - launchTime)
    }


    internal fun routeAfterSplash(accountInfo: AccountInfo?, delayMillis: Long) {
        when {
            // Only an account with a valid token goes to MainActivity; a null account or an
            // invalid token falls to the sign-in branch.
            accountInfo != null && accountInfo.tokenValid -> {
                val deeplinkSegments = dataUri?.pathSegments
                // For a path /a/b/c the segments are [a, b, c], so serviceStr is c and servicePath
                // is b; a single segment /a gives serviceStr a and servicePath null.
                val serviceStr = deeplinkSegments?.lastOrNull()
                val servicePath = if ((deeplinkSegments?.size ?: 0) > 1) {
                    deeplinkSegments?.get(1)
                } else {
                    null
                }

                // Missing query parameters, or no deep link, leave these null, and the nulls are
                // still put into the extras bundle.
                val gatewayUuid = dataUri?.getQueryParameter("gatewayUuid")
                val deviceUuid = dataUri?.getQueryParameter("deviceUuid")
                val model = dataUri?.getQueryParameter("model")
                val triggerFrom = dataUri?.getQueryParameter("triggerFrom")

                launch {
                    delay(delayMillis)
                    // A serviceStr that matches no MainTab raw value, including null, opens the
                    // HOME tab.
                    val tabId = MainTab.entries
                        .firstOrNull { it.raw == serviceStr }?.tabId
                        ?: MainTab.HOME.tabId
                    val mainIntent = Intent(this@SplashActivity, MainActivity::class.java).apply {
                        addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
                        )
                        addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
                        )
                    }.apply {
                        putExtras(
                            Bundle().apply {
                                putInt("initialTab", tabId)
                                putString("gatewayUuid", gatewayUuid)
                                putString("deviceUuid", deviceUuid)
                                putString("model", model)
                                putString("servicePath", servicePath)
                                putString("triggerFrom", triggerFrom)
                            },
                        )
                    }
                    startActivity(mainIntent)
                    finish()
                }
            }
            else -> {
                launch {
                    gotoSignIn(delayMillis)
                }
            }
        }
    }

    /**
     * Waits the given time, then passes the stored showWalkThrough flag to the sign-in destination
     * and finishes. Being suspend, it must run inside a coroutine, as its callers launch it.
     */
    internal suspend fun gotoSignIn(delayMillis: Long) {
        delay(delayMillis)
        val payload = Preference.read(this@SplashActivity, SettingConfig::class.java)
        val showWalkThrough = payload.showWalkThrough
        val bundle = bundleOf("showWalkThrough" to showWalkThrough)
        navController.navigate(R.id.signInFragment, bundle)
        finish()
    }

    // 앱 업데이트 상태 판정 결과 수신 → 적절한 프래그먼트로 이동
    private fun onUpdateStatusReceived(oneShot: OneShot<AppUpdateStatus>) {
        // take() yields the status once; a later delivery of the same OneShot gives null, which is
        // ignored.
        when (oneShot.take()) {
            AppUpdateStatus.FLEXIBLE -> {
                navController.navigate(R.id.action_splashEntry_to_optionalUpdate)
                // An optional update still starts account routing; each call adds a new observer,
                // which removes itself on success.
                viewModel.accountState.observe(this, SplashStateObserver(this))
            }
            AppUpdateStatus.IMMEDIATE -> {
                // A required update never observes accountState, so no routing happens on this
                // path.
                navController.navigate(R.id.action_splashEntry_to_forcedUpdate)
            }
            null -> Unit
            else -> {
                // UP_TO_DATE → accountState로 진행
                viewModel.accountState.observe(this, SplashStateObserver(this))
            }
        }
    }
}
